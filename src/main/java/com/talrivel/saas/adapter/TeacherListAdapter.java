/*
 * Teacher rows for TeacherListFragment: photo, name, introduction, students and answered
 * questions. The button is a child view: "查看详情" when the teacher takes no questions
 * (isQuestion 0), otherwise "向TA提问" with the fee; the fragment decides what a tap does.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.TeacherListEntity;

public class TeacherListAdapter extends BaseQuickAdapter<TeacherListEntity.EntityBean.ListBean, BaseViewHolder> {

    public TeacherListAdapter() {
        super(R.layout.item_teacher_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListEntity.EntityBean.ListBean item) {
        SimpleDraweeView photo = helper.getView(R.id.item_teacher_list_photo);
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            photo.setImageURI(item.getImageMap().getMobileUrlMap().getLarge());
        } else {
            photo.setImageURI((String) null);
        }
        helper.setText(R.id.item_teacher_list_name, item.getTeacherName())
                .setText(R.id.item_teacher_list_depict, item.getDepict())
                .setText(R.id.item_teacher_list_count, item.getUserNum() + "位学员 · " + item.getQuestionNum() + "个回答")
                .setText(R.id.item_teacher_list_ask, item.getIsQuestion() == 0 ? "查看详情" : "向TA提问 ¥" + item.getQuestionFee())
                .addOnClickListener(R.id.item_teacher_list_ask);
    }
}
