/*
 * Runs one exam or practice session on screen. It loads the record's details, then its paper and
 * questions page by page, keeps a per-second clock, saves each answer to the server as soon as it
 * is given, and submits the whole record on finish, exit, timeout or a leave-limit warning.
 * Answers arrive as EventBus messages and are indexed by position into questionsList, fragments,
 * answerList and markList; these four lists are filled together and must keep the same length and
 * order. One Handler drives the clock: message 25 counts elapsed time up, and message 26 counts
 * time left down in mode 1. Every popup and onPause removes the pending tick, and a dismiss, a
 * continue button or a restart posts it again.
 */
package com.talrivel.saas.exam.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.acticity.BackstageReviewActivity;
import com.talrivel.saas.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.saas.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saas.exam.acticity.ExamSettingActivity;
import com.talrivel.saas.exam.acticity.SelfEvaluationActivity;
import com.talrivel.saas.exam.adapter.ExamPaperAdapter;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.entity.AnswerBean;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamAnswerCardEntity;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamDetailEntity;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamPaperEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.Marks;
import com.talrivel.saas.exam.entity.UpdatePlanStatus;
import com.talrivel.saas.exam.fragment.ExamContentFragment;
import com.talrivel.saas.exam.utils.SwitchScreenWarningHelper;
import com.talrivel.saas.exam.view.BottomMediaView;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CourseExamPop;
import com.talrivel.saas.widget.CourseExamSuccessPop;
import com.talrivel.saas.widget.ExamCardPop;
import com.talrivel.saas.widget.ExamErrorPop;
import com.talrivel.saas.widget.ExamExitPop;
import com.talrivel.saas.widget.ExamFinishPop;
import com.talrivel.saas.widget.ExamPausePop;
import com.talrivel.saas.widget.ExamTimeFinishPop;
import com.talrivel.saas.widget.ExamUnFinishPop;
import com.talrivel.saas.widget.ExamWarningDialog;
import com.talrivel.saas.widget.UsualDialog;
import com.zzhoujay.richtext.RichText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the presenter's view and as the listener for every exam popup, so the popup buttons
 * call straight back into the clock and submit methods below.
 */
