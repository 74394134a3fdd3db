/*
 * TODO
 */
package com.talrivel.saas.entity;

public class AllChildSubjectEntity {
    public static class EntityBean {
    }
}
