/*
 * TODO
 */
package com.talrivel.saas.entity;

public class TopicTypeEntity {
    public static class EntityBean {
    }
}
