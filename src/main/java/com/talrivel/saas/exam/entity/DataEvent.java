/*
 * Sticky EventBus event that hands a list of questions (with the user's answers) to the analysis
 * screen.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

public class DataEvent {

    private List<ExamQuestionEntity.EntityBean.ListBean> list;

    public DataEvent(List<ExamQuestionEntity.EntityBean.ListBean> list) {
        this.list = list;
    }

    public List<ExamQuestionEntity.EntityBean.ListBean> getList() {
        return list;
    }
}
