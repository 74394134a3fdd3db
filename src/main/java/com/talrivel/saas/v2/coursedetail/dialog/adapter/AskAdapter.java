/*
 * Questions asked about a course (AskDialog): asker, question text, time and reply count. The
 * text and the reply count are child views; AskDialog opens the question on either.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseAskEntity;

public class AskAdapter extends BaseQuickAdapter<CourseAskEntity.EntityBean.ListBean, BaseViewHolder> {

    public AskAdapter() {
        super(R.layout.item_question_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseAskEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_question_user, item.getUserMap() != null ? item.getUserMap().getNickname() : "匿名学员")
                .setText(R.id.item_question_content, item.getContext())
                .setText(R.id.item_question_time, item.getCreateTime())
                .setText(R.id.item_question_reply, item.getReplyCount() + "条回复 >")
                .setGone(R.id.item_question_user, true)
                .addOnClickListener(R.id.item_question_content)
                .addOnClickListener(R.id.item_question_reply);
    }
}
