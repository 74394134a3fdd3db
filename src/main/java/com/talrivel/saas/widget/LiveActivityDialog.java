/*
 * Shows a full-screen dialog that lists the activities of a live course, one row per entry. The
 * list comes from the fragment arguments, so before the dialog builds its views a caller must
 * store a serializable List of CourseInfoActivityBean under "activityData". ActivityAdapter
 * renders each row as the activity name after a " · " prefix.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.LiveCourseDetailEntity;

import butterknife.BindView;

import java.util.List;

public class LiveActivityDialog extends BaseDialogFragment {
    @BindView(R.id.courseActivityDialogListView)
    RecyclerView courseActivityDialogListView;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        courseActivityDialogListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        courseActivityDialogListView.addItemDecoration(new RecycleViewDivider(requireActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.list_divider_line));
        // The cast is unchecked; whatever list the caller stored becomes the adapter's data as is.
        ActivityAdapter adapter = new ActivityAdapter((List<LiveCourseDetailEntity.CourseInfoActivityBean>) getArguments().getSerializable("activityData"));
        courseActivityDialogListView.setAdapter(adapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_activity;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    /**
     * Static, so it keeps no reference to the dialog; its row layout supplies
     * item_course_activity_name.
     */
    private static class ActivityAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.CourseInfoActivityBean, BaseViewHolder> {
        public ActivityAdapter(List<LiveCourseDetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.CourseInfoActivityBean item) {
            helper.setText(R.id.item_course_activity_name, " · " + item.getActivityName());
        }
    }
}
