/*
 * Server answer for getNoticeAndSubject: success flag and server message.
 */
package com.talrivel.saas.entity;

public class HomeNoticeAndSubjectEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
