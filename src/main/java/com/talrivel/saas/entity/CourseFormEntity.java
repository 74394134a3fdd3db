/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CourseFormEntity {
    public static class EntityBean {
    }
}
