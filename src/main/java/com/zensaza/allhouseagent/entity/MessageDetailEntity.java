package com.zensaza.allhouseagent.entity;

/**
 * 消息详情 shop/getMessageDetail 的返回：{"message":{...},"messageInfo":{"content"}}。
 */
public class MessageDetailEntity {

    private MessageInfoBean messageInfo;

    public MessageInfoBean getMessageInfo() {
        return messageInfo;
    }

    public static class MessageInfoBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
