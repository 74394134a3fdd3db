/*
 * Answer of getRewardAmount / addReward: the amounts a topic can be rewarded with. RewardPresenter
 * adds a last "充值" row (recharge); selected marks the amount picked in RewardActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds the reward amounts on offer as a list of rows, each with the amount text and two flags:
 * one for the picked row and one for the recharge row. EntityBean declares a three-argument
 * constructor, so rows can be built in code.
 */
public class RewardAmountEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        /**
         * money is a String, so it is shown exactly as given and must be parsed before any
         * arithmetic.
         */
        private String money;
        public String getMoney() { return money; }
        public void setMoney(String money) { this.money = money; }
        /**
         * selected and recharge are separate flags. Nothing here keeps only one row selected, so
         * picking a row means clearing selected on the others.
         */
        private boolean selected;
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        private boolean recharge;
        public boolean isRecharge() { return recharge; }
        public void setRecharge(boolean recharge) { this.recharge = recharge; }
        /**
         * Declaring this constructor removes Java's implicit no-argument constructor, so every
         * EntityBean must be made with all three values.
         */
        public EntityBean(String money, boolean selected, boolean recharge) { this.money = money; this.selected = selected; this.recharge = recharge; }
    }
}
