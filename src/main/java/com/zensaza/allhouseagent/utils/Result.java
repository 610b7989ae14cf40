/*
 * Server status constants: the success string and two verification-code types.
 */
package com.zensaza.allhouseagent.utils;

//服务器返回状态
public class Result {
    public static final String YES = "1";//成功
    public static final int VERIFYTYPE_REGIS = 1;//注册验证码
    public static final int VERIFYTYPE_MODIFY = 2;//修改密码验证码
}
