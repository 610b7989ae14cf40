package com.zensaza.allhouseagent.entity;

/**
 * 广告图 dating/loadAdvertisementList 的返回：{"message":{...},"login_img":"图片地址"}。
 */
public class HomeBannerEntity {

    private MessageBean message;
    private String login_img;

    public MessageBean getMessage() {
        return message;
    }

    public String getLogin_img() {
        return login_img;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
