/*
 * TODO
 */
package com.talrivel.saas.entity;

public class MemberEntity {
    public static class ListBean {
    }
    public static class OpenMemberEntity {
    }
}
