/*
 * A row of the answer card popup: a template header or one question's card.
 */
package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamCardSection extends SectionEntity<ExamCardEntity> {

    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCardSection(ExamCardEntity entity) {
        super(entity);
    }
}
