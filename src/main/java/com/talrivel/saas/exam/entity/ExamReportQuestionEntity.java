/*
 * One cell of the exam report: the question's score and the user's score.
 */
package com.talrivel.saas.exam.entity;

public class ExamReportQuestionEntity {

    private double score;
    private double userScore;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }
}
