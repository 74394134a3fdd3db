/*
 * One blank of a fill-in question in the answer analysis: the answer text, whether it is right
 * and whether the row shows the right/wrong mark (ExamAnalysisFragment, ExamSubTrunkAnalysisAdapter).
 */
package com.talrivel.saas.entity;

public class AnswerEntity {
    private String answer;
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    private boolean isTrue;
    public boolean isTrue() { return isTrue; }
    public void setTrue(boolean isTrue) { this.isTrue = isTrue; }
    private boolean show;
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}
