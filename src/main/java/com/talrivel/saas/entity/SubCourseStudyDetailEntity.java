/*
 * TODO
 */
package com.talrivel.saas.entity;

public class SubCourseStudyDetailEntity {
    public static class EntityBean {
    }
}
