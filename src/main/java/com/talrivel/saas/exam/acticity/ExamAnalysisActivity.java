/*
 * Analysis of answered questions, one ExamAnalysisFragment per question in a ViewPager. The
 * questions arrive as a sticky DataEvent posted by the report, the self-marking screen, the
 * homework report or the mistake / collection list just before they open this screen; the extras
 * give the record (EXAM_RECORD_ID), its kind (EXAM_TYPE_KEY), the question to show first
 * (EXAM_QUESTION_INDEX, from 1), EXAM_EVAL_KEY for self-marking, "parsing" for a single question
 * from the books and "isPlan". Offers the answer card (green: answered right), the error report,
 * collection and, outside the books, the way to the report. In self-marking each score the
 * fragments post (ExamEvalMsg) is stored at once and "完成批阅" ends the marking and opens the
 * report. The fragments reach the notes and the two media players through this activity.
 */
package com.talrivel.saas.exam.acticity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.adapter.QuestionPagerAdapter;
import com.talrivel.saas.exam.contract.ExamAnalysisContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamCardEntity;
import com.talrivel.saas.exam.entity.ExamCardSection;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.Marks;
import com.talrivel.saas.exam.fragment.ExamAnalysisFragment;
import com.talrivel.saas.exam.presenter.ExamAnalysisPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.widget.ExamCardPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs with ExamAnalysisPresenter for the marking and collection requests; the presenter answers
 * through markScored, markFinished and questionCollection.
 */
public class ExamAnalysisActivity extends BaseActivity<ExamAnalysisPresenter, PublicEntity> implements ExamAnalysisContract.View {
    ViewPager analysisViewpager;
    TextView analysisToReportTv;
    LinearLayout analysisToReport;
    TextView examTitleName;
    Button examBottomEval;
    LinearLayout examBottomBtn;
    LinearLayout questionCard;
    LinearLayout questionCorrection;
    SurfaceView examSurfaceView;
    ImageView examVideoPlay;
    ImageView collectionIcon;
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
     * recordId and examType come from the extras and only go out again, to the report and to the
     * presenter's requests; both are 0 when an extra is missing.
     */
    private int recordId, examType;
    private boolean isEval, isPlan, parsing;
    /**
     * questions, the pager's fragments and markList share one index: position n in each is
     * question n + 1, which the note methods and the collection code rely on.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();
    private final List<Marks> markList = new ArrayList<>();
    /**
     * Built only after the questions arrive, so it is null before that; onQuestions also treats a
     * non-null value as the sign that the questions were already taken.
     */
    private ExamCardPop examCardPop;
    /**
     * The page a collection request was made for, kept so the answer lands on that question even
     * if the user swipes before it comes back.
     */
    private int collectPosition;

