package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 我的出租房源列表 house/getMyRentHouseList 的返回：{"message":{...},"rentHouseList":[...]}。
 */
public class ChuzuListEntity {

    private MessageBean message;
    private List<RentHouseListBean> rentHouseList;

    public MessageBean getMessage() {
        return message;
    }

    public List<RentHouseListBean> getRentHouseList() {
        return rentHouseList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class RentHouseListBean extends DatingEntity.DatingHouseListBean {

        private String build_IMG;
        private String status;

        public String getBuild_IMG() {
            return build_IMG;
        }

        public void setBuild_IMG(String build_IMG) {
            this.build_IMG = build_IMG;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
