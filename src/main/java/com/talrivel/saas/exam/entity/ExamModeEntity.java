/*
 * One answer mode offered by BeginExamDialog (title, subtitle) and whether it is chosen.
 */
package com.talrivel.saas.exam.entity;

/**
 * A plain mutable holder with no constructor arguments: a new instance starts with a null title
 * and subtitle and checked false, so the caller sets all three before showing it.
 */
public class ExamModeEntity {

    private String modeTitle;
    private String modeSubTitle;
    /**
     * Kept per instance only; nothing here clears checked on the other modes when one is selected.
     */
    private boolean checked;

    public String getModeTitle() {
        return modeTitle;
    }

    public void setModeTitle(String modeTitle) {
        this.modeTitle = modeTitle;
    }

    public String getModeSubTitle() {
        return modeSubTitle;
    }

    public void setModeSubTitle(String modeSubTitle) {
        this.modeSubTitle = modeSubTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
