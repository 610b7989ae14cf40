/*
 * Holds a list of orders together with the same MessageBean status/message pair. The list is
 * stored and returned by reference, so changes made through the list from getWxOrderList show up
 * in this entity and in any other holder of that list. It is null until set and may be empty.
 */
package com.zensaza.allhouseagent.entity;

import java.util.List;

public class OrderListEntity {

    private MessageBean message;
    /**
     * Null and empty differ for a caller: iterating a null list throws NullPointerException, while
     * an empty one simply yields no orders.
     */
    private List<WxOrderListBean> wxOrderList;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public List<WxOrderListBean> getWxOrderList() {
        return wxOrderList;
    }

    /**
     * Nothing rejects duplicate entries or null elements in the passed list; both are kept as
     * given.
     */
    public void setWxOrderList(List<WxOrderListBean> wxOrderList) {
        this.wxOrderList = wxOrderList;
    }

    public static class MessageBean {

        private String status;
        /**
         * Typed as Object, so test its class before casting.
         */
        private Object message;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }
    }

    /**
     * Has the same thirteen string fields as OrderDetailEntity.WxOrderBean under a different
     * class, so list items must be copied field by field to become detail objects.
     */
    public static class WxOrderListBean {

        private String id;
        private String shop_ID;
        private String address;
        /**
         * Summing sale_PRICE over the list needs each value parsed first, because "100" + "50"
         * gives "10050", not 150.
         */
        private String sale_PRICE;
        private String buyer_NAME;
        private String buyer_MOBILE;
        private String seller_NAME;
        private String seller_MOBILE;
        private String if_FINANCIAL;
        private String if_WARRANT;
        private String if_LOANS;
        /**
         * Stored as text, so sorting the list by this field orders it alphabetically. That matches
         * time order only when all values share one fixed-width format.
         */
        private String input_DATE;
        /**
         * This per-item status string is independent of the list-level MessageBean status.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_ID() {
            return shop_ID;
        }

        public void setShop_ID(String shop_ID) {
            this.shop_ID = shop_ID;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSale_PRICE() {
            return sale_PRICE;
        }

        public void setSale_PRICE(String sale_PRICE) {
            this.sale_PRICE = sale_PRICE;
        }

        public String getBuyer_NAME() {
            return buyer_NAME;
        }

        public void setBuyer_NAME(String buyer_NAME) {
            this.buyer_NAME = buyer_NAME;
        }

        public String getBuyer_MOBILE() {
            return buyer_MOBILE;
        }

        public void setBuyer_MOBILE(String buyer_MOBILE) {
            this.buyer_MOBILE = buyer_MOBILE;
        }

        public String getSeller_NAME() {
            return seller_NAME;
        }

        public void setSeller_NAME(String seller_NAME) {
            this.seller_NAME = seller_NAME;
        }

        public String getSeller_MOBILE() {
            return seller_MOBILE;
        }

        public void setSeller_MOBILE(String seller_MOBILE) {
            this.seller_MOBILE = seller_MOBILE;
        }

        public String getIf_FINANCIAL() {
            return if_FINANCIAL;
        }

        public void setIf_FINANCIAL(String if_FINANCIAL) {
            this.if_FINANCIAL = if_FINANCIAL;
        }

        public String getIf_WARRANT() {
            return if_WARRANT;
        }

        public void setIf_WARRANT(String if_WARRANT) {
            this.if_WARRANT = if_WARRANT;
        }

        public String getIf_LOANS() {
            return if_LOANS;
        }

        public void setIf_LOANS(String if_LOANS) {
            this.if_LOANS = if_LOANS;
        }

        public String getInput_DATE() {
            return input_DATE;
        }

        public void setInput_DATE(String input_DATE) {
            this.input_DATE = input_DATE;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
