/*
 * EventBus message: the user answered one sub-question (index) of a compound question.
 */
package com.talrivel.saas.exam.entity;

import java.util.ArrayList;
import java.util.List;

public class ExamSubAnswerMessage {
    public int position;
    public int index;
    public int questionId;
    public int examRecordId;
    public int type;
    public String answer;
    public List<String> multi = new ArrayList<>();
}