public class ExamActivity extends BaseActivity<ExamPresenter, ExamDetailEntity>
        implements ExamContract.View,
        ExamCardPop.OnCardItemClickLister,
        ExamPausePop.OnIsContinueClickListener,
        ExamFinishPop.OnExamFinishClickListener,
        ExamUnFinishPop.OnExamUnFinishClickListener,
        ExamExitPop.OnExamExitClickListener,
        ExamTimeFinishPop.OnExamTimeFinishClickListener,
        ExamErrorPop.OnExamErrorClickListener {

    @BindView(R.id.exam_title)
    TextView examTitle;
    @BindView(R.id.exam_time)
    TextView examTime;
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    /**
     * Shows the paper list from listAdapter, snapped to one item per swipe in initView.
     */
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.exam_correction)
    LinearLayout examCorrection;
    @BindView(R.id.collect_state_icon)
    ImageView collectStateIcon;

    /**
     * Its canBack() can veto leaving the screen, and it is paused in onPause.
     */
    @BindView(R.id.media_layout)
    BottomMediaView mediaView;

    /**
     * Id and type come from the detail entity and key every paper and question request;
     * examRecordId only drives the first detail request and reloadActivity.
     */
    private int examRecordId, paperId, catalogId, Id, planId;
    private int questionCount;
    private long courseId;
    /**
     * isCourse switches every submit between saveCourseExam and saveExamRecord, while isPlan is
     * only forwarded to the result screens.
     */
    private boolean isCourse, isPlan;
    /**
     * Elapsed milliseconds for the count-up clock; each tick of message 25 adds 1000, and
     * unRegisterSomething resets it to 0.
     */
    private long startTime = 0;
    /**
     * examTimeMillis is the time the server says was already spent; answerTimeMillis is the time
     * left, counted down in mode 1.
     */
    private long examTimeMillis, answerTimeMillis;
    /**
     * Created on the main thread during construction, so the tick methods it calls may touch
     * views; each tick method posts the next message itself, so one pending message keeps a clock
     * alive.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25:
                    updateExamTime();
                    break;
                case 26:
                    updateTrueExamTime();
                    break;
            }
        }
    };
    private ExamCardPop examCardPop;
    private ExamPausePop examPausePop;
    private ExamFinishPop examFinishPop;
    private ExamUnFinishPop examUnFinishPop;
    private ExamExitPop examExitPop;
    private ExamErrorPop examErrorPop;
    private ExamTimeFinishPop examTimeFinishPop;
    /**
     * Mirrors whether answers are shown, so onActivityResult calls showAnswer only when the
     * setting really changed.
     */
    private boolean isShowAnswer;
    /**
     * REQUESTCODE pairs with result code 802 in onActivityResult; currentPage and paperPage start
     * at 1 and count question pages and paper pages.
     */
    private int REQUESTCODE = 801, currentPage = 1, paperPage = 1, examType;
    private List<ExamQuestionEntity.EntityBean.ListBean> questionsList; //题目的实体类
    private ArrayList<Fragment> fragments; //所有的fragment
    private List<AnswerBean> answerList;    //所有题目的答案的实体类
    /**
     * Allowed time in minutes; multiplied by 60 to give the seconds sent when time runs out or a
     * leave warning forces a save.
     */
    private int answerTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_content);
    }

    @Override
    protected void reloadActivity() {
        // Starts again from the detail request, which again asks for the paper.
        mPresenter.getExamDetails(examRecordId);
    }

    /**
     * Each start overload sets only its own extras; initData falls back to 0 or false for every
     * extra left out.
     */
    public static void start(Context context, int examId) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examRecordId", examId);
        context.startActivity(intent);
    }

    public static void start(Context context, int examRecordId, String tag) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examRecordId", examRecordId);
        intent.putExtra("title", tag);
        context.startActivity(intent);
    }

    public static void start(Context context, int examRecordId, int paperId) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examRecordId", examRecordId);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }

    public static void start(Context context, int examRecordId, boolean isPlan) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examRecordId", examRecordId);
        intent.putExtra("isPlan", isPlan);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter.attachView(this, this);
        // Built with the clock text at this moment; showPauseWindowPop sets the real time before
        // each show.
        examPausePop = new ExamPausePop(this, examTime.getText().toString());
        examFinishPop = new ExamFinishPop(this);
        // Dismissing the finish, unfinish, exit or pause popup goes through onDismissListener,
        // which restarts the clock that the buttons stopped.
        examFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop = new ExamUnFinishPop(this);
        examExitPop = new ExamExitPop(this);
        examErrorPop = new ExamErrorPop(this);
        examErrorPop.setOnExamErrorClickListener(this);
        examTimeFinishPop = new ExamTimeFinishPop(this);
        examTimeFinishPop.setOnExamTimeFinishClickListener(this);
        examExitPop.setOnDismissListener(onDismissListener);
        examExitPop.setOnExamExitClickListener(this);
        examUnFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop.setOnExamUnFinishClickListener(this);
        examFinishPop.setOnExamFinishClickListener(this);
        examPausePop.setOnIsContinueClickListener(this);
        examPausePop.setOnDismissListener(onDismissListener);
        listview.setAdapter(listAdapter);
        //RecyclerView按页吸附滑动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // The snap helper makes the list settle on one item per swipe, like a pager.
        pagerSnapHelper.attachToRecyclerView(listview);
        // Load-more bumps the page before asking for it; setExamPaper rolls paperPage back if
        // that page fails.
        listAdapter.setOnLoadMoreListener(() -> {
            paperPage++;
            mPresenter.getExamPaper(type, Id, paperPage);
        }, listview);
    }

    /**
     * Restarts the tick of the active clock after a popup closes; for exam types 2 and 3 the clock
     * stays stopped.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (examType != 2 && examType != 3) {
                if (mode == 1) {
                    updateTrueExamTime();
                } else {
                    updateExamTime();
                }
            }
        }
    };

    /**
     * With mode 1 the countdown (message 26) runs; with any other mode the count-up clock (message
     * 25) runs, and mode 2 also turns answers on once all questions have loaded.
     */
    private int type, mode;

    @Override
    public ExamPresenter getPresenter() {
        return new ExamPresenter(this);
    }

    @Override
    protected void initData() {
        // Missing ids default to 0, and course and catalog ids to -1; these values are sent to the
        // presenter as they are.
        examRecordId = getIntent().getIntExtra("examRecordId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        isCourse = getIntent().getBooleanExtra("Course", false);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
        // This single Message object is reused by every showAnswer post.
        message = new Message();
        questionsList = new ArrayList<>();
        answerList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Course practice goes straight to getCourseExam; every other start begins with the exam
        // record details.
        if (isCourse) {//是随堂练习
            examTitle.setText("随堂练习");
            mPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(catalogId), planId);
        } else { //不是随堂练习
            mPresenter.getExamDetails(examRecordId);
        }
    }


    /**
     * Milliseconds spent in mode 1; each countdown tick adds 1000, and submits add it to the
     * earlier time.
     */
    private long trueAnswerTime;

    /**
     * Hides the settings button and the clock text, while the clock itself keeps ticking.
     */
    private void changeSettingUI() {
        examSetting.setVisibility(View.GONE);
        examTime.setVisibility(View.GONE);
    }

    /**
     * Running question number across all pages, so with 10 questions per page the third question
     * of page 2 gets 13.
     */
    int index = 0;

    /**
     * On success it copies the leave and copy limits, asks for the paper at the current page, sets
     * the title by exam type and starts the matching clock; on failure it only shows the message.
     */
    @Override
    public void setExamDetails(boolean b, String message, ExamDetailEntity.EntityBean bean, int maxLeaveCount, int maxLeaveTime, boolean canLeave, boolean canCopy) {
        if (b) {
            this.maxLeaveCount = maxLeaveCount;
            this.maxLeaveTime = maxLeaveTime;
            this.canLeave = canLeave;
            this.canCopy = canCopy;
            type = bean.getType();
            Id = bean.getId();
            mPresenter.getExamPaper(type, Id, paperPage);
            mode = bean.getMode();
            examType = bean.getType();
            // Types 1 and 4 always hide the settings and clock; types 2 and 3 hide them only in
            // mode 1; type 3 also uses the title extra when one was passed.
            switch (examType) {
                case 1:
                    changeSettingUI();
                    examTitle.setText(bean.getName());
                    break;
                case 2:
                    if (mode == 1) {
                        changeSettingUI();
                    }
                    break;
                case 3: //错题练习
                    if (mode == 1) {
                        changeSettingUI();
                    }
                    if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                        examTitle.setText("错题练习");
                    } else {
                        examTitle.setText(getIntent().getStringExtra("title"));
                    }
                    break;
                case 4:
                    changeSettingUI();
                    examTitle.setText(bean.getName());
                    break;
            }
            if (mode == 1) {
                // answerTime is in minutes and getExamTime in seconds already spent, so 30 minutes
                // with 120 seconds used gives 1,800,000 - 120,000 = 1,680,000 ms, shown as 28
                // minutes left.
                answerTime = bean.getAnswerTime();
                examTimeMillis = bean.getExamTime() * 1000;
                answerTimeMillis = answerTime * 1000 * 60 - examTimeMillis;
                updateTrueExamTime();
            } else {
                updateExamTime();
            }
            // The total passed to every question fragment along with its own number.
            questionCount = bean.getQuestionCount();
            recordId = bean.getId();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page 1 replaces the list and later pages append; isMore decides whether load-more stays open
     * or ends.
     */
    @Override
    public void setExamPaper(boolean b, String message, List<ExamPaperEntity.ListBean> data, int page, boolean isMore) {
        if (b) {
            if (paperPage == 1) {
                listAdapter.setNewData(data);
            } else {
                listAdapter.addData(data);
            }
            if (isMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Undoes the increment from the load-more listener so the next attempt asks for the
            // same page.
            paperPage--;
            listAdapter.loadMoreFail();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDataSuccess(ExamDetailEntity examDetailEntity) {
        // Leave and copy rules come from the exam paper: a zero noScape means leaving is allowed
        // and a zero noCopy means copying is allowed. The leave limits are read only when leaving
        // is restricted; otherwise they keep their defaults of 0.
        if (examDetailEntity.getEntity().getExamPaper() != null) {
            //true就是可以离开，false就是不能离开
            canLeave = examDetailEntity.getEntity().getExamPaper().getNoScape() == 0 ? true : false;
            //true就是可以复制，false就是不能复制
            canCopy = examDetailEntity.getEntity().getExamPaper().getNoCopy() == 0 ? true : false;
            if (!canLeave) {
                maxLeaveCount = examDetailEntity.getEntity().getExamPaper().getNoScapeNum();
                maxLeaveTime = examDetailEntity.getEntity().getExamPaper().getNoScapeTime();
            }
        }
        type = examDetailEntity.getEntity().getType();
        Id = examDetailEntity.getEntity().getId();
        // The loading view is replaced by content in setExamQuestion after the last question page
        // arrives.
        showLoadingView();
        mode = examDetailEntity.getEntity().getMode();
        examType = examDetailEntity.getEntity().getType();
        // Same title and visibility rules as in setExamDetails.
        switch (examType) {
            case 1:
                changeSettingUI();
                examTitle.setText(examDetailEntity.getEntity().getName());
                break;
            case 2:
                if (mode == 1) {
                    changeSettingUI();
                }
                break;
            case 3: //错题练习
                if (mode == 1) {
                    changeSettingUI();
                }

                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    examTitle.setText("错题练习");
                } else {
                    examTitle.setText(getIntent().getStringExtra("title"));
                }
                break;
            case 4:
                changeSettingUI();
                examTitle.setText(examDetailEntity.getEntity().getName());
                break;
        }
        // Same clock setup as in setExamDetails; because each tick method first drops any pending
        // tick, calling this again restarts the clock from the new values and does not double its
        // speed.
        if (mode == 1) {
            answerTime = examDetailEntity.getEntity().getAnswerTime();
            examTimeMillis = examDetailEntity.getEntity().getExamTime() * 1000;
            answerTimeMillis = answerTime * 1000 * 60 - examTimeMillis;
            updateTrueExamTime();
        } else {
            updateExamTime();
        }
        questionCount = examDetailEntity.getEntity().getQuestionCount();
        recordId = examDetailEntity.getEntity().getId();
    }

    /**
     * Flattens the layered card data into one list: a header with the template name, then one
     * entry per card with its order number and answered flag. Two templates with 3 and 2 cards
     * give 2 headers + 5 cards = 7 entries. Until this popup exists, settings and submit only show
     * a toast, and the answer sheet does nothing.
     */
    @Override
    public void setExamCard(ExamAnswerCardEntity examCardEntity) {
        ArrayList<ExamCardSection> newData = new ArrayList<>();
        int size = examCardEntity.getEntity().getLayeredCardDataList().size();
        for (int i = 0; i < size; i++) {
            newData.add(new ExamCardSection(true, examCardEntity
                    .getEntity().getLayeredCardDataList().get(i).getTemplateName()));
            int iSize = examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().size();
            for (int j = 0; j < iSize; j++) {
                newData.add(new ExamCardSection(new ExamCardEntity(
                        examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).getOrderlyIndex(),
                        examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).isAnswer())));

            }
        }
        examCardPop = new ExamCardPop(this, newData);
        examCardPop.setOnCardItemClickListener(this);
    }


    @Override
    public void setExamQuestion(ExamQuestionEntity examQuestionEntity, boolean b, String message) {
        // A failed load opens a dialog that ignores back and outside taps; confirming it closes
        // the screen.
        if (!b) {
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage(message);
            usualDialog.setOnKeyBack(false);
            usualDialog.setCanceledOnTouchOutside(false);
            usualDialog.setPositiveColor(R.color.main_color);
            usualDialog.setOnPositiveClickListener("确定", () -> {
                finish();
            });
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
            return;
        }

        // Each question adds one entry to questionsList, fragments, markList and answerList in the
        // same order, so a position from an answer event indexes all four.
        for (int i = 0; i < examQuestionEntity.getEntity().getList().size(); i++) {
            questionsList.add(examQuestionEntity.getEntity().getList().get(i));
            index++;
            ExamQuestionEntity.EntityBean.ListBean listBean = examQuestionEntity.getEntity().getList().get(i);
            ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean userAnswerJsonBean = examQuestionEntity.getEntity().getList().get(i).getUserAnswerJson();
            // Each fragment gets the total count, its 1-based number, the mode, the copy flag and
            // the question itself.
            ExamContentFragment contentFragment = new ExamContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
            bundle.putInt(Constant.EXAM_NOW_NUM, index);
            bundle.putInt("mode", mode);
            bundle.putBoolean("canCopy", canCopy);
            bundle.putSerializable(Constant.EXAM_DATA, listBean);
            contentFragment.setArguments(bundle);
            fragments.add(contentFragment);
            // A question with no saved note gets an empty note and time, hidden at first.
            markList.add(new Marks(listBean.getExamQuestionNote() != null ? listBean.getExamQuestionNote().getNote() : "",
                    listBean.getExamQuestionNote() != null ? listBean.getExamQuestionNote().getUpdateTime() : "", false));
            // Seeds answerList from the answer stored on the server, so a resumed record starts
            // with its earlier answers; type 1 is a single question, and any other type is treated
            // as compound.
            int templateType = userAnswerJsonBean.getType();
            AnswerBean answerBean = new AnswerBean();
            if (templateType == 1) { //为单题
                answerBean.setType(1);
                answerBean.setTypeValue(userAnswerJsonBean.getTypeValue());
                // Only the list that matches the question kind is copied, and the bean's other
                // answer fields stay unset.
                switch (userAnswerJsonBean.getTypeValue()) {
                    case 1://单选
                    case 2://多选
                    case 3://判断
                        answerBean.setAnswerOptList(userAnswerJsonBean.getAnswerOptList());
                        break;
                    case 4://填空
                        answerBean.setAnswerBlankList(userAnswerJsonBean.getAnswerBlankList());
                        break;
                    case 5://问答
                        answerBean.setSpecialAnswer(userAnswerJsonBean.getUserSpecialAnswer());
                        break;
                }
            } else {//为复合
                answerBean.setType(2);
                List<AnswerBean.SubAnswerListBean> subAnswerList = new ArrayList<>();
                // Sub-answers are numbered from 1 in list order, and each one is marked as a
                // single question.
                for (int j = 0, size = userAnswerJsonBean.getSubAnswerList().size(); j < size; j++) {
                    AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
                    subAnswerListBean.setTypeValue(userAnswerJsonBean.getSubAnswerList().get(j).getTypeValue());
                    subAnswerListBean.setIndex(j + 1);
                    subAnswerListBean.setType(1);
                    switch (userAnswerJsonBean.getSubAnswerList().get(j).getTypeValue()) {
                        case 1://单选
                        case 2://多选
                        case 3://判断
                            subAnswerListBean.setAnswerOptList(userAnswerJsonBean.getSubAnswerList().get(j).getAnswerOptList());
                            break;
                        case 4://填空
                            subAnswerListBean.setAnswerBlankList(userAnswerJsonBean.getSubAnswerList().get(j).getAnswerBlankList());
                            break;
                        case 5://问答
                            subAnswerListBean.setSpecialAnswer(userAnswerJsonBean.getSubAnswerList().get(j).getUserSpecialAnswer());
                            break;
                    }
                    subAnswerList.add(subAnswerListBean);
                }
                answerBean.setSubAnswerList(subAnswerList);
            }
            answerList.add(answerBean);
        }

        // Keeps asking for the next question page until currentPage reaches the page count; only
        // then are the collect icon, answer display and content view set. With 3 pages this runs
        // for pages 1, 2 and 3 and finishes on the third.
        if (currentPage >= examQuestionEntity.getEntity().getPages()) {
            new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            // The collect icon reflects the first question only.
            if (!questionsList.isEmpty() && questionsList.get(0).isCollect()) {
                collectStateIcon.setImageResource(R.drawable.exam_collectioned);
            } else {
                collectStateIcon.setImageResource(R.drawable.exam_collection);
            }
            // Mode 2 starts with answers and the correction entry shown.
            if (mode == 2) {//显示答案
                showAnswer(true);
                isShowAnswer = true;
            }
            showContentView();
        } else {
            currentPage++;
            mPresenter.getExamQuestion(type, Id, currentPage);
        }
    }

    //设置考试时间显示
    private void updateTrueExamTime() {
        // Shows the time left before stepping it down, so the display trails the counter by one
        // second; trueAnswerTime grows by the same step, so the time spent and the time left
        // always add up to the starting amount.
        Log.i("wtf", "考试倒计时：" + TimeUtils.formateDuration(answerTimeMillis));
        examTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        //递减1000毫秒
        answerTimeMillis -= 1000L;
        trueAnswerTime += 1000L;
        //每隔1秒更新一次
        handler.removeMessages(26);
        // Dropping the pending tick before posting keeps only one tick in flight, even when
        // onRestart, a dismiss and a continue all restart the clock.
        handler.sendEmptyMessageDelayed(26, 1000L);
        // With 2,000 ms left, this call shows 2 s and leaves 1,000; the next call shows 1 s,
        // reaches 0, stops the tick and opens the time-up popup.
        if (answerTimeMillis <= 0) {
            handler.removeMessages(26);
            examTimeFinishPop.showPopupWindow();
        }
    }

    private void updateExamTime() {
        // Counts up from startTime, and nothing here stops this clock at a limit.
        examTime.setText(TimeUtils.formateDuration(startTime));
        startTime += 1000L;//递增1000毫秒
        //每隔1秒更新一次
        handler.removeMessages(25);
        handler.sendEmptyMessageDelayed(25, 1000L);
    }

    /**
     * Closes any leave warning before showing the error.
     */
    @Override
    public void showDataError(String message) {
        examWarningDialog.cancel();
        showShortToast(message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage message) {
        // Handles a change to a question without sub-questions: it updates the answer card,
        // rebuilds that question's AnswerBean and saves it at once.
        int position = message.position;
        // The question kind comes from the loaded question's template, not from the message;
        // message.type is read only for kind 6.
        int templateType = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        String mAnswer = message.answer;
        if (templateType == 1 || templateType == 3) { //单选、判断
            for (int i = 0; i < fragments.size(); i++) {
            }
        }
        // The card counts as answered when there is answer text or any multi entry; card numbers
        // are 1-based, hence position + 1.
        if (!TextUtils.isEmpty(mAnswer) || message.multi.size() > 0) {
            examCardPop.updateCard(position + 1, true);
        } else {
            examCardPop.updateCard(position + 1, false);
        }

        // Edits the bean stored in answerList in place, so the list always holds the latest answer
        // sent for each question.
        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(1);
        switch (templateType) {
            case 1://单选
            case 3://判断
            {
                List<String> answerOptList = new ArrayList<>();
                answerOptList.add(mAnswer);
                answerBean.setAnswerOptList(answerOptList);
                break;
            }
            case 2://多选
                answerBean.setAnswerOptList(message.multi);
                break;
            case 4://填空
                answerBean.setAnswerBlankList(message.multi);
                break;
            case 5://问答
                answerBean.setSpecialAnswer(mAnswer);
                break;
            case 6://复合题
                // For kind 6 the sub-answer list is cleared and the bean takes its kind from
                // message.type, so a compound question saved here carries one flat answer.
                answerBean.setTypeValue(6);
                answerBean.setSubAnswerList(null);
                switch (message.type) {//单题
                    case 1:
                        answerBean.setTypeValue(1);
                        List<String> answerOptList1 = new ArrayList<>();
                        answerOptList1.add(mAnswer);
                        answerBean.setAnswerOptList(answerOptList1);
                        break;
                    case 2:
                        answerBean.setTypeValue(2);
                        answerBean.setAnswerOptList(message.multi);
                        break;
                    case 3:
                        answerBean.setTypeValue(3);
                        List<String> answerOptList = new ArrayList<>();
                        answerOptList.add(mAnswer);
                        answerBean.setAnswerOptList(answerOptList);
                        break;
                    case 4:
                        answerBean.setTypeValue(4);
                        answerBean.setAnswerBlankList(message.multi);
                        break;
                    case 5:
                        answerBean.setTypeValue(5);
                        answerBean.setAnswerBlankList(null);
                        answerBean.setAnswerOptList(null);
                        answerBean.setSpecialAnswer(mAnswer);
                        break;
                }
                break;
        }
        // The JSON is URL-encoded as UTF-8 before it is sent; Java always supports UTF-8, so the
        // catch only logs.
        String answerJson = new Gson().toJson(answerBean);
        try {
            String newAnswerJson = URLEncoder.encode(answerJson, "utf-8");
            Log.i("wtf", "无子题answerJson:" + answerJson);
            mPresenter.saveQuestionRecord(String.valueOf(message.examRecordId), String.valueOf(message.questionId), newAnswerJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + answerJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage message) {
        // Handles an answer for one sub-question of a compound question and saves it at once.
        int position = message.position;
        questionsList.get(position).getExamQuestion().getId();
        int templateType = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        if (TextUtils.isEmpty(message.answer) && message.multi.size() <= 0) {
            examCardPop.updateCard(position + 1, false);
        } else {
            examCardPop.updateCard(position + 1, true);
        }

        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(2);
        answerBean.setTypeValue(templateType);
        // The saved bean's sub-answer list becomes a one-entry list holding only this
        // sub-question, under the index given in the message.
        List<AnswerBean.SubAnswerListBean> subAnswerList = new ArrayList<>();
        AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
        subAnswerListBean.setIndex(message.index);
        subAnswerListBean.setType(1);
        subAnswerListBean.setTypeValue(message.type);
        // Kinds 1 and 3 send the single answer as a one-element option list, kind 2 sends the
        // multi list as options, kind 4 as blanks and kind 5 as free text.
        switch (message.type) {
            case 1:
            case 3:
                List<String> answerOptList = new ArrayList<>();
                answerOptList.add(message.answer);
                subAnswerListBean.setAnswerOptList(answerOptList);
                break;
            case 2:
                subAnswerListBean.setAnswerOptList(message.multi);
                break;
            case 4:
                subAnswerListBean.setAnswerBlankList(message.multi);
                break;
            case 5:
                subAnswerListBean.setSpecialAnswer(message.answer);
                break;
        }
        subAnswerList.add(subAnswerListBean);
        answerBean.setSubAnswerList(subAnswerList);
        String answerJson = new Gson().toJson(answerBean);
        try {
            String newAnswerJson = URLEncoder.encode(answerJson, "utf-8");
            Log.i("wtf", "有子题answerJson:" + answerJson);
            mPresenter.saveQuestionRecord(String.valueOf(message.examRecordId), String.valueOf(message.questionId), newAnswerJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + answerJson);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Unregisters from EventBus, resets the count-up clock, clears every pending handler
        // message, then clears and recycles RichText.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startTime = 0;
        if (mode == 1) {
            handler.removeMessages(26);
        } else if (mode == 2) {
            handler.removeMessages(25);
        }
        // Clears everything on this handler, including the tick removed just above and any other
        // posted message.
        handler.removeCallbacksAndMessages(null);

        RichText.clear(this);
        RichText.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the switch-screen helper check how long the user was away after onPause started it.
        examWarning.check();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the clock stopped in onPause; when mode is neither 1 nor 2, neither branch runs.
        if (handler != null && mode == 1) {
            updateTrueExamTime();
        } else if (handler != null && mode == 2) {
            updateExamTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaView.pause();
        // Starts the away timer only when leaving is restricted and the warning dialog is not
        // already showing.
        if (!canLeave && !examWarningDialog.isVisible()) {
            examWarning.start(maxLeaveTime, maxLeaveCount);
        }

        // Stops the clock while the screen is hidden, so time away is not counted.
        if (handler != null && mode == 1) {
            handler.removeMessages(26);
        } else if (handler != null && mode == 2) {
            handler.removeMessages(25);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 802 for REQUESTCODE from the settings screen is handled, and the answer
        // display changes only when the returned flag differs.
        if (resultCode == 802 && requestCode == REQUESTCODE) {
            boolean isShow = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            if (isShow != isShowAnswer) {
                isShowAnswer = isShow;
                showAnswer(isShowAnswer);
            }
        }
    }

    private void showAnswer(boolean isAnswer) {//是否显示答案和解析
        // Shows or hides the correction entry and pushes the flag into every question fragment,
        // then posts the shared message with what 101 and the flag so other subscribers follow.
        if (isAnswer) {
            examCorrection.setVisibility(View.VISIBLE);
            for (Fragment fragment : fragments) {
                ((ExamContentFragment) fragment).setShowAnswer(isAnswer);
            }
            message.what = 101;
            message.obj = isAnswer;
            EventBus.getDefault().post(message);
        } else {
            examCorrection.setVisibility(View.GONE);
            for (Fragment fragment : fragments) {
                ((ExamContentFragment) fragment).setShowAnswer(isAnswer);
            }
            message.what = 101;
            message.obj = isAnswer;
            EventBus.getDefault().post(message);
        }
    }

    public void onViewClicked(View view) {
        // Back, submit and the clock text stop the active tick before opening a popup; the dismiss
        // listener or a continue button restarts it.
        switch (view.getId()) {
            case R.id.exam_back://返回
                // The media view can veto leaving the screen.
                if (!mediaView.canBack()) {
                    return;
                }
                if (mode == 1) {
                    handler.removeMessages(26);
                } else if (mode == 2) {
                    handler.removeMessages(25);
                }
                //退出页面
                if (examExitPop != null) {
                    examExitPop.showPopupWindow();
                } else {
                    finish();
                }
                break;
            case R.id.exam_correction://纠错
                Bundle errorBundle = new Bundle();
                startActivity(ErrorCorrectionActivity.class, errorBundle);
                break;
            case R.id.exam_setting:
                // Settings opens only after the card popup exists, which shows that the exam data
                // has loaded.
                if (examCardPop != null) {
                    Bundle settingBundle = new Bundle();
                    settingBundle.putBoolean(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
                    startActivityForResult(ExamSettingActivity.class, settingBundle, REQUESTCODE);
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }
                break;
            case R.id.exam_answer_sheet: //答题卡
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.exam_submit:
                if (examCardPop != null) {
                    if (mode == 1) {
                        handler.removeMessages(26);
                    } else if (mode == 2) {
                        handler.removeMessages(25);
                    }
                    // An unanswered card chooses the unfinished confirmation; both popups end in a
                    // save with the finished status.
                    if (examCardPop.isExitUnFinishQuestion()) {
                        examUnFinishPop.showPopupWindow();  //未做完弹框
                    } else {
                        examFinishPop.showPopupWindow();  //做完了弹框确认提交
                    }
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }
                break;
            case R.id.exam_collect: //收藏
                if (!questionsList.isEmpty()) {
                }
                break;
            case R.id.exam_time:
                // Tapping the clock toggles the pause popup.
                showPauseWindowPop();
                break;
        }
    }

    private void showPauseWindowPop() {
        // Toggles the pause popup. Mode 1 shows the time spent (trueAnswerTime), not the time
        // left; mode 2 shows the current clock text; other modes keep the popup's earlier text.
        if (examPausePop.isShowing()) {
            examPausePop.dismiss();
        } else {
            if (mode == 1) {
                handler.removeMessages(26);
                examPausePop.setPauseTime(TimeUtils.formateDuration(trueAnswerTime));
            } else if (mode == 2) {
                handler.removeMessages(25);
                examPausePop.setPauseTime(examTime.getText().toString());
            }
            examPausePop.showPopupWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same path as the on-screen back button: a media veto, stopping the
        // tick, then an exit confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mediaView.canBack()) {
                return false;
            }
            if (mode == 1) {
                handler.removeMessages(26);
            } else if (mode == 2) {
                handler.removeMessages(25);
            }
            //退出页面
            if (examExitPop != null) {
                examExitPop.showPopupWindow();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onCardItemClick(int position) {
    }

    @Override
    public void onIsContinueClick(boolean isContinue) {
        // From the pause popup: continuing restarts the clock, while quitting saves the record as
        // unfinished only when some question is unanswered, then closes.
        if (!isContinue) {
            if (examCardPop != null) {
                if (examCardPop.isExitUnFinishQuestion()) {
                    //退出页面
                    if (mode == 1) {
                        // Seconds sent are the time spent here plus the time spent earlier, each
                        // rounded down on its own; 90,500 ms here and 120,000 ms earlier give 90 +
                        // 120 = 210.
                        long answerSecond = trueAnswerTime / 1000L;
                        long examSecond = examTimeMillis / 1000L;
                        long timeSecond = answerSecond + examSecond;
                        if (!isCourse) {
                            mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_UN_FINISH, 0);
                        } else {
                            mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                        }
                    } else {
                        // Outside mode 1, the count-up clock startTime supplies the time spent
                        // here.
                        long answerSecond = startTime / 1000L;
                        long examSecond = examTimeMillis / 1000L;
                        long timeSecond = answerSecond + examSecond;
                        if (!isCourse) {
                            mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_UN_FINISH, 0);
                        } else {
                            mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                        }
                    }
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            if (handler != null && mode == 1) {
                updateTrueExamTime();
            } else if (handler != null && mode == 2) {
                updateExamTime();
            }
        }
    }

    @Override
    public void saveExamRecordSuccess(PublicEntity publicEntity) {
        // A pending leave warning is closed once the save returns.
        examWarningDialog.cancel();
        // Status 1 closes the screen and posts plan status 3. Any other status posts 2 and opens a
        // result screen chosen by marking, then marked, else the report, passing the record id,
        // exam type and plan flag; the review screen gets no extras.
        if (publicEntity.getEntity().getStatus() == 1) {
            finish();
            UpdatePlanStatus planStatus = new UpdatePlanStatus(3);
            EventBus.getDefault().post(planStatus);
        } else {
            UpdatePlanStatus planStatus = new UpdatePlanStatus(2);
            EventBus.getDefault().post(planStatus);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean("isPlan", isPlan);
            if (publicEntity.getEntity().getMarking() == 1) {
                startActivity(BackstageReviewActivity.class);
            } else if (publicEntity.getEntity().getMarked() == 1) {
                startActivity(SelfEvaluationActivity.class, bundle);
            } else {
                startActivity(ExamExerciseReportActivity.class, bundle);
            }
        }
    }

    @Override
    public void saveCourseExam(ExamForCourseEntity entity) {
        // Shows a pass or fail popup with the required and the achieved score percentages; closing
        // either one finishes the screen.
        examWarningDialog.cancel();
        if (entity.isAdopt()) {
            CourseExamSuccessPop successPop = new CourseExamSuccessPop(this);
            successPop.setOnExamExitClickListener(new CourseExamSuccessPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            successPop.setInfo("恭喜，本节随堂练习顺利通过！设定得分率：" + entity.getScorePercent() + "%，你的得分率：" + entity.getUserPercent() + "%");
            successPop.showPopupWindow();
        } else {
            CourseExamPop examPop = new CourseExamPop(this);
            examPop.setOnExamExitClickListener(new CourseExamPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            examPop.setInfo("对不起，本节随堂练习未通过！设定得分率：" + entity.getScorePercent() + "%，你的得分率：" + entity.getUserPercent() + "%");
            examPop.showPopupWindow();
        }
    }

    @Override
    public void showExamErrorData(ExamQusDetailsEntity examQusDetailsEntity) {
        // Kept so onExamErrorClick can choose the next step by comparing it with fixed constants.
        examErrorMessage = examQusDetailsEntity.getMessage();
        examErrorPop.setErrorTitle(examErrorMessage);
        examErrorPop.showPopupWindow();
    }

    @Override
    public void onExamFinishClick() {
        //完成考试
        if (mode == 1) {
            long answerSecond = trueAnswerTime / 1000L;
            long examSecond = examTimeMillis / 1000L;
            long timeSecond = answerSecond + examSecond;
            if (!isCourse) {
                mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_FINISH, 0);
            } else {
                mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long answerSecond = startTime / 1000L;
            long examSecond = examTimeMillis / 1000L;
            long timeSecond = answerSecond + examSecond;
            if (!isCourse) {
                mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_FINISH, 0);
            } else {
                mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examFinishPop.dismiss();
    }

    @Override
    public void onExamUnFinishClick() {
        //完成考试
        if (mode == 1) {
            long answerSecond = trueAnswerTime / 1000L;
            long examSecond = examTimeMillis / 1000L;
            long timeSecond = answerSecond + examSecond;
            if (isCourse) {
                mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            } else {
                mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_FINISH, 0);
            }
        } else {
            long answerSecond = startTime / 1000L;
            long examSecond = examTimeMillis / 1000L;
            long timeSecond = answerSecond + examSecond;
            if (isCourse) {
                mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            } else {
                mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_FINISH, 0);
            }
        }
        examUnFinishPop.dismiss();
    }

    @Override
    public void onExamContinueClick() {
        //继续考试
        if (mode == 1) {
            handler.removeMessages(26);
            handler.sendEmptyMessageDelayed(26, 1000L);
        } else {
            handler.removeMessages(25);
            handler.sendEmptyMessageDelayed(25, 1000L);
        }
    }

    @Override
    public void onExamDoneContinueClick() {
        //继续考试
        if (mode == 1) {
            handler.removeMessages(26);
            handler.sendEmptyMessageDelayed(26, 1000L);
        } else {
            handler.removeMessages(25);
            handler.sendEmptyMessageDelayed(25, 1000L);
        }
    }

    @Override
    public void onExamExitContinueClick() {
        //继续考试
        if (mode == 1) {
            handler.removeMessages(26);
            handler.sendEmptyMessageDelayed(26, 1000L);
        } else {
            handler.removeMessages(25);
            handler.sendEmptyMessageDelayed(25, 1000L);
        }
    }

    @Override
    public void onExamExitClick() {
        //退出考试
        if (mode == 1) {
            long answerSecond = trueAnswerTime / 1000L;
            long examSecond = examTimeMillis / 1000L;
            long timeSecond = answerSecond + examSecond;
            if (!isCourse) {
                mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_UN_FINISH, 0);
            } else {
                mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long answerSecond = startTime / 1000L;
            long examSecond = examTimeMillis / 1000L;
            long timeSecond = answerSecond + examSecond;
            if (!isCourse) {
                mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(timeSecond), Constant.EXAM_UN_FINISH, 0);
            } else {
                mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examExitPop.dismiss();
    }

    @Override
    public void onExamTimeFinishClick() {
        // Sends the full allowed time, answerTime * 60 seconds, in place of the counted time; for
        // example, 30 minutes gives 1800.
        if (isCourse) {
            mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
        } else {
            mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(answerTime * 60), Constant.EXAM_FINISH, 0);
        }
    }

    /**
     * Set only in showExamErrorData and read in onExamErrorClick.
     */
    private String examErrorMessage;

    @Override
    public void onExamErrorClick() {
        // Both purchase messages open the order screen for paperId, the login message opens the
        // login screen, and any other message just closes the screen.
        if (examErrorMessage.equals(Constant.EXAM_NO_BUY)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_BUY_AGAIN)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_NO_LOGIN)) {
            startActivity(LoginActivity.class, bundleHere);
            finish();
        } else {
            finish();
        }
    }



    @Override
    public void questionCollection(boolean status, String message, boolean isAdd) {
        // Always shows the server's message; the icon changes only on success, filled when the
        // question is added and empty when it is removed.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (status) {
            if (isAdd) {
                collectStateIcon.setImageResource(R.drawable.exam_collectioned);
            } else {
                collectStateIcon.setImageResource(R.drawable.exam_collection);
            }
        }
    }

    private void gotoBuy() {
        // Uses paperId from the start intent and the exam order type; a start without paperId
        // sends 0.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
        startActivity(SubmitOrderActivity.class, bundle);
    }

    /**
     * Leaving and copying are allowed by default until the exam data says otherwise, and the leave
     * limits stay 0 unless leaving is restricted.
     */
    private boolean canLeave = true;
    private boolean canCopy = true;
    private int maxLeaveCount = 0;
    private int maxLeaveTime = 0;
    private int recordId;//用来提交 saveCourseExam 和 saveExamRecord
    /**
     * Created in initData and reused for every showAnswer post.
     */
    private Message message;

    /**
     * Created with the activity so that onPause, the save callbacks and showDataError can use or
     * cancel it at any time.
     */
    ExamWarningDialog examWarningDialog = new ExamWarningDialog();
    /**
     * Started in onPause when leaving is restricted, checked in onResume and cancelled in
     * onDestroy; onWarning shows the time and count still allowed.
     */
    SwitchScreenWarningHelper examWarning = new SwitchScreenWarningHelper() {

        @Override
        protected void onWarning(int timeLeft, int totalLeft, boolean needSave) {
            examWarningDialog.setWaringConfig(timeLeft, totalLeft, needSave);
            examWarningDialog.show(getSupportFragmentManager(), "");
            // When the helper asks for a save, the record is submitted four seconds later with the
            // finished status, the full allowed time in mode 1 (else the time spent) and a last
            // argument of 1; this runs on a new
            // Handler, so clearing the activity's handler does not cancel it.
            if (needSave) {
                new Handler().postDelayed(() -> {
                    if (isCourse) {
                        mPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                    } else {
                        mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(mode == 1 ? answerTime * 60 : startTime / 1000L + examTimeMillis / 1000L), Constant.EXAM_FINISH, 1);
                    }
                }, 4 * 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the switch-screen helper so it cannot warn after the screen is gone.
        examWarning.cancel();
    }

    /**
     * One note entry per loaded question, filled in setExamQuestion in the same order as
     * questionsList.
     */
    private final List<Marks> markList = new ArrayList<>();
    /**
     * Created with the activity so initView can attach it and register load-more.
     */
    private ExamPaperAdapter listAdapter = new ExamPaperAdapter();

    public void setMark(String mark, String updateTime, int position) {
        // Positions outside the loaded notes are ignored, so a call before the questions load does
        // nothing.
        if (markList.isEmpty() || markList.size() <= position) {
            return;
        }
        markList.get(position).setMark(mark);
        markList.get(position).setTime(updateTime);
    }

    public void setMarkShow(boolean show, int position) {
        // Same bounds rule as setMark; only the visibility flag changes.
        if (markList.isEmpty() || markList.size() <= position) {
            return;
        }
        markList.get(position).setShow(show);
    }

    public String getMarkContent(int position) {
        // Returns an empty string for any position that has no loaded note.
        if (markList.isEmpty() || markList.size() <= position) {
            return "";
        }
        return markList.get(position).getMark();
    }

    public String getMarkTime(int position) {
        // Returns an empty string for any position that has no loaded note.
        if (markList.isEmpty() || markList.size() <= position) {
            return "";
        }
        return markList.get(position).getTime();
    }

    public boolean getMarkShow(int position) {
        // Returns false for any position that has no loaded note, so unloaded notes read as
        // hidden.
        if (markList.isEmpty() || markList.size() <= position) {
            return false;
        }
        return markList.get(position).isShow();
    }

    public void showMedia(String url, String title, int position) {
        // Plays the given media in the bottom view, whose canBack() then decides whether back may
        // leave the screen.
        mediaView.show(url, title, position);
    }
}
