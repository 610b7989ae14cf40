package com.zensaza.allhouseagent.entity;

/**
 * 自动登录 user/autoLogin 的返回：{"message":{...},"user":{...},"sessionKey":"..."}，与登录同形，user 带 balance。
 */
public class AutoEntity extends LoginEntity {
}
