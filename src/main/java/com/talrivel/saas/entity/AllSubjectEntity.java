/*
 * Answer of querySubjectList: the subject tree the user picks majors from.
 */
package com.talrivel.saas.entity;

public class AllSubjectEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
