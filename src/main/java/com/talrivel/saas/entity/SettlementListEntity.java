/*
 * Answer of querySettlementList: the promoter's settlements (cycle, time, amount, status 1 under
 * review), listed by SettlenmentCenterAdapter.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds one page of settlements: a list of rows, each with an id, cycle number, creation time,
 * balance and status, plus a next-page flag. The list field is named settlementList rather than
 * list, so paging code written for the other answers cannot read it under the same name.
 */
public class SettlementListEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private List<SettlementListBean> settlementList;
        public List<SettlementListBean> getSettlementList() { return settlementList; }
        public void setSettlementList(List<SettlementListBean> settlementList) { this.settlementList = settlementList; }
        /**
         * hasNextPage defaults to false, so a page without the flag is treated as the last one.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class SettlementListBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            /**
             * cycleNum is an int here, whereas SettlementIncomeEntity holds it as a String.
             */
            private int cycleNum;
            public int getCycleNum() { return cycleNum; }
            public void setCycleNum(int cycleNum) { this.cycleNum = cycleNum; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            /**
             * balancePrice is a double and is 0.0 when it was never set. Round it to two places
             * for display; otherwise a value such as 12.345 prints in full.
             */
            private double balancePrice;
            public double getBalancePrice() { return balancePrice; }
            public void setBalancePrice(double balancePrice) { this.balancePrice = balancePrice; }
            /**
             * status is an int with a default of 0, so a row that lacks a status cannot be told
             * apart from one whose status really is 0.
             */
            private int status;
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
