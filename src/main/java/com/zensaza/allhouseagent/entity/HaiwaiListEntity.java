package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 海外置业订单列表 shop/getOverseasList 的返回：{"message":{...},"overseasList":[...]}。
 */
public class HaiwaiListEntity {

    private MessageBean message;
    private List<OverseasListBean> overseasList;

    public MessageBean getMessage() {
        return message;
    }

    public List<OverseasListBean> getOverseasList() {
        return overseasList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class OverseasListBean {

        private String id;
        private String status;
        private String linkman;
        private String mobile;
        private String country;
        private String purpose;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCountry() {
            return country;
        }

        public String getPurpose() {
            return purpose;
        }
    }
}
