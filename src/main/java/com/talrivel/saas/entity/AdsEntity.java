/*
 * TODO
 */
package com.talrivel.saas.entity;

public class AdsEntity {
    public static class EntityBean {
    }
}
