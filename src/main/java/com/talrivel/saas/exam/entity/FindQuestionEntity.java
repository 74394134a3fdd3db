/*
 * Answer of looking up a wrong or collected question (success and message).
 */
package com.talrivel.saas.exam.entity;

public class FindQuestionEntity {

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
