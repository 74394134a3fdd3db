/*
 * TODO
 */
package com.talrivel.saas.entity;

public class QuestionListEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
