/*
 * Supplies exam paper rows of ExamPaperEntity.ListBean, inflating fragment_exam_paper_layout for
 * each one; the constructor takes no data, so items must be given later through the adapter's data
 * methods.
 */
package com.talrivel.saas.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamPaperEntity;

public class ExamPaperAdapter extends BaseQuickAdapter<ExamPaperEntity.ListBean, BaseViewHolder> {

    public ExamPaperAdapter() {
        super(R.layout.fragment_exam_paper_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPaperEntity.ListBean item) {
    }
}
