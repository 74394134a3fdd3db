/*
 * TODO
 */
package com.talrivel.saas.entity;

public class ExamCountEntity {
    public static class EntityBean {
    }
}
