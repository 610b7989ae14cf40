/*
 * Plain mutable beans that hold one record in two parts: a status and message pair in MessageBean
 * and the order fields in WxOrderBean. The outer object only keeps references to the two nested
 * beans, which callers fill and read through setters and getters in any order. No constructor is
 * declared, so every field starts as null, and no setter checks or converts its input.
 */
package com.zensaza.allhouseagent.entity;

public class BuySaleLuruEntity {

    /**
     * This field takes only this file's own nested MessageBean; a MessageBean nested in another
     * entity class is a different type even with identical fields, so it cannot be assigned here.
     */
    private MessageBean message;
    private WxOrderBean wxOrder;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public WxOrderBean getWxOrder() {
        return wxOrder;
    }

    public void setWxOrder(WxOrderBean wxOrder) {
        this.wxOrder = wxOrder;
    }

    public static class MessageBean {

        private String status;
        /**
         * Declared as Object, so a reader must test the runtime type before casting; casting a
         * stored number to String throws ClassCastException.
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

    public static class WxOrderBean {

        private String id;
        private String status;
        private String address;
        private String shop_ID;
        /**
         * The price is kept as text, so it must be parsed before any arithmetic:
         * Double.parseDouble("120.5") gives 120.5, a null value throws NullPointerException, and
         * "" or other non-numeric text throws NumberFormatException.
         */
        private String sale_PRICE;
        private String buyer_NAME;
        private String buyer_MOBILE;
        private String seller_NAME;
        private String seller_MOBILE;
        /**
         * These three flags are Object, unlike the String fields around them, so they may hold a
         * String, a Boolean, a number or null.
         */
        private Object if_FINANCIAL;
        private Object if_WARRANT;
        private Object if_LOANS;
        private String input_DATE;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Accessor names keep the field's underscores and capitals; under the JavaBeans rule
         * getShop_ID yields the property shop_ID, which matches the field name.
         */
        public String getShop_ID() {
            return shop_ID;
        }

        public void setShop_ID(String shop_ID) {
            this.shop_ID = shop_ID;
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

        public Object getIf_FINANCIAL() {
            return if_FINANCIAL;
        }

        public void setIf_FINANCIAL(Object if_FINANCIAL) {
            this.if_FINANCIAL = if_FINANCIAL;
        }

        public Object getIf_WARRANT() {
            return if_WARRANT;
        }

        public void setIf_WARRANT(Object if_WARRANT) {
            this.if_WARRANT = if_WARRANT;
        }

        public Object getIf_LOANS() {
            return if_LOANS;
        }

        public void setIf_LOANS(Object if_LOANS) {
            this.if_LOANS = if_LOANS;
        }

        public String getInput_DATE() {
            return input_DATE;
        }

        public void setInput_DATE(String input_DATE) {
            this.input_DATE = input_DATE;
        }
    }
}
