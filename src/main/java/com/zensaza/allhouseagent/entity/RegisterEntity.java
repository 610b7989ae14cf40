package com.zensaza.allhouseagent.entity;

/**
 * 注册 user/register 的返回：{"message":{"status","message"}}。
 */
public class RegisterEntity {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        private String status;
        private Object message;

        public String getStatus() {
            return status;
        }

        public Object getMessage() {
            return message;
        }
    }
}
