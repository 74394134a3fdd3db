/*
 * TODO
 */
package com.talrivel.saas.entity;

public class SettlementListEntity {
    public static class EntityBean {
        public static class SettlementListBean {
        }
    }
}
