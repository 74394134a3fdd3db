/*
 * TODO
 */
package com.talrivel.saas.entity;

public class PostRecord {
    public static class EntityBean {
    }
}
