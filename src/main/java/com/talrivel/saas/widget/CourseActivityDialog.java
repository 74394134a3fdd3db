/*
 * Shows a course's activities as a vertical list in a dialog fragment. initComponent takes the
 * activity list that the caller stored in the fragment arguments and hands it to ActivityAdapter,
 * which draws one text row per activity. The RecyclerView field is filled by
 * CourseActivityDialog_ViewBinding. The last three overrides give the base class the content
 * layout, an animation code and the full-screen dialog style.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseDetailEntity;

import java.util.List;

/**
 * 课程界面更多活动弹框
 */
public class CourseActivityDialog extends BaseDialogFragment {

    @BindView(R.id.courseActivityDialogListView)
    RecyclerView courseActivityDialogListView;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        courseActivityDialogListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        courseActivityDialogListView.addItemDecoration(new RecycleViewDivider(requireActivity(), 0, R.drawable.list_divider_line));

        // The caller must put a serializable List of CourseInfoActivityBean under the key
        // "activityData" before showing the dialog. The cast is unchecked, so elements of another
        // type only fail later, when convert reads them.
        List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> beanList = (List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean>) getArguments().getSerializable("activityData");
        ActivityAdapter adapter = new ActivityAdapter(beanList);
        courseActivityDialogListView.setAdapter(adapter);
    }

    /**
     * Row layout and data are fixed at construction. The list is passed straight to the base
     * adapter and has no click handling.
     */
    private static class ActivityAdapter extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.CourseInfoActivityBean,BaseViewHolder>{
        public ActivityAdapter(List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailEntity.DetailEntity.CourseInfoActivityBean item) {
            // Each row is the activity name with " · " in front, so a name "Sale" shows as " ·
            // Sale".
            helper.setText(R.id.item_course_activity_name," · "+item.getActivityName());
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_activity;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }
}
