/*
 * Lets the user choose whether exam answers are shown and returns that choice to the calling
 * screen as a result. The checkbox works in reverse: checked means answers are hidden, so the
 * incoming EXAM_SHOW_ANSWER flag is flipped on load and flipped back in finishBack. Both the back
 * image and the system back path go through finishBack, so a result is always set before the
 * activity finishes.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;

/**
 * 考试设置
 */
public class ExamSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    ImageView examSettingBack;
    CheckBox examSetAnswerbox;
    private boolean isShowAnswer = false;
    /**
     * Result code sent with the EXAM_SHOW_ANSWER extra; the caller must check for this value.
     */
    private int RESULTCODE = 802;

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        boolean semSowAnswer = intent.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
        // Example: the caller passes true (show answers), so the box starts unchecked.
        if (semSowAnswer) {
            examSetAnswerbox.setChecked(false);
        } else {
            examSetAnswerbox.setChecked(true);
        }
        // Registered after the first setChecked, so setting the initial state does not call
        // onCheckedChanged.
        examSetAnswerbox.setOnCheckedChangeListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_setting_back:
                finishBack();
                break;
        }
    }

    /**
     * 关闭页面
     */
    private void finishBack() {
        Intent intent = new Intent();
        // The result is read from the checkbox itself, not from the value onCheckedChanged stored;
        // both match only because both reverse the box the same way.
        if(!examSetAnswerbox.isChecked()){
            isShowAnswer = true;
        }else {
            isShowAnswer = false;
        }
        intent.putExtra(Constant.EXAM_SHOW_ANSWER,isShowAnswer);
        setResult(RESULTCODE,intent);
        finish();
    }

    @Override
    public void onBackPressedEvent() {
        finishBack();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(!isChecked){
                isShowAnswer = true;
            }else {
                isShowAnswer = false;
            }
    }
}
