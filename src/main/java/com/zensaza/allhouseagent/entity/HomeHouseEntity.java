package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 首页推荐房源 dating/loadRecommendHouses 的返回：{"message":{...},"datingHouseList":[...]}。
 */
public class HomeHouseEntity {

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
        private String title;
        private String regionname;
        private String house_TYPE;
        private String build_AREA;
        private String direction;
        private String floor;
        private String price;
        private String if_REAL;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRegionname() {
            return regionname;
        }

        public String getHouse_TYPE() {
            return house_TYPE;
        }

        public String getBuild_AREA() {
            return build_AREA;
        }

        public String getDirection() {
            return direction;
        }

        public String getFloor() {
            return floor;
        }

        public String getPrice() {
            return price;
        }

        public String getIf_REAL() {
            return if_REAL;
        }

        public String getUrl() {
            return url;
        }
    }
}
