/*
 * A row of a compound question: the header with a sub-question's trunk, or the sub-question itself.
 */
package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamSection2 extends SectionEntity<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> {

    public ExamSection2(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamSection2(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunk) {
        super(subTrunk);
    }
}
