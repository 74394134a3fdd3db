/*
 * Questions asked to one teacher (TeacherDetailActivity): asker, question text, time and reply
 * count; a tap opens the question.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.TeacherQuestionListEntity;

/**
 * Shares the item_question_row layout with MyQuestionAdapter; the difference is that this adapter
 * fills and shows the asker line, while MyQuestionAdapter hides it.
 */
public class TeacherQuestionListAdapter extends BaseQuickAdapter<TeacherQuestionListEntity.EntityBean.ListBean, BaseViewHolder> {

    public TeacherQuestionListAdapter() {
        super(R.layout.item_question_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherQuestionListEntity.EntityBean.ListBean item) {
        // When userMap is missing, the asker falls back to "匿名学员" instead of failing on
        // getNickname; setGone with true means visible, so the last call keeps the asker line
        // shown.
        helper.setText(R.id.item_question_user, item.getUserMap() != null ? item.getUserMap().getNickname() : "匿名学员")
                .setText(R.id.item_question_content, item.getContext())
                .setText(R.id.item_question_time, item.getCreateTime())
                .setText(R.id.item_question_reply, item.getReplyCount() + "条回复")
                .setGone(R.id.item_question_user, true);
    }
}
