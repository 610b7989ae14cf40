/*
 * Holds a two-part result: a MessageBean with a status string and an untyped message, and a
 * WxOrderBean with thirteen plain string fields. The outer class only stores and returns the two
 * nested objects. Nothing is checked, converted or defaulted, so every field stays null until its
 * setter runs, and each getter returns exactly the reference last stored.
 */
package com.zensaza.allhouseagent.entity;

public class GuohuEntity {

    /**
     * Null until setMessage is called, so a call such as getMessage().getStatus() needs a null
     * check first or it throws a NullPointerException.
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

        /**
         * Kept as text, so comparisons need equals rather than ==. No set of allowed values is
         * enforced here.
         */
        private String status;
        /**
         * Declared as Object, so whatever was stored comes back uncast. A caller expecting a
         * String must test it with instanceof before casting, or a ClassCastException follows.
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
        private String shop_ID;
        private String address;
        /**
         * The price is text here, so any parsing happens in the caller. For example,
         * Integer.parseInt("350") gives 350, while an empty string throws NumberFormatException.
         */
        private String sale_PRICE;
        private String buyer_NAME;
        private String buyer_MOBILE;
        private String seller_NAME;
        private String seller_MOBILE;
        /**
         * The three if_ flags are strings, not booleans. Any text is accepted, and this class has
         * no true/false mapping.
         */
        private String if_FINANCIAL;
        private String if_WARRANT;
        private String if_LOANS;
        /**
         * Dates stay unparsed strings. Sorting them with compareTo matches time order only if
         * every value shares one fixed-width format.
         */
        private String input_DATE;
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
