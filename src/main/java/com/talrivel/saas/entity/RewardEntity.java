/*
 * TODO
 */
package com.talrivel.saas.entity;

public class RewardEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
