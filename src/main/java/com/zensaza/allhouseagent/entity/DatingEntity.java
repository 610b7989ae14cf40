package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 大厅房源列表 dating/getDatingHouseList 的返回：{"message":{...},"datingHouseList":[...]}。
 */
public class DatingEntity {

    private MessageBean message;
    private List<DatingHouseListBean> datingHouseList;

    public MessageBean getMessage() {
        return message;
    }

    public List<DatingHouseListBean> getDatingHouseList() {
        return datingHouseList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class DatingHouseListBean {

        private String id;
        private String shop_ID;
        private String title;
        private String regionname;
        private String house_TYPE;
        private String build_AREA;
        private String direction;
        private String floor;
        private String top_FLOOR;
        private String price;
        private String if_REAL;
        private String url;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRegionname() {
            return regionname;
        }

        public void setRegionname(String regionname) {
            this.regionname = regionname;
        }

        public String getHouse_TYPE() {
            return house_TYPE;
        }

        public void setHouse_TYPE(String house_TYPE) {
            this.house_TYPE = house_TYPE;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIf_REAL() {
            return if_REAL;
        }

        public void setIf_REAL(String if_REAL) {
            this.if_REAL = if_REAL;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
