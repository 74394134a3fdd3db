/*
 * Server answer for the code-login, sign-up and password screens: success flag and server message.
 */
package com.talrivel.saas.entity;

public class LoginByCodeEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
