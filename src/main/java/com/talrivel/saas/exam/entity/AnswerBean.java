/*
 * The user's answer to one question as ExamActivity saves it (sent as JSON): single question
 * (type 1) with its kind in typeValue and option keys, blanks or free text, or a compound question
 * (type 2) with one SubAnswerListBean per sub-question.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

public class AnswerBean {

    private int type;
    private int typeValue;
    private List<String> answerOptList;
    private List<String> answerBlankList;
    private String specialAnswer;
    private List<SubAnswerListBean> subAnswerList;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public void setAnswerOptList(List<String> answerOptList) {
        this.answerOptList = answerOptList;
    }

    public void setAnswerBlankList(List<String> answerBlankList) {
        this.answerBlankList = answerBlankList;
    }

    public void setSpecialAnswer(String specialAnswer) {
        this.specialAnswer = specialAnswer;
    }

    public void setSubAnswerList(List<SubAnswerListBean> subAnswerList) {
        this.subAnswerList = subAnswerList;
    }

    public static class SubAnswerListBean {

        private int index;
        private int type;
        private int typeValue;
        private List<String> answerOptList;
        private List<String> answerBlankList;
        private String specialAnswer;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
        }

        public void setAnswerOptList(List<String> answerOptList) {
            this.answerOptList = answerOptList;
        }

        public void setAnswerBlankList(List<String> answerBlankList) {
            this.answerBlankList = answerBlankList;
        }

        public void setSpecialAnswer(String specialAnswer) {
            this.specialAnswer = specialAnswer;
        }
    }
}
