package com.zensaza.allhouseagent.entity;

/**
 * 修改密码 user/changePass 的返回（不带外层 message）：{"status","message"}。
 */
public class ModifyPassEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
