/*
 * Holds the parsed reply of the decoration-order detail request: an outer status for the call and
 * one order with its own status, contact name, phone and address. Every value is kept as a string,
 * exactly as sent.
 */
package com.zensaza.allhouseagent.entity;

/**
 * 装修订单详情 shop/getDecorationDetail 的返回：{"message":{...},"brokerDecoration":{...}}。
 */
public class ZhuangxiuDetailEntity {

    private MessageBean message;
    private BrokerDecorationBean brokerDecoration;

    public MessageBean getMessage() {
        return message;
    }

    public BrokerDecorationBean getBrokerDecoration() {
        return brokerDecoration;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class BrokerDecorationBean {

        /**
         * This is the order's own status. It is separate from message.status, which only reports
         * whether the request succeeded.
         */
        private String status;
        private String linkman;
        private String mobile;
        private String address;

        public String getStatus() {
            return status;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
