/*
 * The user's note on one question of ExamActivity, its time and whether it is shown.
 */
package com.talrivel.saas.exam.entity;

public class Marks {

    private String mark;
    private String time;
    private boolean show;

    public Marks(String mark, String time, boolean show) {
        this.mark = mark;
        this.time = time;
        this.show = show;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
