package com.zensaza.allhouseagent.entity;

/**
 * 我购买的出售房源 dating/getMyBoughtHouseList（src_type=sale）的返回：{"message":{...},"datingHouseList":[...]}，
 * 与大厅房源列表同形。
 */
public class MyBuySaleEntity extends DatingEntity {
}