    @Override
    public ExamAnalysisPresenter getPresenter() {
        return new ExamAnalysisPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_analysis;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_viewpager);
    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
        parsing = getIntent().getBooleanExtra("parsing", false);
        // Marking and analysis share this screen; only the title and the bottom button change with
        // isEval.
        examTitleName.setText(isEval ? "批阅试卷" : "答案解析");
        examBottomEval.setVisibility(isEval ? View.VISIBLE : View.GONE);
        // The report link is hidden in marking, where 完成批阅 leads to the report instead, and for a
        // single book question.
        analysisToReport.setVisibility(isEval || parsing ? View.GONE : View.VISIBLE);
        // The collection icon follows the page, since each question has its own collect flag.
        analysisViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCollect(position);
            }
        });
    }

    /**
     * The questions, posted sticky by the screen that opened this one; taken once, so an analysis
     * left open below a newer one keeps its own questions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQuestions(DataEvent event) {
        // A DataEvent after the first, sticky or not, is ignored, so the pager and the answer card
        // are built at most once.
        if (examCardPop != null) {
            return;
        }
        // removeStickyEvent(Object) drops the event only while it is still the current sticky
        // event of its type.
        EventBus.getDefault().removeStickyEvent(event);
        // A null list leaves the screen empty instead of failing; the empty view is shown at the
        // end.
        if (event.getList() != null) {
            questions.addAll(event.getList());
        }
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<ExamCardSection> sections = new ArrayList<>();
        // group holds the template name of the last header; a header is added whenever a
        // question's name differs from the one before.
        String group = null;
        for (ExamQuestionEntity.EntityBean.ListBean bean : questions) {
            ExamAnalysisFragment fragment = new ExamAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questions.size());
            // The number counts from 1: fragments.size() + 1 is taken before the add, so the third
            // question gets 3.
            bundle.putInt(Constant.EXAM_NOW_NUM, fragments.size() + 1);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
            bundle.putSerializable(Constant.EXAM_DATA, bean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            ExamQuestionEntity.EntityBean.ListBean.ExamQuestionNoteBean note = bean.getExamQuestionNote();
            // Notes start from each question's saved note, or empty text and time when it has
            // none; show starts false.
            markList.add(new Marks(note != null ? note.getNote() : "", note != null ? note.getUpdateTime() : "", false));
            // String.valueOf turns a missing template name into the text "null", which never
            // equals the initial null group, so the first question always opens a header; names A,
            // A, B, A give headers A, B, A.
            if (!String.valueOf(bean.getTemplateName()).equals(group)) {
                group = String.valueOf(bean.getTemplateName());
                sections.add(new ExamCardSection(true, group));
            }
            // The card number is fragments.size() after the add, so it also counts from 1; a
            // question without a user answer gets false.
            sections.add(new ExamCardSection(new ExamCardEntity(fragments.size(),
                    bean.getUserAnswerJson() != null && bean.getUserAnswerJson().isOptAnswer())));
        }
        examCardPop = new ExamCardPop(this, sections);
        examCardPop.setOnCardItemClickListener(position -> analysisViewpager.setCurrentItem(position));
        analysisViewpager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
        // EXAM_QUESTION_INDEX counts from 1 and is clamped into the pages: with 3 questions, 5
        // gives 4, then min(4, 2) = 2, the third question; a missing extra gives 0; with no
        // questions min gives -1 and max brings it back to 0.
        int index = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, 1) - 1;
        analysisViewpager.setCurrentItem(Math.max(0, Math.min(index, fragments.size() - 1)));
        showCollect(analysisViewpager.getCurrentItem());
        if (questions.isEmpty()) {
            showEmptyView("暂无试题解析");
        }
    }

    /** A self-marked score of one question (type 1) or sub-question (type 2). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvalScore(ExamEvalMsg msg) {
        // Each score goes to the server as soon as it is posted; a failure only shows a toast in
        // markScored.
        mPresenter.examMarkScore(msg.questionId, msg.type, msg.index, msg.self_score);
    }

    /** 123: a score out of range was typed, 124: a valid one; marking cannot end on a wrong score. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvalInput(Message message) {
        // Other Message codes, such as 101 posted by the exam screen, fall through unchanged.
        if (message.what == 123 || message.what == 124) {
            examBottomEval.setEnabled(message.what == 124);
        }
    }

    @Override
    public void markScored(boolean success, String msg) {
        // A stored score needs no feedback; only a failure is shown.
        if (!success) {
            showShortToast(msg);
        }
    }

    @Override
    public void markFinished(boolean success, String msg) {
        if (!success) {
            showShortToast(msg);
            return;
        }
        // The report opens with fromAnalysis false, then this screen closes, so back from the
        // report does not return to the marking.
        openReport(false);
        finish();
    }

    private void openReport(boolean fromAnalysis) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        bundle.putBoolean("isPlan", isPlan);
        // Tells the report whether it came from the report link here (true) or from finishing the
        // marking (false).
        bundle.putBoolean(Constant.ANALYSIS_TO_REPORT, fromAnalysis);
        startActivity(ExamExerciseReportActivity.class, bundle);
    }

    @Override
    public void questionCollection(boolean success, String msg, boolean collected) {
        showShortToast(msg);
        // Uses the saved page, not the current one; the icon is then redrawn for whichever page is
        // showing now.
        int position = collectPosition;
        if (success && position < questions.size()) {
            questions.get(position).setCollect(collected);
            showCollect(analysisViewpager.getCurrentItem());
        }
    }

    private void showCollect(int position) {
        // A position past the list, as before the questions arrive, shows the plain icon.
        boolean collected = position < questions.size() && questions.get(position).isCollect();
        collectionIcon.setImageResource(collected ? R.drawable.exam_collectioned : R.drawable.exam_collection);
    }

    /** Bound by ExamAnalysisActivity_ViewBinding. */
    public void onViewClicked(View view) {
        // Every button acts on the page showing at click time; positions past the list are
        // skipped.
        int position = analysisViewpager.getCurrentItem();
        switch (view.getId()) {
            case R.id.analysis_back:
                leave();
                break;
            case R.id.analysis_to_report:
                openReport(true);
                break;
            case R.id.exam_bottom_eval:
                mPresenter.examMark(recordId);
                break;
            case R.id.analysis_question_card:
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.analysis_question_correction:
                if (position < questions.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questions.get(position).getExamQuestion().getId());
                    startActivity(ErrorCorrectionActivity.class, bundle);
                }
                break;
            case R.id.analysis_question_collection:
                if (position < questions.size()) {
                    collectPosition = position;
                    mPresenter.questionCollection(examType, recordId, questions.get(position).getExamQuestion().getId());
                }
                break;
        }
    }

    private void leave() {
        // Back from full screen first returns to portrait; only a back in portrait closes the
        // screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeScreenOrientation();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes the activity on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Number of questions in the analysis (shown as the total while marking). */
    public int getTotalQuestion() {
        return questions.size();
    }

    /** Puts the video into full screen (landscape) or back; the fragments' video listeners resize. */
    public void changeScreenOrientation() {
        // Anything but landscape counts as not full, so the first call from portrait or an
        // unspecified orientation goes to landscape; the bottom buttons hide while full.
        boolean full = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        examBottomBtn.setVisibility(full ? View.GONE : View.VISIBLE);
        videoManager.toggleFullScreen(full);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused whenever the screen goes to the background; they are released
        // only in unRegisterSomething.
        audioManager.pause(false);
        videoManager.pause(false);
    }

    @Override
    public void unRegisterSomething() {
        audioManager.release();
        videoManager.release();
    }

    // ---- notes of the questions, by position ----

    public void setMark(String mark, String updateTime, int position) {
        // Out-of-range positions are ignored; the getters below give "" or false for them instead
        // of an exception.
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
