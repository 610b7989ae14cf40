/*
 * Holds the parsed reply of the decoration-order list: a status for the call and rows with an id,
 * order status, contact, phone and address. Each value stays a string, so numeric ids are not
 * converted.
 */
package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 装修订单列表 shop/getDecorationList 的返回：{"message":{...},"decorationList":[...]}。
 */
public class ZhuangxiuListEntity {

    private MessageBean message;
    /**
     * Null when the key is missing from the reply, which is not the same as an empty list.
     */
    private List<DecorationListBean> decorationList;

    public MessageBean getMessage() {
        return message;
    }

    public List<DecorationListBean> getDecorationList() {
        return decorationList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class DecorationListBean {

        private String id;
        private String status;
        private String linkman;
        private String mobile;
        private String address;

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

        public String getAddress() {
            return address;
        }
    }
}
