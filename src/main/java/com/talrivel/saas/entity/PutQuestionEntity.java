/*
 * Answer of putQuestion: the new question's id and, for a paid question, the order to pay (orderId).
 */
package com.talrivel.saas.entity;

/**
 * Holds the result of posting a question: a success flag and message, plus an entity with the new
 * question's id and an order id. Both ids are ints that stay 0 until their setters run, so 0 is
 * what a caller reads when the answer leaves one out.
 */
public class PutQuestionEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        /**
         * orderId has no null state. A caller can tell whether an order came back only from its
         * value, which is 0 when never set.
         */
        private int orderId;
        public int getOrderId() { return orderId; }
        public void setOrderId(int orderId) { this.orderId = orderId; }
    }
}
