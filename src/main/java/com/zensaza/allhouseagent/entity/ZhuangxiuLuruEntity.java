/*
 * Holds only the status of the create-decoration-order reply; the call carries no other data back.
 */
package com.zensaza.allhouseagent.entity;

/**
 * 创建装修订单 shop/insertDecoration 的返回：{"message":{...}}。
 */
public class ZhuangxiuLuruEntity {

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
