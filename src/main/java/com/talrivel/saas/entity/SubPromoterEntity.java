/*
 * Payload of getSubPromoter (inside BaseBean): one page of the promoter's sub-promoters with
 * their customer count, join time and income.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds one page of sub-promoter rows plus a total and a next-page flag, with no status fields of
 * its own. Each row nests its income in a separate bean, so reading it goes row, then agentIncome,
 * then incomeSumPrice.
 */
public class SubPromoterEntity {
    /**
     * Stored apart from list.size(), so a page of 10 rows may carry a total of 37.
     */
    private int total;
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    private boolean hasNextPage;
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public static class ListBean {
        private String agentUserName;
        public String getAgentUserName() { return agentUserName; }
        public void setAgentUserName(String agentUserName) { this.agentUserName = agentUserName; }
        private int customerNum;
        public int getCustomerNum() { return customerNum; }
        public void setCustomerNum(int customerNum) { this.customerNum = customerNum; }
        private String createTime;
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        /**
         * null until set, so check it before calling getIncomeSumPrice().
         */
        private AgentIncomeBean agentIncome;
        public AgentIncomeBean getAgentIncome() { return agentIncome; }
        public void setAgentIncome(AgentIncomeBean agentIncome) { this.agentIncome = agentIncome; }
        public static class AgentIncomeBean {
            /**
             * Income as a binary double, so a sum such as 0.1 plus 0.2 reads as
             * 0.30000000000000004 unless it is rounded for display.
             */
            private double incomeSumPrice;
            public double getIncomeSumPrice() { return incomeSumPrice; }
            public void setIncomeSumPrice(double incomeSumPrice) { this.incomeSumPrice = incomeSumPrice; }
        }
    }
}
