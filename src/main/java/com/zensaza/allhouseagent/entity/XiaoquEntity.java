/*
 * Holds the parsed reply of the neighbourhood search: a status wrapper and a list of region rows,
 * each with two district fields and a name. There are no setters or constructors, so values arrive
 * only through reflective JSON parsing such as Gson, which matches field names to keys.
 */
package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 小区搜索 wxhouse/getRegionList 的返回：{"message":{...},"regionList":[...]}。
 */
public class XiaoquEntity {

    private MessageBean message;
    /**
     * Left null when the reply has no regionList key, which is different from an empty list.
     */
    private List<RegionListBean> regionList;

    public MessageBean getMessage() {
        return message;
    }

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class RegionListBean {

        private String district;
        private String district2;
        private String regionname;

        public String getDistrict() {
            return district;
        }

        public String getDistrict2() {
            return district2;
        }

        public String getRegionname() {
            return regionname;
        }
    }
}
