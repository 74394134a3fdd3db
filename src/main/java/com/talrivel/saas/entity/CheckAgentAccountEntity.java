/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CheckAgentAccountEntity {
    public static class EntityBean {
    }
}
