/*
 * Child-subject tags for GuideChooseLessonTwo in the LEARNING_SUB_CHILD mode: one checkable tag per
 * subject under the chosen parents, inflated into the given TagFlowLayout.
 */
package com.talrivel.saas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LearningChildSubAdapter extends TagAdapter<AllChildSubjectEntity.EntityBean> {
    private final TagFlowLayout flowLayout;

    public LearningChildSubAdapter(List<AllChildSubjectEntity.EntityBean> data, TagFlowLayout flowLayout) {
        super(data);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, AllChildSubjectEntity.EntityBean bean) {
        TextView tag = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_subject_tag, flowLayout, false);
        tag.setText(bean.getSubjectName());
        return tag;
    }
}
