/*
 * TODO
 */
package com.talrivel.saas.entity;

public class IncomeCenterEntity {
    public static class EntityBean {
    }
}
