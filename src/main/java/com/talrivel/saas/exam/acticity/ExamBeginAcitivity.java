/*
 * The exam screen, opened by every start of a record (past paper, knowledge point, mistake and
 * collection practice, custom paper, plan, redo, homework) with its record id, or in "Course" mode
 * with a lesson (courseId, CATALOG_ID, PLAN_ID) for its in-class exercise. It opens the record,
 * loads its questions page by page into one ExamContentFragment each (ViewPager) and the answer
 * card, keeps the clock (mode 1 counts the answer time down, other modes count up), saves each
 * answer as soon as an ExamNormalAnswerMessage / ExamSubAnswerMessage arrives, and hands the record
 * in (finished) or leaves it (unfinished) through the popups; then the marking notice, the
 * self-marking or the report follows. Refusals to open (not bought, attempts used up, not logged in)
 * lead to the order or login screen. The fragments reach the notes (getMark*, setMark*) and the
 * two media players (audioManager, videoManager, changeScreenOrientation) through this activity.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.contract.ExamBeginContract;
import com.talrivel.saas.exam.entity.AnswerBean;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamAnswerCardEntity;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.Marks;
import com.talrivel.saas.exam.entity.UpdatePlanStatus;
import com.talrivel.saas.exam.fragment.ExamContentFragment;
import com.talrivel.saas.exam.presenter.ExamBeginPresenter;
import com.talrivel.saas.exam.utils.SwitchScreenWarningHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ExamMediaManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the popups' clicks itself; each popup is built once in initView and points its listener
 * back here.
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, ExamQusDetailsEntity> implements ExamBeginContract.View,
        ExamCardPop.OnCardItemClickLister, ExamPausePop.OnIsContinueClickListener, ExamFinishPop.OnExamFinishClickListener,
        ExamUnFinishPop.OnExamUnFinishClickListener, ExamExitPop.OnExamExitClickListener,
        ExamTimeFinishPop.OnExamTimeFinishClickListener, ExamErrorPop.OnExamErrorClickListener {
    /**
     * The settings screen must finish with result code 802 and an intent for a change of the
     * show-answer switch to apply.
     */
    private static final int SETTING_REQUEST = 801, SETTING_RESULT = 802;

    TextView examTitleName;
    ImageView examSetting;
    ImageView collectionIcon;
    ViewPager examViewpager;
    TextView examAnswerTime;
    TextView examTrueAnswerTime;
    LinearLayout bottomBtn;
    LinearLayout examChangeAnswer;
    SurfaceView examSurfaceView;
    ImageView examVideoPlay;
    TextView examVideoPosition;
    TextView examVideoDuration;
    SeekBar examVideoSeekBar;
    ImageView examVideoFull;
    FrameLayout examVideoContent;
    ProgressBar examVideoProgress;
    LinearLayout controllerContent;

    /** The players of the questions' audio and video; the fragments and sub-question rows use them. */
    public ExamMediaManager audioManager = new ExamMediaManager();
    public ExamMediaManager videoManager = new ExamMediaManager();

    /**
     * currentPage is the next page of questions to ask for; it restarts at 1 whenever
     * showDataSuccess runs.
     */
    private int recordId, type, mode, answerTime, questionCount, paperId, currentPage = 1;
    /**
     * canCopy and canLeave stay true unless the paper sets noCopy or noScape to something other
     * than 0; handingIn stays set while a hand-in request is out.
     */
    private boolean isCourse, isPlan, isShowAnswer, canCopy = true, canLeave = true, handingIn;
    private int collectPosition;
    /**
     * The limits from the paper passed to the leave warning; both stay 0 when the record has no
     * paper.
     */
    private int maxLeaveCount, maxLeaveTime;
    /** Seconds spent on the record, earlier sessions included. */
    private long spent;
    private String examErrorMessage;
    /**
     * questions, fragments, answers and markList all grow together in setExamQuestion, so one
     * position indexes the same question in each.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * One AnswerBean per question, reused and overwritten by each new answer before it is sent.
     */
    private final List<AnswerBean> answers = new ArrayList<>();
    private final List<Marks> markList = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so the tick and the delayed auto hand-in run
     * there too.
     */
    private final Handler handler = new Handler();
    /**
     * One Runnable instance, so removeCallbacks(tick) finds any pending tick; a new lambda on each
     * post would not be removed.
     */
    private final Runnable tick = this::tick;
    private ExamCardPop examCardPop;
    private ExamPausePop examPausePop;
    private ExamFinishPop examFinishPop;
    private ExamUnFinishPop examUnFinishPop;
    private ExamExitPop examExitPop;
    private ExamTimeFinishPop examTimeFinishPop;
    private ExamErrorPop examErrorPop;
    private final ExamWarningDialog examWarningDialog = new ExamWarningDialog();
    /**
     * When onWarning comes with isAutoSubmit, the record is handed in as finished with cheat 1
     * after 4 seconds, the warning staying on screen meanwhile; handIn's own guard keeps a repeat
     * from sending twice.
     */
    private final SwitchScreenWarningHelper examWarning = new SwitchScreenWarningHelper() {
        @Override
        protected void onWarning(int remainingCount, int outTimeInSeconds, boolean isAutoSubmit) {
            examWarningDialog.setWaringConfig(remainingCount, outTimeInSeconds, isAutoSubmit);
            examWarningDialog.showAllowingStateLoss(getSupportFragmentManager(), "ExamWarningDialog");
            if (isAutoSubmit) {
                handler.postDelayed(() -> handIn(Constant.EXAM_FINISH, 1), 4000);
            }
        }
    };

    /** Opens a record made by one of the start requests. */
    public static void start(Context context, CreateCustomExamEntity.EntityBean exam) {
        // Records from the start requests are never plan records here.
        start(context, exam.getId(), false);
    }

    public static void startFromClasswork(Context context, int examRecordId) {
        start(context, examRecordId, false);
    }

    /** isPlan: the record belongs to an exam plan (the report then offers the way back to it). */
    public static void start(Context context, int examRecordId, boolean isPlan) {
        // These are the keys initData reads; a missing examRecordId reads as 0.
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        intent.putExtra("examRecordId", examRecordId);
        intent.putExtra("isPlan", isPlan);
        context.startActivity(intent);
    }

    @Override
    public ExamBeginPresenter getPresenter() {
        return new ExamBeginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_viewpager);
    }

    @Override
    protected void initView() {
        // Every popup is built once and reused; their clicks come back through the listener
        // methods below.
        examPausePop = new ExamPausePop(this, "");
        examPausePop.setOnIsContinueClickListener(this);
        examFinishPop = new ExamFinishPop(this);
        examFinishPop.setOnExamFinishClickListener(this);
        examUnFinishPop = new ExamUnFinishPop(this);
        examUnFinishPop.setOnExamUnFinishClickListener(this);
        examExitPop = new ExamExitPop(this);
        examExitPop.setOnExamExitClickListener(this);
        examTimeFinishPop = new ExamTimeFinishPop(this);
        examTimeFinishPop.setOnExamTimeFinishClickListener(this);
        examErrorPop = new ExamErrorPop(this);
        examErrorPop.setOnExamErrorClickListener(this);
        examViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCollect(position);
            }
        });
    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra("examRecordId", 0);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
        isCourse = getIntent().getBooleanExtra("Course", false);
        // Course mode asks for the lesson's exercise by course and catalog id (-1 when missing)
        // and plan id (0 when missing); otherwise the record is opened by id.
        if (isCourse) {
            examTitleName.setText("随堂练习");
            mPresenter.getCourseExam(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, -1)),
                    String.valueOf(getIntent().getIntExtra(Constant.CATALOG_ID, -1)), getIntent().getIntExtra("PLAN_ID", 0));
        } else {
            mPresenter.startExam(String.valueOf(recordId));
        }
    }

    @Override
    public void showDataSuccess(ExamQusDetailsEntity data) {
        ExamQusDetailsEntity.EntityBean bean = data.getEntity();
        // The server's record id replaces the extra, so course mode, which starts without one,
        // gets its id here.
        recordId = bean.getId();
        type = bean.getType();
        mode = bean.getMode();
        paperId = bean.getExamId();
        answerTime = bean.getAnswerTime();
        spent = bean.getExamTime();
        questionCount = bean.getQuestionCount();
        // Without a paper, copying and leaving stay allowed and both leave limits stay 0.
        if (bean.getExamPaper() != null) {
            canLeave = bean.getExamPaper().getNoScape() == 0;
            canCopy = bean.getExamPaper().getNoCopy() == 0;
            maxLeaveCount = bean.getExamPaper().getNoScapeNum();
            maxLeaveTime = bean.getExamPaper().getNoScapeTime();
        }
        if (!isCourse) {
            // The record's name is shown when it has one; otherwise type 3 shows 错题练习 and any
            // other type 练习.
            examTitleName.setText(TextUtils.isEmpty(bean.getName()) ? (type == 3 ? "错题练习" : "练习") : bean.getName());
        }
        // An exam (mode 1) counts its answer time down and shows no answers; practice counts up.
        examTrueAnswerTime.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        examAnswerTime.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        examSetting.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        // All per-question lists are emptied and paging restarts, so a repeated answer to the
        // start request rebuilds the screen instead of adding to it.
        questions.clear();
        fragments.clear();
        answers.clear();
        markList.clear();
        currentPage = 1;
        // The card and page 1 are asked for at once; neither waits for the other.
        mPresenter.getExamCard(recordId);
        mPresenter.getExamQuestion(type, recordId, currentPage);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity entity, boolean isReady, String message) {
        // A refused page ends in a modal dialog: back and outside taps are off, and its button
        // closes the screen.
        if (!isReady) {
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage(message);
            dialog.setOnKeyBack(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveColor(R.color.main_color);
            dialog.setOnPositiveClickListener("确定", this::finish);
            dialog.showAllowingStateLoss(getSupportFragmentManager(), "UsualDialog");
            return;
        }
        // Pages are appended, so a question's list position is its number across all pages minus
        // 1.
        for (ExamQuestionEntity.EntityBean.ListBean bean : entity.getEntity().getList()) {
            questions.add(bean);
            ExamContentFragment fragment = new ExamContentFragment();
            Bundle bundle = new Bundle();
            // The total shown is the record's questionCount, known before all pages arrive, and
            // the number is the question's place across pages, from 1.
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
            bundle.putInt(Constant.EXAM_NOW_NUM, questions.size());
            bundle.putInt("mode", mode);
            bundle.putBoolean("canCopy", canCopy);
            bundle.putSerializable(Constant.EXAM_DATA, bean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            ExamQuestionEntity.EntityBean.ListBean.ExamQuestionNoteBean note = bean.getExamQuestionNote();
            markList.add(new Marks(note != null ? note.getNote() : "", note != null ? note.getUpdateTime() : "", false));
            answers.add(new AnswerBean());
        }
        // Pages are fetched one after another: with 3 pages, page 1 asks for 2, page 2 asks for 3,
        // and only page 3 sets up the pager and starts the clock; with 0 or 1 page it goes on at
        // once.
        if (currentPage < entity.getEntity().getPages()) {
            currentPage++;
            mPresenter.getExamQuestion(type, recordId, currentPage);
            return;
        }
        examViewpager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
        showCollect(0);
        showContentView();
        // Mode 2 shows the answers from the start and marks the switch as on for the settings
        // screen.
        if (mode == 2) {
            isShowAnswer = true;
            showAnswer(true);
        }
        startClock();
    }

    @Override
    public void setExamCard(ExamAnswerCardEntity card) {
        ArrayList<ExamCardSection> sections = new ArrayList<>();
        // The card follows the server's groups: one header per template name, then one cell per
        // question with its own number and answered flag.
        for (ExamAnswerCardEntity.EntityBean.LayeredCardDataListBean group : card.getEntity().getLayeredCardDataList()) {
            sections.add(new ExamCardSection(true, group.getTemplateName()));
            for (ExamAnswerCardEntity.EntityBean.LayeredCardDataListBean.CardListBean c : group.getCardList()) {
                sections.add(new ExamCardSection(new ExamCardEntity(c.getOrderlyIndex(), c.isAnswer())));
            }
        }
        examCardPop = new ExamCardPop(this, sections);
        examCardPop.setOnCardItemClickListener(this);
    }

    @Override
    public void onCardItemClick(int position) {
        // Card positions that have no page yet are ignored.
        if (position >= 0 && position < fragments.size()) {
            examViewpager.setCurrentItem(position);
        }
    }

    private void showCollect(int position) {
        boolean collected = position < questions.size() && questions.get(position).isCollect();
        collectionIcon.setImageResource(collected ? R.drawable.exam_collectioned : R.drawable.exam_collection);
    }

    // ---- answers ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage message) {
        // An answer for a position outside the loaded questions is dropped.
        if (message.position < 0 || message.position >= answers.size()) {
            return;
        }
        AnswerBean bean = answers.get(message.position);
        // The fill-in blanks post no type: the question's own kind is taken, as the v2 exam does.
        int type = message.type != 0 ? message.type : questions.get(message.position).getExamQuestion().getTemplateContent().getType();
        // Type 1 marks an answer to the whole question; getSubAnswer sets 2 for a sub-question.
        bean.setType(1);
        bean.setTypeValue(type);
        // Types 1 and 3 keep one chosen option, an empty answer giving an empty list rather than
        // one holding ""; 2 keeps the chosen options, 4 the blanks, any other type the text in
        // specialAnswer.
        switch (type) {
            case 1:
            case 3:
                bean.setAnswerOptList(TextUtils.isEmpty(message.answer) ? new ArrayList<>() : Collections.singletonList(message.answer));
                break;
            case 2:
                bean.setAnswerOptList(message.multi);
                break;
            case 4:
                bean.setAnswerBlankList(message.multi);
                break;
            default:
                bean.setSpecialAnswer(message.answer);
                break;
        }
        // A question counts as answered when either the text answer or the multi list is
        // non-empty; message.multi has to be non-null here.
        saveAnswer(message.position, message.examRecordId, message.questionId, bean,
                !TextUtils.isEmpty(message.answer) || !message.multi.isEmpty());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage message) {
        if (message.position < 0 || message.position >= answers.size()) {
            return;
        }
        // Only the sub-question that changed is sent; the server keeps the others.
        AnswerBean bean = answers.get(message.position);
        bean.setType(2);
        // The outer bean carries the parent question's kind, the sub entry the sub-question's own
        // type.
        bean.setTypeValue(questions.get(message.position).getExamQuestion().getTemplateContent().getType());
        AnswerBean.SubAnswerListBean sub = new AnswerBean.SubAnswerListBean();
        sub.setIndex(message.index);
        sub.setType(1);
        sub.setTypeValue(message.type);
        switch (message.type) {
            case 1:
            case 3:
                sub.setAnswerOptList(TextUtils.isEmpty(message.answer) ? new ArrayList<>() : Collections.singletonList(message.answer));
                break;
            case 2:
                sub.setAnswerOptList(message.multi);
                break;
            case 4:
                sub.setAnswerBlankList(message.multi);
                break;
            default:
                sub.setSpecialAnswer(message.answer);
                break;
        }
        // Replaces any earlier sub entries, so each save carries exactly one sub-answer.
        bean.setSubAnswerList(Collections.singletonList(sub));
        saveAnswer(message.position, message.examRecordId, message.questionId, bean,
                !TextUtils.isEmpty(message.answer) || !message.multi.isEmpty());
    }

    /**
     * The card cell changes at once, whatever the save's outcome; positions here count from 0 and
     * the card counts from 1.
     */
    private void saveAnswer(int position, int examRecordId, int questionRecordId, AnswerBean bean, boolean answered) {
        if (examCardPop != null) {
            examCardPop.updateCard(position + 1, answered);
        }
        try {
            // The answer goes out as URL-encoded JSON of the AnswerBean; UTF-8 is an encoding
            // every Java platform must support.
            mPresenter.saveQuestionRecord(String.valueOf(examRecordId), String.valueOf(questionRecordId),
                    URLEncoder.encode(new Gson().toJson(bean), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            showShortToast("答案保存失败");
        }
    }

    private void showAnswer(boolean show) {
        for (Fragment fragment : fragments) {
            ((ExamContentFragment) fragment).setShowAnswer(show);
        }
        // Broadcast to the other subscribers as a Message with what 101 and the switch in obj; the
        // analysis screen's Message handler ignores 101.
        Message message = new Message();
        message.what = 101;
        message.obj = show;
        EventBus.getDefault().post(message);
    }

    // ---- clock ----

    private void startClock() {
        // Dropping a pending tick first keeps repeated calls from running two ticks at once, which
        // would count two seconds per second.
        handler.removeCallbacks(tick);
        // Once a hand-in has started the clock only redraws and is not posted again.
        if (!handingIn) {
            handler.postDelayed(tick, 1000);
        }
        showTime();
    }

    private void stopClock() {
        handler.removeCallbacks(tick);
    }

    private void tick() {
        // Adds one second per tick; in mode 1 the limit is answerTime minutes, so answerTime 30
        // stops once spent reaches 1800 and the time-up popup asks to hand in; a spent already
        // past the limit ends on the first tick.
        spent++;
        showTime();
        if (mode == 1 && spent >= answerTime * 60L) {
            stopClock();
            examTimeFinishPop.showPopupWindow();
            return;
        }
        handler.postDelayed(tick, 1000);
    }

    private void showTime() {
        if (mode == 1) {
            // Shows the time left, never below 0: answerTime 30 and spent 1795 give 5 seconds,
            // passed as 5000 ms.
            examTrueAnswerTime.setText(TimeUtils.formateDuration(Math.max(0, answerTime * 60L - spent) * 1000));
        } else {
            examAnswerTime.setText(TimeUtils.formateDuration(spent * 1000));
        }
    }

    // ---- hand in / leave ----

    /** status Constant.EXAM_FINISH hands the record in, EXAM_UN_FINISH leaves it for later. */
    private void handIn(String status, int cheat) {
        // A second hand-in while one is out is dropped; showDataError clears the flag.
        if (handingIn) {
            return;
        }
        handingIn = true;
        stopClock();
        // A course exercise is saved by course, catalog and record id; status and cheat play no
        // part there.
        if (isCourse) {
            mPresenter.saveCourseExam(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, -1)),
                    String.valueOf(getIntent().getIntExtra(Constant.CATALOG_ID, -1)), String.valueOf(recordId));
        } else {
            // Sends the seconds spent, earlier sessions included, with the status, and cheat 1
            // from the auto hand-in or 0 from the buttons.
            mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(spent), status, cheat);
        }
    }

    @Override
    public void saveExamRecordSuccess(PublicEntity entity) {
        examWarningDialog.cancel();
        // Status 1 in the answer posts UpdatePlanStatus(3) and closes the screen with no
        // follow-up; any other status posts UpdatePlanStatus(2) and opens the next screen.
        if (entity.getEntity().getStatus() == 1) {
            EventBus.getDefault().post(new UpdatePlanStatus(3));
            finish();
            return;
        }
        EventBus.getDefault().post(new UpdatePlanStatus(2));
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, type);
        bundle.putBoolean("isPlan", isPlan);
        // marking is checked before marked: marking 1 opens BackstageReviewActivity without the
        // record extras, marked 1 the self-marking, anything else the report.
        if (entity.getEntity().getMarking() == 1) {
            startActivity(BackstageReviewActivity.class);
        } else if (entity.getEntity().getMarked() == 1) {
            startActivity(SelfEvaluationActivity.class, bundle);
        } else {
            startActivity(ExamExerciseReportActivity.class, bundle);
        }
    }

    @Override
    public void saveCourseExam(ExamForCourseEntity entity) {
        examWarningDialog.cancel();
        // With a set rate of 60 and a rate of 75 the text reads 设定得分率：60%，你的得分率：75%; the exit
        // click of either popup closes the screen.
        String info = "设定得分率：" + entity.getScorePercent() + "%，你的得分率：" + entity.getUserPercent() + "%";
        if (entity.isAdopt()) {
            CourseExamSuccessPop pop = new CourseExamSuccessPop(this);
            pop.setOnExamExitClickListener(this::finish);
            pop.setInfo("恭喜，本节随堂练习顺利通过！" + info);
            pop.showPopupWindow();
        } else {
            CourseExamPop pop = new CourseExamPop(this);
            pop.setOnExamExitClickListener(this::finish);
            pop.setInfo("对不起，本节随堂练习未通过！" + info);
            pop.showPopupWindow();
        }
    }

    /**
     * Any error reaching showDataError clears the hand-in flag, not only one from a hand-in.
     */
    @Override
    public void showDataError(String message) {
        // A failed hand-in may be tried again.
        handingIn = false;
        super.showDataError(message);
    }

    @Override
    public void showExamErrorData(ExamQusDetailsEntity entity) {
        // The message text is kept to choose the way out in onExamErrorClick; paperId is updated
        // when the answer names the record's paper.
        examErrorMessage = entity.getMessage();
        if (entity.getEntity() != null) {
            paperId = entity.getEntity().getExamId();
        }
        examErrorPop.setErrorTitle(examErrorMessage);
        examErrorPop.showPopupWindow();
    }

    @Override
    public void onExamErrorClick() {
        // EXAM_NO_BUY and EXAM_BUY_AGAIN lead to the order form for paperId, EXAM_NO_LOGIN to the
        // login screen, any other message to nothing; every path closes this screen.
        if (Constant.EXAM_NO_BUY.equals(examErrorMessage) || Constant.EXAM_BUY_AGAIN.equals(examErrorMessage)) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
            startActivity(SubmitOrderActivity.class, bundle);
        } else if (Constant.EXAM_NO_LOGIN.equals(examErrorMessage)) {
            startActivity(LoginActivity.class, bundleHere);
        }
        finish();
    }

    @Override
    public void questionCollection(boolean isReady, String message, boolean isCollect) {
        showShortToast(message);
        // The answer is applied to the page saved at click time; the icon is redrawn for the page
        // showing now.
        int position = collectPosition;
        if (isReady && position < questions.size()) {
            questions.get(position).setCollect(isCollect);
            showCollect(examViewpager.getCurrentItem());
        }
    }

    @Override
    public void onExamFinishClick() {
        examFinishPop.dismiss();
        handIn(Constant.EXAM_FINISH, 0);
    }

    @Override
    public void onExamUnFinishClick() {
        // The unfinished-questions popup also hands the record in as finished; only the exit popup
        // below sends EXAM_UN_FINISH.
        examUnFinishPop.dismiss();
        handIn(Constant.EXAM_FINISH, 0);
    }

    @Override
    public void onExamTimeFinishClick() {
        examTimeFinishPop.dismiss();
        handIn(Constant.EXAM_FINISH, 0);
    }

    @Override
    public void onExamExitClick() {
        examExitPop.dismiss();
        // A course exercise or a screen without questions closes without saving; otherwise the
        // record is sent as unfinished.
        if (isCourse || questions.isEmpty()) {
            finish();
        } else {
            handIn(Constant.EXAM_UN_FINISH, 0);
        }
    }

    @Override
    public void onIsContinueClick(boolean isContinue) {
        examPausePop.dismiss();
        // The pause popup either resumes the clock or acts as the exit popup's confirm.
        if (isContinue) {
            startClock();
        } else {
            onExamExitClick();
        }
    }

    @Override
    public void onExamDoneContinueClick() {
        // Each continue button restarts the clock that was stopped when its popup opened.
        examFinishPop.dismiss();
        startClock();
    }

    @Override
    public void onExamContinueClick() {
        examUnFinishPop.dismiss();
        startClock();
    }

    @Override
    public void onExamExitContinueClick() {
        examExitPop.dismiss();
        startClock();
    }

    /** Bound by ExamBeginAcitivity_ViewBinding. */
    public void onViewClicked(View view) {
        int position = examViewpager.getCurrentItem();
        switch (view.getId()) {
            case R.id.exam_back:
                leave();
                break;
            case R.id.exam_setting:
                // Settings and hand-in need the card, which also shows that the record loaded.
                if (examCardPop == null) {
                    showShortToast("数据请求失败,请稍后再试!");
                    return;
                }
                Bundle setting = new Bundle();
                setting.putBoolean(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
                startActivityForResult(ExamSettingActivity.class, setting, SETTING_REQUEST);
                break;
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                // The clock stops while the pause popup shows the time spent, even in mode 1,
                // where the screen shows time left.
                stopClock();
                examPausePop.setPauseTime(TimeUtils.formateDuration(spent * 1000));
                examPausePop.showPopupWindow();
                break;
            case R.id.exam_change_answer:
                if (examCardPop == null) {
                    showShortToast("数据请求失败,请稍后再试!");
                    return;
                }
                stopClock();
                // The card chooses between the two hand-in popups; both hand in as finished when
                // confirmed.
                if (examCardPop.isExitUnFinishQuestion()) {
                    examUnFinishPop.showPopupWindow();
                } else {
                    examFinishPop.showPopupWindow();
                }
                break;
            case R.id.exam_question_card:
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.exam_put_question:
                if (position < questions.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questions.get(position).getExamQuestion().getId());
                    startActivity(ErrorCorrectionActivity.class, bundle);
                }
                break;
            case R.id.exam_question_collection:
                if (position < questions.size()) {
                    collectPosition = position;
                    mPresenter.questionCollection(localUserId, type, recordId, questions.get(position).getExamQuestion().getId());
                }
                break;
        }
    }

    private void leave() {
        // Back from full screen only returns to portrait; a screen without questions closes at
        // once; otherwise the clock stops and the exit popup asks.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeScreenOrientation();
            return;
        }
        if (questions.isEmpty()) {
            finish();
            return;
        }
        stopClock();
        examExitPop.showPopupWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the settings screen with code 802 and data counts; an unchanged
        // switch sends nothing to the fragments.
        if (requestCode == SETTING_REQUEST && resultCode == SETTING_RESULT && data != null) {
            boolean show = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            if (show != isShowAnswer) {
                isShowAnswer = show;
                showAnswer(show);
            }
        }
    }

    /** Puts the video into full screen (landscape) or back; the fragments' video listeners resize. */
    public void changeScreenOrientation() {
        // Anything but landscape counts as not full, so the first call from portrait goes to
        // landscape and hides the bottom buttons.
        boolean full = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bottomBtn.setVisibility(full ? View.GONE : View.VISIBLE);
        videoManager.toggleFullScreen(full);
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioManager.pause(false);
        videoManager.pause(false);
        // The leave warning starts only when the paper forbids leaving, the questions are loaded,
        // no hand-in is out and the screen is not closing; the clock stops on every pause.
        if (!isFinishing() && !canLeave && !handingIn && !questions.isEmpty()) {
            examWarning.start(maxLeaveTime, maxLeaveCount);
        }
        stopClock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // check runs on every resume, paired with the start in onPause.
        examWarning.check();
        // The adapter is set only after the last page, so the clock restarts only once every page
        // has loaded; startClock posts no tick while handingIn.
        if (!questions.isEmpty() && fragments.size() == questions.size() && examViewpager.getAdapter() != null) {
            startClock();
        }
    }

    @Override
    public void unRegisterSomething() {
        // Drops every pending tick and a pending auto hand-in, so neither runs after this.
        handler.removeCallbacksAndMessages(null);
        examWarning.cancel();
        audioManager.release();
        videoManager.release();
    }

    // ---- notes of the questions, by position ----

    public void setMark(String mark, String updateTime, int position) {
        // Out-of-range positions are ignored; the getters give "" or false for them instead of an
        // exception.
        if (position >= 0 && position < markList.size()) {
            markList.get(position).setMark(mark);
            markList.get(position).setTime(updateTime);
        }
    }

    public void setMarkShow(boolean show, int position) {
        if (position >= 0 && position < markList.size()) {
            markList.get(position).setShow(show);
        }
    }

    public String getMarkContent(int position) {
        return position >= 0 && position < markList.size() ? markList.get(position).getMark() : "";
    }

    public String getMarkTime(int position) {
        return position >= 0 && position < markList.size() ? markList.get(position).getTime() : "";
    }

    public boolean getMarkShow(int position) {
        return position >= 0 && position < markList.size() && markList.get(position).isShow();
    }
}
