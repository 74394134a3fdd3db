/*
 * A row of a compound question: the header with a sub-question's trunk, or the sub-question itself.
 */
package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamSubTrunkSection extends SectionEntity<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> {

    public ExamSubTrunkSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamSubTrunkSection(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunk) {
        super(subTrunk);
    }
}
