/*
 * Second step of building a free-form test paper. It reads the rule object passed in the intent,
 * lets the user set how many questions to draw, and then sends the rule as JSON to start the exam.
 * The compose value picks the mode: 1 asks the presenter for question types and shows a per-type
 * list, and 2 shows one seek bar for the total. On the begin-exam click the counts are checked,
 * types with a zero count are dropped, and startBeginExam serializes questionEntity. The presenter
 * replies through showExam, which closes both setup screens and opens the exam.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.saas.exam.contract.ExamFreeNextContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {
    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    private ExamFreeTestAdapter examFreeTestAdapter;
    private ExamFreeNextPresenter examFreeNextPresenter;
    /**
     * The mode, read once in initView from the compose value: 1 means per-type counts and 2 means
     * one total taken from the seek bar.
     */
    private int value;
    /**
     * The rule object from the intent; the seek bar and the begin-exam click change it in place,
     * and the whole object is then serialized.
     */
    private CustomQuestionEntity questionEntity;

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    protected void initView() {
        // Relies on getPresenter() having already assigned examFreeNextPresenter.
        examFreeNextPresenter.attachView(this, this);
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        // parseInt throws on a non-numeric value; a number other than 1 or 2 matches no case and
        // leaves both panels as the layout sets them.
        value = Integer.parseInt(questionEntity.getCompose().getValue());
        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                // Every progress change writes the same number to the label and to compose number,
                // so the label checked in onViewClicked always matches what is sent.
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    public void showDataSuccess(QuestionType data) {
        Log.i("wtf", "size:" + data.getEntity().size());
        // The adapter receives the response's type list; onViewClicked later reads the chosen
        // counts back through getTypeList().
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, data.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.show(error, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                // Example: types with numbers "0", "5", "0" give number = 2, which is not 3, so
                // the exam starts with a list holding only the "5" type. An empty list gives 0 ==
                // 0 and shows the toast instead.
                if (value == 1) {
                    if (examFreeTestAdapter == null) {
                        return;
                    }
                    int number = 0;
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals("0")) {
                            number++;
                        }
                    }
                    if (number == examFreeTestAdapter.getTypeList().size()) {
                        ToastUtil.showLong("请多添加几道试题");
                        return;
                    }
                    // Keeps only the types whose count is not "0"; this list replaces the compose
                    // type list before serialization.
                    List<CustomQuestionEntity.ComposeBean.TypeBean> mList = new ArrayList<>();
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        if (!"0".equals(examFreeTestAdapter.getTypeList().get(i).getNumber())) {
                            mList.add(examFreeTestAdapter.getTypeList().get(i));
                        }
                    }
                    questionEntity.getCompose().setType(mList);
                    startBeginExam();
                } else {
                    // Covers mode 2 and any other value: it checks the label text, which the seek
                    // bar keeps equal to compose number.
                    if (!examTotalNum.getText().toString().equals("0")) {
                        startBeginExam();
                    } else {
                        ToastUtil.showLong("请多添加几道试题");
                    }
                }
                break;
        }
    }

    private void startBeginExam() {
        Gson gson = new Gson();
        String toJson = gson.toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + toJson);
        // The presenter returns the created exam through showExam.
        mPresenter.startExamFreeCustom(toJson);
    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        // Closes the first setup screen through AppManager and then this one, so going back from
        // the exam does not return to either.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(this, examEntity.getEntity());
        finish();
    }

    @Override
    public void applyResult() {

    }
}
