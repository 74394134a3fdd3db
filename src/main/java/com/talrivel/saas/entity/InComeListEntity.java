/*
 * TODO
 */
package com.talrivel.saas.entity;

public class InComeListEntity {
    public static class EntityBean {
    }
}
