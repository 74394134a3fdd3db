/*
 * TODO
 */
package com.talrivel.saas.entity;

public class MyOrderListEntity {
    public static class EntityBean {
        public static class ListBean {
            public static class OrderDetailsListBean {
            }
        }
    }
}
