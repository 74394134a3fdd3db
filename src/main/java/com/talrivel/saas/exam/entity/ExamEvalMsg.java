/*
 * EventBus message of the analysis screen: the score the user gives a (sub-)question himself.
 */
package com.talrivel.saas.exam.entity;

public class ExamEvalMsg {
    public int index;
    public int type;
    public int questionId;
    public int self_score;
}
