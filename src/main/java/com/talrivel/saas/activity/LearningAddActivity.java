/*
 * Adds study subjects (for LearningActivity and the phone binding): shows the majors
 * (GuideChooseLessonOne); a chosen major's subjects then appear in GuideChooseLessonTwo in
 * LEARNING_SUB_CHILD mode, which hands the picked ids back to the opener and closes this screen.
 * The close button just closes it.
 */
package com.talrivel.saas.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.fragment.GuideChooseLessonOne;
import com.talrivel.saas.fragment.GuideChooseLessonTwo;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class LearningAddActivity extends BaseActivity {
    FrameLayout guideChooseLessonFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        Fragment majors = new GuideChooseLessonOne();
        majors.setArguments(BundleFactory.builder()
                .putData(Constant.LEARNING_FLAG, getIntent().getIntExtra(Constant.LEARNING_FLAG, Constant.LEARNING_SUB)).end());
        getSupportFragmentManager().beginTransaction().add(R.id.guide_choose_lesson_fragment, majors).commit();
    }

    @Override
    protected void initData() {
    }

    /** A major was chosen: its subjects, picked in GuideChooseLessonTwo. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMajorChosen(Message msg) {
        if (msg.what != Constant.GUIDE_CHOOSE_EXAM_SUB) return;
        List<VocationNewEntity.chilllBean> subjects = (List<VocationNewEntity.chilllBean>) msg.obj;
        Fragment pick = new GuideChooseLessonTwo();
        pick.setArguments(BundleFactory.builder()
                .putData(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD)
                .putData(Constant.SUBJECT_IDS, String.valueOf(subjects.get(0).getParentId())).end());
        getSupportFragmentManager().beginTransaction().replace(R.id.guide_choose_lesson_fragment, pick).commit();
    }

    public void onViewClicked() {
        finish();
    }
}
