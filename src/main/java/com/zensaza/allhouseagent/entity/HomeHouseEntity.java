package com.zensaza.allhouseagent.entity;

/**
 * 首页推荐房源 dating/loadRecommendHouses 的返回：{"message":{...},"datingHouseList":[...]}，与大厅房源列表同形。
 */
public class HomeHouseEntity extends DatingEntity {
}
