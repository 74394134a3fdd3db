/*
 * Subject tags for the guide's second step (GuideChooseLessonTwo): one checkable tag per child
 * subject, inflated into the given TagFlowLayout; the layout keeps which tags are selected.
 */
package com.talrivel.saas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.VocationNewEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GuideChooseLessonTwoAdapter extends TagAdapter<VocationNewEntity.chilllBean> {
    private final TagFlowLayout flowLayout;

    public GuideChooseLessonTwoAdapter(List<VocationNewEntity.chilllBean> data, TagFlowLayout flowLayout) {
        super(data);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, VocationNewEntity.chilllBean bean) {
        TextView tag = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_subject_tag, flowLayout, false);
        tag.setText(bean.getSubjectName());
        return tag;
    }
}
