package com.zensaza.allhouseagent.entity;

/**
 * 买卖订单详情 shop/getOrderDetail 的返回：{"message":{...},"orderDetail":{...}}。
 */
public class BuySaleOrderDetailEntity {

    private MessageBean message;
    private OrderDetailBean orderDetail;

    public MessageBean getMessage() {
        return message;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class OrderDetailBean {

        private String id;
        private String status;
        private String sale_price;
        private String address;
        private String buyer_name;
        private String buyer_mobile;
        private String seller_name;
        private String seller_mobile;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getAddress() {
            return address;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getSeller_mobile() {
            return seller_mobile;
        }
    }
}
