/*
 * Wraps a single sale-house record: a MessageBean with a status string and an untyped message, and
 * a WxSaleHouseBean of twenty-eight fields. Twenty-seven of those fields are strings and shop_NAME
 * is an Object. The class does no conversion, validation or defaulting: every setter stores its
 * argument by reference and every getter returns it. Fields therefore read as null until set, and
 * numeric-looking values such as floor, build_AREA and price must be parsed by the caller.
 */
package com.zensaza.allhouseagent.entity;

public class SaleLuruEntity {

    private MessageBean message;
    /**
     * Independent of message, so a caller must null-check both, since either may be left unset.
     */
    private WxSaleHouseBean wxSaleHouse;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public WxSaleHouseBean getWxSaleHouse() {
        return wxSaleHouse;
    }

    public void setWxSaleHouse(WxSaleHouseBean wxSaleHouse) {
        this.wxSaleHouse = wxSaleHouse;
    }

    public static class MessageBean {

        private String status;
        /**
         * Object-typed, so a cast needs an instanceof check first or it risks a
         * ClassCastException.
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
     * Unlike MySaleHouseDetailEntity.WxSaleHouseBean, it has no status, description, wuye,
     * fitment, build_IMG, photos_NUM or if_REAL field, so those values have no place here.
     */
    public static class WxSaleHouseBean {

        /**
         * The id is a String, so equality checks need equals; == compares references and can fail
         * for equal text.
         */
        private String id;
        private String mobile;
        private String linkman;
        private String address;
        private String shop_ID;
        private String floor;
        /**
         * top_FLOOR is never compared with floor, so a floor of "20" with a top_FLOOR of "18" is
         * accepted as is.
         */
        private String top_FLOOR;
        private String district;
        private String house_TYPE;
        /**
         * district and district2 are unrelated strings, and regionname is a third independent
         * field; none of them is filled from another.
         */
        private String district2;
        private String regionname;
        /**
         * build_AREA is text, so parse it before dividing. For example, a price of "300" over a
         * build_AREA of "100" gives 3 only after both are converted to numbers.
         */
        private String build_AREA;
        private String direction;
        /**
         * room, hall and toilet are text, so "2" + "1" + "1" concatenates to "211" rather than
         * adding up to 4.
         */
        private String room;
        private String hall;
        private String toilet;
        private String house_PROP;
        private String ficilities;
        /**
         * price and s_PRICE are set separately, and nothing checks that either is numeric or that
         * the two agree.
         */
        private String price;
        private String houseman;
        /**
         * input_DATE, fir_INPUT_DATE, dq_DATE and modify_DATE are unparsed strings, and no order
         * among them is enforced.
         */
        private String input_DATE;
        private String fir_INPUT_DATE;
        private String dq_DATE;
        private String modify_DATE;
        /**
         * This is the only non-String field. String.valueOf on a null value returns "null", so
         * check for null before display.
         */
        private Object shop_NAME;
        private String s_PRICE;
        private String title;
        /**
         * Separate from mobile; an empty telephone does not fall back to mobile.
         */
        private String telephone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getRegionname() {
            return regionname;
        }

        public void setRegionname(String regionname) {
            this.regionname = regionname;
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

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getHall() {
            return hall;
        }

        public void setHall(String hall) {
            this.hall = hall;
        }

        public String getToilet() {
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public String getHouse_PROP() {
            return house_PROP;
        }

        public void setHouse_PROP(String house_PROP) {
            this.house_PROP = house_PROP;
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

        public String getHouseman() {
            return houseman;
        }

        public void setHouseman(String houseman) {
            this.houseman = houseman;
        }

        public String getInput_DATE() {
            return input_DATE;
        }

        public void setInput_DATE(String input_DATE) {
            this.input_DATE = input_DATE;
        }

        public String getFir_INPUT_DATE() {
            return fir_INPUT_DATE;
        }

        public void setFir_INPUT_DATE(String fir_INPUT_DATE) {
            this.fir_INPUT_DATE = fir_INPUT_DATE;
        }

        public String getDq_DATE() {
            return dq_DATE;
        }

        public void setDq_DATE(String dq_DATE) {
            this.dq_DATE = dq_DATE;
        }

        public String getModify_DATE() {
            return modify_DATE;
        }

        public void setModify_DATE(String modify_DATE) {
            this.modify_DATE = modify_DATE;
        }

        public Object getShop_NAME() {
            return shop_NAME;
        }

        public void setShop_NAME(Object shop_NAME) {
            this.shop_NAME = shop_NAME;
        }

        public String getS_PRICE() {
            return s_PRICE;
        }

        public void setS_PRICE(String s_PRICE) {
            this.s_PRICE = s_PRICE;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTelephone() {
            return telephone;
        }

        /**
         * Like every other setter in this bean, it accepts null or empty text without complaint.
         */
        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
