package com.zensaza.allhouseagent.entity;

/**
 * 创建海外置业订单 shop/insertOverseas 的返回：{"message":{...}}。
 */
public class HaiwaiLuruEntity {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
