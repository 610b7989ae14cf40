package com.zensaza.allhouseagent.entity;

/**
 * 海外置业订单详情 shop/getOverseasDetail 的返回：{"message":{...},"brokeOverseas":{...}}。
 */
public class HaiwaiDetailEntity {

    private MessageBean message;
    private BrokeOverseasBean brokeOverseas;

    public MessageBean getMessage() {
        return message;
    }

    public BrokeOverseasBean getBrokeOverseas() {
        return brokeOverseas;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class BrokeOverseasBean {

        private String status;
        private String linkman;
        private String mobile;
        private String purpose;
        private String country;

        public String getStatus() {
            return status;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getCountry() {
            return country;
        }
    }
}
