package com.zensaza.allhouseagent.entity;

/**
 * 发送验证码 user/sendCaptcha 的返回（不带外层 message）：{"status","message"}。
 */
public class SendCodeEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
