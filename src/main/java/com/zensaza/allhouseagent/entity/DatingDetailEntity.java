/*
 * Holds a status and message pair, a nested bean of sale-listing fields, and two String flags at
 * the top level, all as plain mutable beans. Unlike the other entities shown, the top-level class
 * holds plain values beside its nested beans. The nested bean keeps both price and s_PRICE as
 * separate strings. Every field stays null until set, and none is validated.
 */
package com.zensaza.allhouseagent.entity;

public class DatingDetailEntity {

    /**
     * Bound to DatingDetailEntity.MessageBean only; the same-shaped beans in other entities cannot
     * be stored here without copying.
     */
    private MessageBean message;
    private DatingSaleHouseBean datingSaleHouse;
    /**
     * Both flags are strings, not booleans, so a test reads as text equality;
     * if_bought.equals("1") throws NullPointerException while the field is still null, whereas
     * "1".equals(if_bought) returns false.
     */
    private String if_bought;
    private String if_mine;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public DatingSaleHouseBean getDatingSaleHouse() {
        return datingSaleHouse;
    }

    public void setDatingSaleHouse(DatingSaleHouseBean datingSaleHouse) {
        this.datingSaleHouse = datingSaleHouse;
    }

    public String getIf_bought() {
        return if_bought;
    }

    public void setIf_bought(String if_bought) {
        this.if_bought = if_bought;
    }

    public String getIf_mine() {
        return if_mine;
    }

    public void setIf_mine(String if_mine) {
        this.if_mine = if_mine;
    }

    public static class MessageBean {

        private String status;
        /**
         * Object typing means the message may be a String or another structure; check before
         * casting.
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
     * This bean has no mobile, address or room fields, unlike the rental beans, so mapping code
     * that shares logic with them must handle the smaller field set.
     */
    public static class DatingSaleHouseBean {

        private String id;
        private String shop_ID;
        private String title;
        private String regionname;
        private String district;
        private String district2;
        private String house_TYPE;
        private String description;
        private String build_IMG;
        private String photos_NUM;
        /**
         * Price and s_PRICE are independent strings that no code keeps in step; setting one leaves
         * the other unchanged.
         */
        private String price;
        private String linkman;
        /**
         * house_PROP is free text with no allowed set of values enforced.
         */
        private String house_PROP;
        /**
         * Floor values are text, so parse them before any numeric comparison; "3".compareTo("10")
         * is positive.
         */
        private String floor;
        private String top_FLOOR;
        private String build_AREA;
        private String direction;
        private String wuye;
        private String fitment;
        private String ficilities;
        private String telephone;
        private String if_REAL;
        private String s_PRICE;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegionname() {
            return regionname;
        }

        public void setRegionname(String regionname) {
            this.regionname = regionname;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getShop_ID() {
            return shop_ID;
        }

        public void setShop_ID(String shop_ID) {
            this.shop_ID = shop_ID;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getTop_FLOOR() {
            return top_FLOOR;
        }

        public void setTop_FLOOR(String top_FLOOR) {
            this.top_FLOOR = top_FLOOR;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getHouse_TYPE() {
            return house_TYPE;
        }

        public void setHouse_TYPE(String house_TYPE) {
            this.house_TYPE = house_TYPE;
        }

        public String getDistrict2() {
            return district2;
        }

        public void setDistrict2(String district2) {
            this.district2 = district2;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuild_AREA() {
            return build_AREA;
        }

        public void setBuild_AREA(String build_AREA) {
            this.build_AREA = build_AREA;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getHouse_PROP() {
            return house_PROP;
        }

        public void setHouse_PROP(String house_PROP) {
            this.house_PROP = house_PROP;
        }

        public String getWuye() {
            return wuye;
        }

        public void setWuye(String wuye) {
            this.wuye = wuye;
        }

        public String getFitment() {
            return fitment;
        }

        public void setFitment(String fitment) {
            this.fitment = fitment;
        }

        public String getFicilities() {
            return ficilities;
        }

        public void setFicilities(String ficilities) {
            this.ficilities = ficilities;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBuild_IMG() {
            return build_IMG;
        }

        public void setBuild_IMG(String build_IMG) {
            this.build_IMG = build_IMG;
        }

        public String getPhotos_NUM() {
            return photos_NUM;
        }

        public void setPhotos_NUM(String photos_NUM) {
            this.photos_NUM = photos_NUM;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIf_REAL() {
            return if_REAL;
        }

        public void setIf_REAL(String if_REAL) {
            this.if_REAL = if_REAL;
        }

        /**
         * By the JavaBeans rule getS_PRICE gives the property s_PRICE, because the second
         * character is an underscore rather than a capital, so it matches the field name.
         */
        public String getS_PRICE() {
            return s_PRICE;
        }

        /**
         * Stores the reference as given; nothing derives s_PRICE from price or the other way
         * round.
         */
        public void setS_PRICE(String s_PRICE) {
            this.s_PRICE = s_PRICE;
        }
    }
}
