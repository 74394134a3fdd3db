/*
 * TODO
 */
package com.talrivel.saas.entity;

public class SubjectTypeEntity {
    public static class EntityBean {
    }
}
