/*
 * First page of the subject guide (GuideChooseLessonActivity) and of LearningAddActivity: lists the
 * majors (GuideChooseLessonPresenter.getVocationData). Tapping one posts Message
 * GUIDE_CHOOSE_EXAM_SUB with that major's subjects, and the host moves on to GuideChooseLessonTwo.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.GuideChooseLessonContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.GuideChooseLessonPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * majorList is bound by GuideChooseLessonOne_ViewBinding, and each showVocationData call fills it
 * with one tappable TextView per major.
 */
public class GuideChooseLessonOne extends BaseFragment<GuideChooseLessonPresenter, PublicEntity>
        implements GuideChooseLessonContract.View {
    LinearLayout majorList;

    @Override
    public GuideChooseLessonPresenter getPresenter() {
        // The presenter is built with the host activity.
        return new GuideChooseLessonPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson_one;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_one_content;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load and doRetry make the same request, and both end in showVocationData.
        mPresenter.getVocationData();
    }

    @Override
    protected void doRetry() {
        mPresenter.getVocationData();
    }

    @Override
    public void showVocationData(List<VocationNewEntity.EntityBean> majors) {
        // Old rows are removed first, so a retry or a second result replaces the list rather than
        // adding to it.
        majorList.removeAllViews();
        for (VocationNewEntity.EntityBean major : majors) {
            TextView row = new TextView(getActivity());
            // The padding is 24 pixels above and below; setTextSize(float) takes scaled pixels, so
            // the text is 16sp.
            row.setPadding(0, 24, 0, 24);
            row.setTextSize(16);
            row.setText(major.getSubjectName());
            // Each lambda captures its own loop element, so every row passes its own major to
            // choose.
            row.setOnClickListener(v -> choose(major));
            majorList.addView(row);
        }
    }

    private void choose(VocationNewEntity.EntityBean major) {
        // A major whose subject list is null or empty only gets a toast and posts no message, so
        // the host stays on this page.
        if (major.getChilll() == null || major.getChilll().isEmpty()) {
            showShortToast("该专业下暂无科目");
            return;
        }
        Message msg = new Message();
        msg.what = Constant.GUIDE_CHOOSE_EXAM_SUB;
        // The subjects go out as a new ArrayList copy, so the receiver does not hold the entity's
        // own list.
        msg.obj = new ArrayList<>(major.getChilll());
        // Posted on the default EventBus; any subscriber that takes Message can react to it, and
        // the what code identifies this step.
        EventBus.getDefault().post(msg);
    }
}
