/*
 * Answer to collecting a question: entity is true when it is now collected, false when removed.
 */
package com.talrivel.saas.exam.entity;

public class CollectionQuestionEntity {

    private boolean success;
    private String message;
    private boolean entity;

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

    public boolean isEntity() {
        return entity;
    }

    public void setEntity(boolean entity) {
        this.entity = entity;
    }
}
