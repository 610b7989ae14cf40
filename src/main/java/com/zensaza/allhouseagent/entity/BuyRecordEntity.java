package com.zensaza.allhouseagent.entity;

import java.util.List;

/**
 * 收支明细 shop/getAccountsList 的返回：{"message":{...},"accountsList":[...]}。
 */
public class BuyRecordEntity {

    private MessageBean message;
    private List<AccountsListBean> accountsList;

    public MessageBean getMessage() {
        return message;
    }

    public List<AccountsListBean> getAccountsList() {
        return accountsList;
    }

    public static class MessageBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class AccountsListBean {

        private String id;
        private String broker_ID;
        private String amount;
        private String remark;
        private String input_DATE;
        private String source_ID;
        private String type;
        private String source_TYPE;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBroker_ID() {
            return broker_ID;
        }

        public void setBroker_ID(String broker_ID) {
            this.broker_ID = broker_ID;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getInput_DATE() {
            return input_DATE;
        }

        public void setInput_DATE(String input_DATE) {
            this.input_DATE = input_DATE;
        }

        public String getSource_ID() {
            return source_ID;
        }

        public void setSource_ID(String source_ID) {
            this.source_ID = source_ID;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSource_TYPE() {
            return source_TYPE;
        }

        public void setSource_TYPE(String source_TYPE) {
            this.source_TYPE = source_TYPE;
        }
    }
}
