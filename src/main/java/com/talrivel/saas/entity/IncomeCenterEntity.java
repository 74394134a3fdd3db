/*
 * Answer of getIncomeInfo: the promoter's income summary for IncomeCenterActivity (promoter id,
 * whether settling is possible, days, and the income totals).
 */
package com.talrivel.saas.entity;

/**
 * The summary sits in a single entity, and its totals are nested one level further in agentIncome.
 * Reading a total means going through entity and then agentIncome, and both may be null when
 * unset.
 */
public class IncomeCenterEntity {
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
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * hasSettlement is false when unset, so a missing value reads as settling not possible.
         * days is an int and reads 0 when absent.
         */
        private boolean hasSettlement;
        public boolean isHasSettlement() { return hasSettlement; }
        public void setHasSettlement(boolean hasSettlement) { this.hasSettlement = hasSettlement; }
        private int days;
        public int getDays() { return days; }
        public void setDays(int days) { this.days = days; }
        private AgentIncomeBean agentIncome;
        public AgentIncomeBean getAgentIncome() { return agentIncome; }
        public void setAgentIncome(AgentIncomeBean agentIncome) { this.agentIncome = agentIncome; }
        /**
         * incomeSumPrice is a double total, while orderNum and cycleNum are int counts; all three
         * read 0 when absent.
         */
        public static class AgentIncomeBean {
            private double incomeSumPrice;
            public double getIncomeSumPrice() { return incomeSumPrice; }
            public void setIncomeSumPrice(double incomeSumPrice) { this.incomeSumPrice = incomeSumPrice; }
            private int orderNum;
            public int getOrderNum() { return orderNum; }
            public void setOrderNum(int orderNum) { this.orderNum = orderNum; }
            private int cycleNum;
            public int getCycleNum() { return cycleNum; }
            public void setCycleNum(int cycleNum) { this.cycleNum = cycleNum; }
        }
    }
}
