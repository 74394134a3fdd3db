/*
 * One cell of the answer card: the question's number and whether it is answered.
 */
package com.talrivel.saas.exam.entity;

public class ExamCardEntity {

    private int orderlyIndex;
    private boolean answer;

    public ExamCardEntity(int orderlyIndex, boolean answer) {
        this.orderlyIndex = orderlyIndex;
        this.answer = answer;
    }

    public int getOrderlyIndex() {
        return orderlyIndex;
    }

    public boolean isAnswer() {
        return answer;
    }
}
