/*
 * TODO
 */
package com.talrivel.saas.entity;

public class TeacherDetailEntity {
    public static class EntityBean {
    }
}
