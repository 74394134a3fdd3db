/*
 * TODO
 */
package com.talrivel.saas.entity;

public class MyQuestionEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
