/*
 * TODO
 */
package com.talrivel.saas.entity;

public class RewardAmountEntity {
    public static class EntityBean {
    }
}
