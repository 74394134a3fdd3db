/*
 * TODO
 */
package com.talrivel.saas.entity;

public class IncomeDetailEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
