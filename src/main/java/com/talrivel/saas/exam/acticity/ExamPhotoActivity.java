/*
 * Shows one picture of a question (stem, option, analysis) full screen, for the exam and analysis
 * screens and their adapters, which pass its address as Constant.EXAM_PHOTOS. A tap anywhere
 * closes it.
 */
package com.talrivel.saas.exam.acticity;

import android.view.View;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;

public class ExamPhotoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_photo);
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initData() {
        ImageView photo = findViewById(R.id.exam_photo);
        GlideUtil.loadImage(this, getIntent().getStringExtra(Constant.EXAM_PHOTOS), photo);
        photo.setOnClickListener(v -> finish());
    }
}
