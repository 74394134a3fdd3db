/*
 * Full-screen dialog that lists a course's activities through ActivityAdapter and has a close
 * icon. The caller fills it with setActivityData, which creates the adapter, before the view is
 * built, because initComponent attaches whatever adapter exists at that moment.
 */
package com.talrivel.saas.v2.livecourse.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity;

import java.util.List;

/**
 * 课程活动弹窗
 */
public class CourseActivityDialog extends BaseDialogFragment {

    /**
     * Created lazily in setActivityData and attached to the RecyclerView in initComponent.
     */
    private ActivityAdapter dataAdapter;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.course_activity_listview);
        ImageView imageView = view.findViewById(R.id.course_activity_close);
        // If setActivityData was not called first, the adapter attached below is null and the list
        // shows nothing.
        recyclerView.setHasFixedSize(true);
        //适配器
        recyclerView.setAdapter(dataAdapter);
        imageView.setOnClickListener(v -> cancel());
    }

    /**
     * A second call reuses the same adapter and replaces its rows, so a dialog that is already
     * showing updates in place.
     */
    public void setActivityData(List<CourseDetailEntity.CourseInfoActivityBean> dataList) {
        if (dataAdapter == null) dataAdapter = new ActivityAdapter();
        dataAdapter.setNewData(dataList);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_course_activity_layout;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }
}
