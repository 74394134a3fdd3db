/*
 * Answer of the course-activation calls (activationComb, getActivationList): success flag, server
 * message and the payload the activation screens read.
 */
package com.talrivel.saas.entity;

public class ActivationEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
