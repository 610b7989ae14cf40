package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 消息列表 shop/getMessageList 的返回：{"message":{...},"messageList":[...]}，status 为 "1" 表示已读。
 */
public class MessageEntity {

    private MessageBean message;
    private List<MessageListBean> messageList;

    public MessageBean getMessage() {
        return message;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class MessageListBean {

        private String id;
        private String content;
        private String email;
        private String ifdeleted;
        private String type;
        private String sub_type;
        private String status;
        private String mobile;
        private String see_date;
        private String send_id;
        private String shop_id;
        private String name;
        private String input_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIfdeleted() {
            return ifdeleted;
        }

        public void setIfdeleted(String ifdeleted) {
            this.ifdeleted = ifdeleted;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSee_date() {
            return see_date;
        }

        public void setSee_date(String see_date) {
            this.see_date = see_date;
        }

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInput_date() {
            return input_date;
        }

        public void setInput_date(String input_date) {
            this.input_date = input_date;
        }
    }
}
