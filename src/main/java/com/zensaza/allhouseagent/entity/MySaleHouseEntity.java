package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 我的出售房源列表 house/getMySaleHouseList 的返回：{"message":{...},"wxSaleHouseList":[...]}。
 */
public class MySaleHouseEntity {

    private MessageBean message;
    private List<WxSaleHouseListBean> wxSaleHouseList;

    public MessageBean getMessage() {
        return message;
    }

    public List<WxSaleHouseListBean> getWxSaleHouseList() {
        return wxSaleHouseList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class WxSaleHouseListBean extends ChuzuListEntity.RentHouseListBean {

        private String photos_NUM;

        public String getPhotos_NUM() {
            return photos_NUM;
        }

        public void setPhotos_NUM(String photos_NUM) {
            this.photos_NUM = photos_NUM;
        }
    }
}
