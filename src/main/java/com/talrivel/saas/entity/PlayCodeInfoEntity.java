/*
 * TODO
 */
package com.talrivel.saas.entity;

public class PlayCodeInfoEntity {
    public static class EntityBean {
    }
}
