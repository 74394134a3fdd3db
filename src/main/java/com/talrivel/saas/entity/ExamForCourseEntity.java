/*
 * Answer of saveCourseExam (an in-course quiz handed in): whether it passed, the pass rate set
 * for it and the user's rate, in percent.
 */
package com.talrivel.saas.entity;

public class ExamForCourseEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private boolean adopt;
    public boolean isAdopt() { return adopt; }
    public void setAdopt(boolean adopt) { this.adopt = adopt; }
    private String scorePercent;
    public String getScorePercent() { return scorePercent; }
    public void setScorePercent(String scorePercent) { this.scorePercent = scorePercent; }
    private String userPercent;
    public String getUserPercent() { return userPercent; }
    public void setUserPercent(String userPercent) { this.userPercent = userPercent; }
}
