/*
 * Pairs a MessageBean status/message holder with a DatingHouseOwnerInfoBean of five string fields.
 * Each object is stored by reference with no validation, so any unset part reads back as null.
 */
package com.zensaza.allhouseagent.entity;

public class HousemanEntity {

    private MessageBean message;
    private DatingHouseOwnerInfoBean datingHouseOwnerInfo;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public DatingHouseOwnerInfoBean getDatingHouseOwnerInfo() {
        return datingHouseOwnerInfo;
    }

    public void setDatingHouseOwnerInfo(DatingHouseOwnerInfoBean datingHouseOwnerInfo) {
        this.datingHouseOwnerInfo = datingHouseOwnerInfo;
    }

    public static class MessageBean {

        private String status;
        /**
         * Object-typed, so check its runtime type before casting.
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

    public static class DatingHouseOwnerInfoBean {

        private String address;
        private String houseman;
        /**
         * region_ADDRESS is independent of address; setting one never updates the other.
         */
        private String region_ADDRESS;
        /**
         * Stored as given, with no format or length check on the number.
         */
        private String mobile;
        /**
         * Kept as a String, so an identifier like "007" keeps its leading zeros; converting it to
         * a number would turn it into 7.
         */
        private String house_ID;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHouse_ID() {
            return house_ID;
        }

        public void setHouse_ID(String house_ID) {
            this.house_ID = house_ID;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouseman() {
            return houseman;
        }

        public void setHouseman(String houseman) {
            this.houseman = houseman;
        }

        public String getRegion_ADDRESS() {
            return region_ADDRESS;
        }

        public void setRegion_ADDRESS(String region_ADDRESS) {
            this.region_ADDRESS = region_ADDRESS;
        }
    }
}
