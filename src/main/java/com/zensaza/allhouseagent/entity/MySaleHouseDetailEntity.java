/*
 * Wraps one sale-house record: a MessageBean with a status string and an untyped message, plus a
 * WxSaleHouseBean of thirty-five fields. Thirty-four of those fields are strings and shop_NAME is
 * an Object, so numeric quantities such as floor, area, room counts and prices arrive as text and
 * must be parsed before any arithmetic or comparison. No field is derived from another. Pairs such
 * as price and s_PRICE, and the date fields input_DATE, fir_INPUT_DATE, modify_DATE and dq_DATE,
 * are each set independently, and nothing keeps them consistent.
 */
package com.zensaza.allhouseagent.entity;

public class MySaleHouseDetailEntity {

    /**
     * Independent of wxSaleHouse: both may be set, or either may stay null. Nothing here ties the
     * presence of the record to the status value.
     */
    private MessageBean message;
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
         * Object-typed, so the stored value keeps its runtime type; cast it only after an
         * instanceof check.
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
     * Its field list is a superset of SaleLuruEntity.WxSaleHouseBean, adding status, description,
     * wuye, fitment, build_IMG, photos_NUM and if_REAL. The two are still unrelated types, so
     * moving data between them means copying field by field.
     */
    public static class WxSaleHouseBean {

        private String id;
        /**
         * mobile and telephone are separate fields; neither falls back to the other when empty.
         */
        private String mobile;
        private String regionname;
        private String status;
        private String linkman;
        private String address;
        private String description;
        private String shop_ID;
        /**
         * floor and top_FLOOR are separate strings, and nothing checks that one does not exceed
         * the other. Comparing "9" and "12" as text puts "12" first, so parse both before
         * comparing.
         */
        private String floor;
        private String top_FLOOR;
        private String district;
        private String house_TYPE;
        private String district2;
        private String title;
        private String build_AREA;
        private String direction;
        /**
         * room, hall and toilet are text counts. Joining them with + builds a string, so "3" + "2"
         * + "1" gives "321", not 6.
         */
        private String room;
        private String hall;
        private String toilet;
        private String house_PROP;
        private String wuye;
        private String fitment;
        private String ficilities;
        /**
         * price and s_PRICE are stored separately; setting one leaves the other unchanged.
         */
        private String price;
        /**
         * build_IMG and photos_NUM are not linked; photos_NUM is plain text and is not counted
         * from any image field.
         */
        private String build_IMG;
        private String photos_NUM;
        private String houseman;
        private String input_DATE;
        private String telephone;
        /**
         * The flag is held as a string and accepts any text, so interpret it with equals against
         * whatever values the caller expects.
         */
        private String if_REAL;
        private String s_PRICE;
        private String fir_INPUT_DATE;
        private String dq_DATE;
        private String modify_DATE;
        /**
         * shop_NAME is the record's only field typed as Object rather than String. A caller
         * needing text must check its type or use String.valueOf, which turns null into "null".
         */
        private Object shop_NAME;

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

        public String getRegionname() {
            return regionname;
        }

        public void setRegionname(String regionname) {
            this.regionname = regionname;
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

        public String getS_PRICE() {
            return s_PRICE;
        }

        public void setS_PRICE(String s_PRICE) {
            this.s_PRICE = s_PRICE;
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

        /**
         * Stores the reference as given, with no copy made; a null argument clears the field.
         */
        public void setShop_NAME(Object shop_NAME) {
            this.shop_NAME = shop_NAME;
        }
    }
}
