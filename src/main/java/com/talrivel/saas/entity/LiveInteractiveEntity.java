/*
 * TODO
 */
package com.talrivel.saas.entity;

public class LiveInteractiveEntity {
    public static class EntityBean {
    }
}
