/*
 * "My subjects" (from the profile and the exam subject tips): the signed-in user's majors with the
 * subjects chosen under each. Adding opens LearningAddActivity (major, then its subjects); the
 * picked ids it returns under Constant.SUBJECT_CHILD_IDS are saved and the list reloads.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.GuideChooseLessonContract;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.GuideChooseLessonPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;

import java.util.List;

/**
 * myAcademic loads the user's majors with their subjects into showAcademic, which redraws the list
 * as one text row per major. The add button opens LearningAddActivity for a result. The ids it
 * hands back go to userAddSubject, and applyResult then reloads the list through myAcademic.
 */
public class LearningActivity extends BaseActivity<GuideChooseLessonPresenter, PublicEntity>
        implements GuideChooseLessonContract.View {
    /**
     * The request code that ties the returned ids to the add screen.
     */
    private static final int ADD_REQUEST_CODE = 66;
    LinearLayout subjectContainer;

    @Override
    public GuideChooseLessonPresenter getPresenter() {
        return new GuideChooseLessonPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_content);
    }

    @Override
    protected void initData() {
        mPresenter.myAcademic();
    }

    /**
     * LearningActivity_ViewBinding connects this to the back and add buttons; any view other than
     * back opens the add screen.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.learning_back) {
            finish();
        } else {
            startActivityForResult(LearningAddActivity.class, BundleFactory.builder()
                    .putData(Constant.LEARNING_FLAG, Constant.LEARNING_SUB).end(), ADD_REQUEST_CODE);
        }
    }

    @Override
    public void showAcademic(List<LearningEntity.EntityBean> mine) {
        // Cleared first so that a reload replaces the rows instead of adding to them.
        subjectContainer.removeAllViews();
        for (LearningEntity.EntityBean major : mine) {
            StringBuilder names = new StringBuilder();
            for (LearningEntity.EntityBean.ChildListBean subject : major.getChildList()) {
                // Subject names are joined with "、": a major "M" with subjects A and B shows
                // "M：A、B", and a major with none shows "M：".
                names.append(names.length() > 0 ? "、" : "").append(subject.getSubjectName());
            }
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            row.setText(major.getSubjectName() + "：" + names);
            subjectContainer.addView(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; saving happens only when an ids string comes back.
        if (requestCode == ADD_REQUEST_CODE && data != null && data.getStringExtra(Constant.SUBJECT_CHILD_IDS) != null) {
            mPresenter.userAddSubject(data.getStringExtra(Constant.SUBJECT_CHILD_IDS));
        }
    }

    @Override
    public void applyResult() {
        showShortToast("添加成功");
        mPresenter.myAcademic();
    }
}
