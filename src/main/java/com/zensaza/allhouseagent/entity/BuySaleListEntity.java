package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 买卖订单列表 shop/getOrderList 的返回：{"message":{...},"orderList":[...]}，status "0" 已提交、"1" 已受理。
 */
public class BuySaleListEntity {

    private MessageBean message;
    private List<OrderListBean> orderList;

    public MessageBean getMessage() {
        return message;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class OrderListBean {

        private String id;
        private String status;
        private String house_id;
        private String buyer_name;
        private String seller_name;
        private String address;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getAddress() {
            return address;
        }
    }
}
