/*
 * TODO
 */
package com.talrivel.saas.entity;

public class ExamSelectSubject {
    public static class EntityBean {
    }
}
