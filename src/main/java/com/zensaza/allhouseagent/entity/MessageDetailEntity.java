package com.zensaza.allhouseagent.entity;

/**
 * 消息详情 shop/getMessageDetail 的返回：{"message":{...},"messageInfo":{"content"}}。
 */
public class MessageDetailEntity {

    private MessageBean message;
    private MessageInfoBean messageInfo;

    public MessageBean getMessage() {
        return message;
    }

    public MessageInfoBean getMessageInfo() {
        return messageInfo;
    }

    public static class MessageBean {

        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class MessageInfoBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
