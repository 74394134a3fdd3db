/*
 * EventBus message: the user answered a question without sub-questions (text or selected keys).
 */
package com.talrivel.saas.exam.entity;

import java.util.ArrayList;
import java.util.List;

public class ExamNormalAnswerMessage {
    public int position;
    public int questionId;
    public int examRecordId;
    public int type;
    public String answer;
    public List<String> multi = new ArrayList<>();
}
