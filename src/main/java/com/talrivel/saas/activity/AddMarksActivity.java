/*
 * Note editor of an answered question, opened for a result by ExamContentFragment and
 * ExamAnalysisFragment with the question record's id ("questionRecordId"), the current note when
 * editing ("mark") and "subMark" for a sub-question's note. Saving sends the note through
 * ExamAnalysisPresenter; once stored, the screen returns RESULT_OK with "mark", "time" (when it
 * was saved) and "subMark".
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.contract.ExamAnalysisContract;
import com.talrivel.saas.exam.presenter.ExamAnalysisPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddMarksActivity extends BaseActivity<ExamAnalysisPresenter, PublicEntity> implements ExamAnalysisContract.View {
    private EditText input;

    @Override
    public ExamAnalysisPresenter getPresenter() {
        return new ExamAnalysisPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_marks;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.add_marks_input);
    }

    @Override
    protected void initData() {
        input = findViewById(R.id.add_marks_input);
        String mark = getIntent().getStringExtra("mark");
        if (mark != null) {
            input.setText(mark);
            input.setSelection(mark.length());
        }
        findViewById(R.id.add_marks_back).setOnClickListener(v -> finish());
        findViewById(R.id.add_marks_save).setOnClickListener(v -> {
            String note = input.getText().toString().trim();
            if (TextUtils.isEmpty(note)) {
                showShortToast("请输入笔记内容");
                return;
            }
            mPresenter.addExamMarks(note, getIntent().getLongExtra("questionRecordId", 0));
        });
    }

    @Override
    public void noteSaved(boolean success, String msg, String note) {
        if (!success) {
            showShortToast(msg);
            return;
        }
        Intent data = new Intent();
        data.putExtra("mark", note);
        data.putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        data.putExtra("subMark", getIntent().getBooleanExtra("subMark", false));
        setResult(RESULT_OK, data);
        finish();
    }
}
