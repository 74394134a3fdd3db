/*
 * The user's own questions (MyQuestionFragment): question text, time and how many replies it got;
 * a tap opens the question.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyQuestionEntity;

public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyQuestionAdapter() {
        super(R.layout.item_question_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_question_content, item.getContext())
                .setText(R.id.item_question_time, item.getCreateTime())
                .setText(R.id.item_question_reply, item.getReplyCount() + "条回复")
                .setGone(R.id.item_question_user, false);
    }
}
