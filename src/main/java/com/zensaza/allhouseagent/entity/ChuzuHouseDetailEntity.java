/*
 * Stores a status and message pair beside a nested bean of listing fields as plain mutable beans,
 * with nothing computed or validated. The fields cover title, location, price, contact, floor,
 * area and layout. The outer object only references the nested beans, and callers read or replace
 * each one independently. Every field is null until its setter runs, and each setter stores the
 * given reference exactly as passed.
 */
package com.zensaza.allhouseagent.entity;

public class ChuzuHouseDetailEntity {

    /**
     * ChuzuHouseDetailEntity.MessageBean is its own nested type, so a bean of the same shape taken
     * from another entity must be copied field by field before it can be stored here.
     */
    private MessageBean message;
    private RentHouseDetailBean rentHouseDetail;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public RentHouseDetailBean getRentHouseDetail() {
        return rentHouseDetail;
    }

    public void setRentHouseDetail(RentHouseDetailBean rentHouseDetail) {
        this.rentHouseDetail = rentHouseDetail;
    }

    public static class MessageBean {

        private String status;
        /**
         * Typed as Object, so its content may be text or any other value; check with instanceof
         * before casting it.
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
     * Unlike the bean of the same name in ChuzuLuruEntity, this one has no price_UNIT field, so
     * code that copies between the two must leave that value out.
     */
    public static class RentHouseDetailBean {

        private String id;
        private String shop_ID;
        private String title;
        private String regionname;
        private String district;
        private String district2;
        private String address;
        private String description;
        private String build_IMG;
        private String photos_NUM;
        /**
         * Price and pay_TYPE stay as strings, so sorting by price compares text:
         * "1500".compareTo("800") is negative, which puts 1500 before 800 unless the values are
         * parsed first.
         */
        private String price;
        private String pay_TYPE;
        private String linkman;
        /**
         * Mobile and telephone are separate strings with no format check, so either may be null,
         * empty or in any form the setter was given.
         */
        private String mobile;
        private String telephone;
        /**
         * Floor numbers are text; "12".compareTo("9") is negative, so a check such as floor above
         * top_FLOOR needs Integer.parseInt on both values first.
         */
        private String floor;
        private String top_FLOOR;
        private String house_TYPE;
        private String build_AREA;
        /**
         * Room, hall and toilet are Object rather than String or int, so equality depends on the
         * stored type: Integer.valueOf(3).equals("3") is false.
         */
        private Object room;
        private Object hall;
        private Object toilet;
        private String houseman;
        private String direction;
        private String mode;
        private String wuye;
        private String fitment;
        private String ficilities;
        private String status;
        private String if_REAL;
        private String shop_NAME;

        /**
         * Accessor pairs are not in field-declaration order, so search by name when locating or
         * adding one.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouse_TYPE() {
            return house_TYPE;
        }

        public void setHouse_TYPE(String house_TYPE) {
            this.house_TYPE = house_TYPE;
        }

        public String getHouseman() {
            return houseman;
        }

        public void setHouseman(String houseman) {
            this.houseman = houseman;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * if_REAL is a String, so a flag test must compare text values rather than use a boolean.
         */
        public String getIf_REAL() {
            return if_REAL;
        }

        public void setIf_REAL(String if_REAL) {
            this.if_REAL = if_REAL;
        }

        public String getShop_NAME() {
            return shop_NAME;
        }

        public void setShop_NAME(String shop_NAME) {
            this.shop_NAME = shop_NAME;
        }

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

        /**
         * The result must be cast or converted before use as a count; a null here means setRoom
         * was never called or was given null.
         */
        public Object getRoom() {
            return room;
        }

        public void setRoom(Object room) {
            this.room = room;
        }

        public Object getHall() {
            return hall;
        }

        public void setHall(Object hall) {
            this.hall = hall;
        }

        public Object getToilet() {
            return toilet;
        }

        public void setToilet(Object toilet) {
            this.toilet = toilet;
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

        /**
         * photos_NUM is text; Integer.parseInt("4") gives 4, while a null value makes that call
         * throw NumberFormatException.
         */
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

        /**
         * Mode is the last field with a pair of accessors here; a new field needs both a getter
         * and a setter added by hand, since nothing generates them.
         */
        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
