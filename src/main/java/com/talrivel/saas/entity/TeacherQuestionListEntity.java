/*
 * TODO
 */
package com.talrivel.saas.entity;

public class TeacherQuestionListEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
