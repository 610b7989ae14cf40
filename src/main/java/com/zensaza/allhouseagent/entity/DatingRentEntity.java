/*
 * Holds a status and message pair and a nested bean of rental-listing fields as plain mutable
 * beans. The nested bean uses dizhi in place of address and floor_TYPE in place of floor, and it
 * has no region, district, mobile or layout-count fields. So code written for the other rental
 * beans cannot read it through the same accessors. All fields begin as null and are stored without
 * checks.
 */
package com.zensaza.allhouseagent.entity;

public class DatingRentEntity {

    /**
     * Only DatingRentEntity.MessageBean is accepted; the other entities' MessageBean classes are
     * distinct types.
     */
    private MessageBean message;
    private DatingRentHouseDetailBean datingRentHouseDetail;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public DatingRentHouseDetailBean getDatingRentHouseDetail() {
        return datingRentHouseDetail;
    }

    public void setDatingRentHouseDetail(DatingRentHouseDetailBean datingRentHouseDetail) {
        this.datingRentHouseDetail = datingRentHouseDetail;
    }

    public static class MessageBean {

        private String status;
        /**
         * Typed as Object, so callers inspect the runtime type before treating it as text.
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
     * Shares title, price, pay_TYPE and contact fields with the other rental beans but is a
     * separate type, so converting between them means copying each field.
     */
    public static class DatingRentHouseDetailBean {

        private String id;
        private String shop_ID;
        private String title;
        private String description;
        private String build_IMG;
        private String photos_NUM;
        /**
         * Price is text; Double.parseDouble is needed before any arithmetic, and it throws on null
         * or "".
         */
        private String price;
        private String pay_TYPE;
        private String linkman;
        private String telephone;
        /**
         * Only top_FLOOR and floor_TYPE describe floors here; with no numeric floor field, a
         * floor-above-top check like the one possible on the other rental beans cannot be done.
         */
        private String top_FLOOR;
        private String house_TYPE;
        private String build_AREA;
        private String mode;
        private String direction;
        private String wuye;
        private String fitment;
        private String ficilities;
        private String floor_TYPE;
        /**
         * dizhi is the one location string in this bean, set and read as given.
         */
        private String dizhi;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getTop_FLOOR() {
            return top_FLOOR;
        }

        public void setTop_FLOOR(String top_FLOOR) {
            this.top_FLOOR = top_FLOOR;
        }

        public String getHouse_TYPE() {
            return house_TYPE;
        }

        public void setHouse_TYPE(String house_TYPE) {
            this.house_TYPE = house_TYPE;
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

        public String getPay_TYPE() {
            return pay_TYPE;
        }

        public void setPay_TYPE(String pay_TYPE) {
            this.pay_TYPE = pay_TYPE;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Returns the floor_TYPE text unchanged, or null if it was never set.
         */
        public String getFloor_TYPE() {
            return floor_TYPE;
        }

        public void setFloor_TYPE(String floor_TYPE) {
            this.floor_TYPE = floor_TYPE;
        }

        public String getDizhi() {
            return dizhi;
        }

        /**
         * The setter stores the argument as given; it is the last accessor in the file.
         */
        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }
    }
}
