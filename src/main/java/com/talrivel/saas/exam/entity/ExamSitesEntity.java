/*
 * Answer of the exam sites (knowledge points) request (success and message).
 */
package com.talrivel.saas.exam.entity;

public class ExamSitesEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
