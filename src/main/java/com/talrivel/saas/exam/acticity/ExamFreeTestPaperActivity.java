/*
 * First step of a custom paper (自由组卷), from the exam tab and the report: the paper's name and
 * answer time, where the questions come from (wrong questions, questions not done yet, any), how the
 * types are chosen (one total for all types, a total with the types mixed at random, or a count per
 * type) and the subject (changed in ExamSubjectNewAct). "下一步" checks the entries and hands the
 * rules (CustomQuestionEntity) to ExamFreeTestPaperNextActivity. The "custom" extra is the user's
 * unfinished custom paper, which the program row opens again.
 */
package com.talrivel.saas.exam.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ExamSitesContract;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.presenter.ExamSitesPresenter;
import com.talrivel.saas.util.Constant;

public class ExamFreeTestPaperActivity extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View {
    /**
     * Request code for the subject picker, matched in onActivityResult.
     */
    private static final int SUBJECT_REQUEST = 1;
    EditText freeExamName;
    CheckBox fromError;
    CheckBox fromNeverDo;
    CheckBox fromNothing;
    EditText freeExamTime;
    CheckBox questionTypeUnlimit;
    CheckBox questionTypeRandom;
    CheckBox questionCustom;
    TextView freedomNextStep;
    TextView userSubjectName;
    TextView userProgramName;

    /**
     * Null until the presenter reports a subject successfully; next() refuses to continue while it
     * is empty.
     */
    private String subjectIds;
    /**
     * Id of the unfinished custom paper as a string; null or empty means there is none, and the
     * program row then only shows a toast.
     */
    private String custom;

    @Override
    public ExamSitesPresenter getPresenter() {
        return new ExamSitesPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_exam_name);
    }

    @Override
    protected void initData() {
        // Read on every initData, so the program row's label always follows the current intent.
        custom = getIntent().getStringExtra("custom");
        userProgramName.setText(TextUtils.isEmpty(custom) ? "暂无未完成的自由组卷" : "继续上次的自由组卷");
        // The answer comes back in setSelectSubject, which fills both the label and subjectIds.
        mPresenter.getSelectSubject();
    }

    @Override
    public void setSelectSubject(boolean success, String name, String subjectIds) {
        // On failure the id is cleared as well, so a subject shown earlier can't be submitted
        // after the label falls back to the prompt.
        this.subjectIds = success ? subjectIds : null;
        userSubjectName.setText(success ? name : "请选择专业科目");
    }

    /** Bound by ExamFreeTestPaperActivity_ViewBinding; the rows check one box of their group. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.from_error_ll:
            case R.id.from_never_do_ll:
            case R.id.from_nothing_ll:
                // All three boxes are set on each tap, with only the tapped row true, so the group
                // acts like radio buttons; tapping the checked row again leaves it checked.
                fromError.setChecked(view.getId() == R.id.from_error_ll);
                fromNeverDo.setChecked(view.getId() == R.id.from_never_do_ll);
                fromNothing.setChecked(view.getId() == R.id.from_nothing_ll);
                break;
            case R.id.question_type_unlimit_ll:
            case R.id.question_type_random_ll:
            case R.id.question_custom_ll:
                // Same one-of-three rule for how the types are chosen.
                questionTypeUnlimit.setChecked(view.getId() == R.id.question_type_unlimit_ll);
                questionTypeRandom.setChecked(view.getId() == R.id.question_type_random_ll);
                questionCustom.setChecked(view.getId() == R.id.question_custom_ll);
                break;
            case R.id.user_subject_ll:
                // The picker's outcome arrives in onActivityResult with SUBJECT_REQUEST.
                startActivityForResult(ExamSubjectNewAct.class, null, SUBJECT_REQUEST);
                break;
            case R.id.user_program_ll:
                if (TextUtils.isEmpty(custom)) {
                    showShortToast("暂无未完成的自由组卷");
                } else {
                    ExamBeginAcitivity.start(this, Integer.parseInt(custom), false);
                }
                break;
            case R.id.freedom_next_step:
                next();
                break;
        }
    }

    /**
     * The checks run in order and only the first one that fails shows its toast; the entity is
     * built only when all pass.
     */
    private void next() {
        String name = freeExamName.getText().toString().trim();
        String time = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入试卷名称");
        } else if (!time.matches("[1-9]\\d{0,2}")) {
            showShortToast("请输入答题时间(1-999分钟)");
        } else if (!fromError.isChecked() && !fromNeverDo.isChecked() && !fromNothing.isChecked()) {
            showShortToast("请选择试题来源");
        } else if (!questionTypeUnlimit.isChecked() && !questionTypeRandom.isChecked() && !questionCustom.isChecked()) {
            showShortToast("请选择题型");
        } else if (TextUtils.isEmpty(subjectIds)) {
            showShortToast("需选择专业科目");
        } else {
            CustomQuestionEntity.ComposeBean compose = new CustomQuestionEntity.ComposeBean();
            compose.setName(name);
            compose.setTime(time);
            // Source code: wrong questions give "1", not-done questions "2", otherwise "3"; the
            // validation above ensures one box is checked.
            compose.setSource(fromError.isChecked() ? "1" : fromNeverDo.isChecked() ? "2" : "3");
            compose.setSubjectIds(subjectIds);
            // value and random together encode the type mode: per-type counts give value "1" with
            // random false, one total gives "2" with random false, and mixed at random gives "2"
            // with random true.
            compose.setValue(questionCustom.isChecked() ? "1" : "2");
            compose.setRandom(questionTypeRandom.isChecked());
            compose.setNumber("0");
            CustomQuestionEntity entity = new CustomQuestionEntity();
            entity.setCompose(compose);
            Bundle bundle = new Bundle();
            // The rules travel to the next screen serialized in the bundle under EXAM_GROUP_KEY.
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, entity);
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the current subject; on success the presenter is queried again
        // rather than reading the returned intent.
        if (requestCode == SUBJECT_REQUEST && resultCode == RESULT_OK) {
            mPresenter.getSelectSubject();
        }
    }
}
