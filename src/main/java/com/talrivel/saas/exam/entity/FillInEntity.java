/*
 * One blank of a fill-in question: its number label and the text the user typed.
 */
package com.talrivel.saas.exam.entity;

public class FillInEntity {

    private String questionNum;
    private String questionContent;

    public FillInEntity(String questionNum, String questionContent) {
        this.questionNum = questionNum;
        this.questionContent = questionContent;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
