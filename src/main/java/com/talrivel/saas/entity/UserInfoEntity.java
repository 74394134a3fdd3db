/*
 * TODO
 */
package com.talrivel.saas.entity;

public class UserInfoEntity {
    public static class EntityBean {
    }
}
