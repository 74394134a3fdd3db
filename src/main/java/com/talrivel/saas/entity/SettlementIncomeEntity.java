/*
 * Answer of incomeSettlement / settlementIncomeInfo: the amount and cycle of a settlement.
 */
package com.talrivel.saas.entity;

/**
 * Holds one settlement result: an amount and a cycle number, inside the success and message
 * wrapper.
 */
public class SettlementIncomeEntity {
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
        /**
         * amount and cycleNum are both Strings here, while SettlementListEntity keeps cycleNum as
         * an int and the amount as a double. Values moved between the two classes need converting.
         */
        private String amount;
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
        private String cycleNum;
        public String getCycleNum() { return cycleNum; }
        public void setCycleNum(String cycleNum) { this.cycleNum = cycleNum; }
    }
}
