/*
 * Generic server answer whose payload type is given by the caller (a count, a price, a page of
 * income rows...): success flag, message and entity.
 */
package com.talrivel.saas.entity;

public class BaseBean<T> {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private T entity;
    public T getEntity() { return entity; }
    public void setEntity(T entity) { this.entity = entity; }
}
