/*
 * TODO
 */
package com.talrivel.saas.entity;

public class QuestionIncomeEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
