/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CourseAskEntity {
    public static class EntityBean {
        public static class ListBean {
        }
    }
}
