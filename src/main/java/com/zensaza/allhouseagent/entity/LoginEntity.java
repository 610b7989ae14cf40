package com.zensaza.allhouseagent.entity;

/**
 * 登录 user/login 的返回：{"message":{...},"user":{...},"sessionKey":"..."}。
 */
public class LoginEntity {

    private MessageBean message;
    private UserBean user;
    private String sessionKey;

    public MessageBean getMessage() {
        return message;
    }

    public UserBean getUser() {
        return user;
    }

    public String getSessionKey() {
        return sessionKey;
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

    public static class UserBean {

        private String id;
        private String password;
        private String loginname;
        private String mobile;
        private String introducer_MOBILE;
        private String truename;
        private String input_DATE;
        private String balance;

        public String getId() {
            return id;
        }

        public String getPassword() {
            return password;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIntroducer_MOBILE() {
            return introducer_MOBILE;
        }

        public String getTruename() {
            return truename;
        }

        public String getInput_DATE() {
            return input_DATE;
        }

        public String getBalance() {
            return balance;
        }
    }
}
