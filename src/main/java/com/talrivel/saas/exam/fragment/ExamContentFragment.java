/*
 * Shows one exam question in the exam pager, records the student's answers and notes, and plays
 * the question's audio or video. initView reads the question and flags from the arguments and
 * branches on the template type: 1–3 build a tappable option list with a header, 4 a list of
 * blanks, 5 a free-text box, and any other type a list of sub-questions. initAnalysis then
 * attaches or detaches the answer and analysis section for that type whenever isShowAnswer
 * changes. Answers go out as EventBus messages, while notes and both media players live in
 * ExamBeginAcitivity and are addressed by examIndex - 1.
 */
package com.talrivel.saas.exam.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AddMarksActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.adapter.ExamFillInAdapter;
import com.talrivel.saas.exam.adapter.ExamOptionAdapter;
import com.talrivel.saas.exam.adapter.ExamSubTrunkAdapter;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSubTrunkSection;
import com.talrivel.saas.exam.entity.FillInEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.HtmlFormat;
import com.talrivel.saas.util.StringUtils;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ExamContentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnImageClickListener {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @BindView(R.id.exam_total_question_count)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_type_name)
    TextView examTypeName;
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_subQuestionRecyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    @BindView(R.id.exam_optionRecyclerView)
    RecyclerView examOptionRecyclerView;
    /**
     * Media-type label from the option header. It is only assigned in getHeaderView, so it stays
     * null for question types that never build a header (fill-in, short answer and sub-question
     * types), and only showQuestion writes to it.
     */
    private TextView examMediaType;
    @BindView(R.id.examAudioContent)
    LinearLayout audioContent;
    @BindView(R.id.examAudioPlay)
    ImageView audioPlay;
    @BindView(R.id.examAudioPosition)
    TextView audioPosition;
    @BindView(R.id.examAudioDuration)
    TextView audioDuration;
    @BindView(R.id.examAudioSeekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.examVideoContent)
    FrameLayout videoContent;
    @BindView(R.id.controller)
    LinearLayout controller;
    @BindView(R.id.examSurfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.examVideoPlay)
    ImageView videoPlay;
    @BindView(R.id.videoFrame)
    ImageView videoFrame;
    @BindView(R.id.examVideoProgress)
    ProgressBar videoProgress;
    @BindView(R.id.examVideoProgressView)
    View videoProgressView;
    @BindView(R.id.examAudioProgress)
    ProgressBar audioProgress;
    @BindView(R.id.examVideoPosition)
    TextView videoPosition;
    @BindView(R.id.examVideoDuration)
    TextView videoDuration;
    @BindView(R.id.examVideoSeekBar)
    SeekBar videoSeekBar;
    @BindView(R.id.examVideoFull)
    ImageView videoFull;
    /**
     * Header text view that holds the question stem for types 1–3. setRichTextContent renders into
     * it, which only works after initHead has created it.
     */
    private TextView examOptionTv;
    private ExamOptionAdapter examOptionAdapter;
    private TextView rightAnswer;
    private TextView yourAnswer;
    private TextView analysisContent;
    private TextView examPointContent;
    private ImageView rightImg;
    private ImageView yourImg;
    private LinearLayout yourLl;
    private LinearLayout rightLl;
    private ExamSubTrunkAdapter examSubTrunkAdapter;
    /**
     * Question data deserialized from the arguments in initView. Every show method, footer builder
     * and click listener reads from it, so it must be set before any of them run.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;

    /**
     * One-based position of this question within the exam, shown as is in the index label. Every
     * lookup in ExamBeginAcitivity and every posted answer uses examIndex - 1, so the third
     * question reads and writes slot 2.
     */
    private int examIndex;
    /**
     * Whether the correct answer and analysis are visible. It changes through setShowAnswer, which
     * only stores it, or through the Message subscriber, which stores it and also re-runs
     * initAnalysis.
     */
    private boolean isShowAnswer;
    /**
     * Template type taken from the question: by the case labels in addFoot, 1 is single choice, 2
     * multiple choice, 3 true/false, 4 fill-in and 5 short answer; any other value is handled as a
     * question with sub-questions.
     */
    private int questionType;
    private View headView;
    /**
     * Answer and analysis footer, inflated once in initView and attached to either the option
     * adapter or the fill-in adapter. Its child views are cached in the fields that getFooterView
     * assigns.
     */
    private View footerView;
    private View botoomView;
    /**
     * Footer for sub-question types that shows only knowledge points; addSubFoot attaches it to
     * the sub-question adapter.
     */
    private View subFooterView;
    private View subBotoomView;
    private TextView subExamPointContent;
    private ExamFillInAdapter examFillInAdapter;
    private TextView footAnswerContent;
    private LinearLayout footAnswerContentLayout;
    private BGASortableNinePhotoLayout examOptionImages;
    private BGASortableNinePhotoLayout parseImages;
    @BindView(R.id.parseSubjectiveImages)
    BGASortableNinePhotoLayout parseSubjectiveImages;
    /**
     * When false, the answer box and the sub-question and fill-in adapters receive a flag that
     * blocks copy and paste. It is read from the arguments with true as default.
     */
    private boolean canCopy = true;

    /**
     * Note views bound from the fragment layout. The header built for choice questions has its own
     * copies in the *Ob fields, and onActivityResult keeps both sets in step after an edit.
     */
    @BindView(R.id.show_marks)
    LinearLayout showMarks;
    @BindView(R.id.show_marks_icon)
    ImageView showMarksIcon;
    @BindView(R.id.show_marks_text)
    TextView showMarksText;
    @BindView(R.id.marks_content)
    TextView marksContent;
    @BindView(R.id.marks_times)
    TextView marksTimes;
    @BindView(R.id.marks_edit)
    TextView marksEdit;
    @BindView(R.id.add_marks)
    TextView addMarks;
    @BindView(R.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R.id.marks_edit_area)
    LinearLayout marksEditArea;

    /**
     * Note views looked up in the option header by getHeaderView. They stay null for types without
     * a header, which onActivityResult checks before updating them.
     */
    TextView addMarksOb;
    LinearLayout showMarksOb;
    ImageView showMarksIconOb;
    TextView showMarksTextOb;
    TextView marksContentOb;
    TextView marksTimesOb;
    TextView marksEditOb;
    LinearLayout marksEditAreaOb;
    LinearLayout marksLayoutOb;
    /**
     * Display mode from the arguments, default 0. Only the value 2 makes the note layouts visible;
     * any other value leaves their layout visibility as it is.
     */
    private int mode;

    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.exam_option_Images)
    BGASortableNinePhotoLayout examOptionContentImages;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_answer)
    EditText examAnswerEdit;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.answer_content_layout)
    LinearLayout answerContentLayout;
    @BindView(R.id.answer_content)
    TextView answerContent;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;
    /**
     * Request code handed to EasyPermissions when storage permission is missing for the image
     * preview.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    /**
     * Drag flag shared by every seek bar in this fragment. While the user holds any thumb it is
     * true, so every media listener skips onProgress updates and the controller auto-hide runnable
     * does nothing; onStopTrackingTouch sets it back to false.
     */
    private boolean fromUser;

    // 题干音视频
    private LinearLayout examAudioContent;
    private ImageView examAudioPlay;
    private TextView examAudioPosition;
    private TextView examAudioDuration;
    private SeekBar examAudioSeekBar;
    private ProgressBar examAudioProgress;
    private FrameLayout examVideoContent;
    private LinearLayout controllerContent;
    private SurfaceView examSurfaceView;
    private ImageView examVideoPlay;
    private ImageView videoInitFrame;
    private ProgressBar examVideoProgress;
    private View examVideoProgressView;
    private TextView examVideoPosition;
    private TextView examVideoDuration;
    private SeekBar examVideoSeekBar;
    private ImageView examVideoFull;
    /**
     * URL of the stem media, stored by setAudio, setVideo, setSubjectiveAudio or
     * setSubjectiveVideo and read by their click handlers at tap time. For one question only one
     * of those four runs, so the field always holds that question's stem media.
     */
    private String mediaUrl;
    /**
     * True while the stem audio has not been prepared. The play handlers load the source while it
     * is true and only resume afterwards; onPrepared sets it to false and onCompletion sets it
     * back to true, so the next tap after the end reloads from the start. Loading the analysis
     * audio and leaving the page set it to true too.
     */
    private boolean initAudio = true;

    private SeekBar parseVideoSeekBar;
    private TextView parseVideoDuration;
    private FrameLayout parseVideoContent;
    private SurfaceView parseSurfaceView;
    private LinearLayout parseControllerContent;
    private ImageView parseVideoPlay;
    private TextView parseVideoPosition;
    private ImageView parseVideoFull;
    private ProgressBar parseVideoProgress;
    private View parseVideoProgressView;
    private ImageView parseVideoInitFrame;
    /**
     * Same load-or-resume flag as initAudio, but for analysis audio; both parseAudioListener and
     * parseSubjectiveAudioListener update it; loading the stem audio and leaving the page set it
     * to true.
     */
    private boolean initParseAudio = true;
    private LinearLayout parseAudioContent;
    private ImageView parseAudioPlay;
    private TextView parseAudioPosition;
    private TextView parseAudioDuration;
    private SeekBar parseAudioSeekBar;
    private ProgressBar parseAudioProgress;
    @BindView(R.id.parseSubjectiveAudioContent)
    LinearLayout parseSubjectiveAudioContent;
    @BindView(R.id.parseSubjectiveAudioPlay)
    ImageView parseSubjectiveAudioPlay;
    @BindView(R.id.parseSubjectiveAudioPosition)
    TextView parseSubjectiveAudioPosition;
    @BindView(R.id.parseSubjectiveAudioDuration)
    TextView parseSubjectiveAudioDuration;
    @BindView(R.id.parseSubjectiveAudioSeekBar)
    SeekBar parseSubjectiveAudioSeekBar;
    @BindView(R.id.parseSubjectiveAudioProgress)
    ProgressBar parseSubjectiveAudioProgress;
    @BindView(R.id.parseSubjectiveVideoContent)
    FrameLayout parseSubjectiveVideoContent;
    @BindView(R.id.parseSubjectiveSurfaceView)
    SurfaceView parseSubjectiveSurfaceView;
    @BindView(R.id.parseSubjectiveControllerContent)
    LinearLayout parseSubjectiveControllerContent;
    @BindView(R.id.parseSubjectiveVideoPlay)
    ImageView parseSubjectiveVideoPlay;
    @BindView(R.id.parseSubjectiveVideoPosition)
    TextView parseSubjectiveVideoPosition;
    @BindView(R.id.parseSubjectiveVideoDuration)
    TextView parseSubjectiveVideoDuration;
    @BindView(R.id.parseSubjectiveVideoSeekBar)
    SeekBar parseSubjectiveVideoSeekBar;
    @BindView(R.id.parseSubjectiveVideoFull)
    ImageView parseSubjectiveVideoFull;
    @BindView(R.id.parseSubjectiveVideoProgressView)
    View parseSubjectiveVideoProgressView;
    @BindView(R.id.parseSubjectiveVideoProgress)
    ProgressBar parseSubjectiveVideoProgress;
    @BindView(R.id.parseSubjectiveVideoInitFrame)
    ImageView parseSubjectiveVideoInitFrame;

    @Override
    protected void initView() {
        // RichText needs its cache directory before any content is rendered, and every show method
        // below renders the stem through it.
        RichText.initCacheDir(getActivity());
        // initData registers too; the guard keeps the second call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets both fragment-level video containers to a 16:9 height for the screen width.
        // resizePlayer later fits the surface inside this fixed height.
        ViewGroup.LayoutParams params1 = videoContent.getLayoutParams();
        params1.height = (int) (DensityUtil.get16_9_height(requireActivity()));
        videoContent.setLayoutParams(params1);
        ViewGroup.LayoutParams params3 = parseSubjectiveVideoContent.getLayoutParams();
        params3.height = (int) (DensityUtil.get16_9_height(requireActivity()));
        parseSubjectiveVideoContent.setLayoutParams(params3);
        //试题总量
        int examTotalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        // The total count and the current index are shown as plain numbers taken straight from the
        // arguments, with 0 when the key is absent.
        examTotalquestionCount.setText(String.valueOf(examTotalNum));
        // 当前是第几道题
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        // Mode and the copy flag must be read before the show methods run, because getHeaderView
        // checks mode and the adapters receive canCopy in their constructors.
        mode = getArguments().getInt("mode", 0);
        canCopy = getArguments().getBoolean("canCopy", true);
        examQuestionIndex.setText(String.valueOf(examIndex));
        // getSerializable returns null when the key is absent, in which case the next line throws
        // a NullPointerException and the page cannot be built.
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        examTypeName.setText(questionsBean.getTemplateName());
        questionType = questionsBean.getExamQuestion().getTemplateContent().getType();
        // Both footers are inflated before any show method runs, because initAnalysis may attach
        // them right after and getFooterView is also where the footer's analysis media fields are
        // assigned.
        footerView = getFooterView();
        subFooterView = getSubFootView();
        // Types 1, 2 and 3 share one option-list layout; single versus multiple selection is only
        // told apart later, in onItemClick.
        switch (questionType) {
            case 1:
            case 2:
            case 3:
                showQuestion();
                break;
            case 4:
                showFillInQuestion();
                break;
            case 5:
                showAnswerTypeQuestion();
                break;
            default:
                showSubTrunkTypeQuestion();
                break;
        }

        // Only mode 2 reveals the notes area; for other modes the note views are still filled in
        // below but their layout's own visibility stands.
        if (mode == 2) {
            marksLayout.setVisibility(View.VISIBLE);
        }
        // 添加笔记内容
        if (TextUtils.isEmpty(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1))) {
            // 无批注内容
            addMarks.setVisibility(View.VISIBLE);
            showMarks.setVisibility(View.GONE);
        } else {
            // 有批注内容
            addMarks.setVisibility(View.GONE);
            showMarks.setVisibility(View.VISIBLE);
        }
        // 新增批注
        addMarks.setOnClickListener(view -> {
            // Starts the note editor with only the question record id. The result comes back to
            // onActivityResult under MARK_REQUEST_CODE, which stores it and refreshes both sets of
            // note views.
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
        // 是否显示笔记内容
        if (((ExamBeginAcitivity) requireActivity()).getMarkShow(examIndex - 1)) {
            // 显示笔记内容
            showMarksText.setText("收起");
            // The expanded or collapsed state is restored from the activity, so returning to this
            // page shows the label and icon the user left; only label and icon are set here.
            showMarksIcon.setImageResource(R.drawable.marks_hide);
        } else {
            // 隐藏笔记内容
            showMarksText.setText("查看");
            showMarksIcon.setImageResource(R.drawable.marks_show);
        }
        // 展示笔记内容
        marksContent.setText(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1));
        // 展示笔记更新时间
        marksTimes.setText(((ExamBeginAcitivity) requireActivity()).getMarkTime(examIndex - 1));

        // The label text doubles as the toggle state: 查看 means collapsed, so a tap expands the
        // content and stores true in the activity, and any other label collapses it and stores
        // false.
        showMarks.setOnClickListener(view -> {
            // 展开/收起笔记内容区域
            if (showMarksText.getText().equals("查看")) {
                // 展开笔记内容
                showMarksText.setText("收起");
                showMarksIcon.setImageResource(R.drawable.marks_hide);
                marksContent.setVisibility(View.VISIBLE);
                marksEditArea.setVisibility(View.VISIBLE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(true, examIndex - 1);
            } else {
                showMarksText.setText("查看");
                showMarksIcon.setImageResource(R.drawable.marks_show);
                marksContent.setVisibility(View.GONE);
                marksEditArea.setVisibility(View.GONE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(false, examIndex - 1);
            }
        });

        // 编辑笔记
        marksEdit.setOnClickListener(view -> {
            // Editing passes the current note text so the editor opens prefilled; the result
            // returns under the same request code as a new note and is handled the same way.
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            bundle.putString("mark", marksContent.getText().toString());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
    }

    /**
     * Shows a question made of sub-questions: the stem, its images and media above, and a list in
     * which every sub-question has its own header and answer area.
     */
    private void showSubTrunkTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        // The stem is rendered into the fragment-level text view, since this type has no option
        // adapter and no header.
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        // The image grid is filled from a fixed list of five image addresses rather than from the
        // question data.
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        // Disabling nested scrolling and focus keeps the grid from taking scroll gestures or focus
        // away from the surrounding page.
        examOptionContentImages.setNestedScrollingEnabled(false);
        //嵌套滑动
        examOptionContentImages.setFocusable(false);
        // Only item taps matter: the add and delete callbacks are empty, so the grid is
        // display-only and a tap opens the preview through photoPreviewWrapper.
        examOptionContentImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }
        });
        examOptionContentImages.setData(photos);
        // Wires the fragment-level stem audio or video when the question has media; with no media
        // type nothing is set up.
        setSubjectiveQuestion();
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent().getSubTrunkList();
        List<ExamSubTrunkSection> answer = new ArrayList<>();
        // Each sub-question adds two entries: a header section carrying its trunk text, with the
        // sub-question attached as t, followed by a content item. Two sub-questions therefore give
        // four entries in header, item, header, item order.
        for (int i = 0; i < subTrunkList.size(); i++) {
            ExamSubTrunkSection headerSection = new ExamSubTrunkSection(true, subTrunkList.get(i).getTrunk());
            headerSection.t = subTrunkList.get(i);
            answer.add(headerSection);
            answer.add(new ExamSubTrunkSection(subTrunkList.get(i)));
        }
        // The adapter receives the exam position, record id and question id so it can post each
        // sub-question's answer itself, plus canCopy for its inputs.
        examSubTrunkAdapter = new ExamSubTrunkAdapter(R.layout.item_sub_trunk, R.layout.item_sub_head_exam, answer, examIndex, questionsBean.getExamRecordId(), questionsBean.getId(), canCopy);
        examSubQuestionRecyclerview.setAdapter(examSubTrunkAdapter);
    }

    /**
     * Shows a short-answer question: the stem, images and media above, and a free-text box whose
     * whole content is posted on every edit.
     */
    private void showAnswerTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examAnswerEdit.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        examOptionContentImages.setNestedScrollingEnabled(false);
        //嵌套滑动
        examOptionContentImages.setFocusable(false);
        examOptionContentImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }
        });
        examOptionContentImages.setData(photos);
        setSubjectiveQuestion();

        // The saved answer is set before the watcher is added, so restoring it does not post an
        // answer message of its own.
        examAnswerEdit.setText(questionsBean.getUserAnswerJson().getUserSpecialAnswer());
        // Copy and paste are blocked only when the arguments forbid copying.
        if (!canCopy) {
            StringUtils.disableCopyAndPaste(examAnswerEdit);
        }
        examAnswerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit posts the full current text, so the receiver always holds the latest
                // complete answer rather than a change. The position is examIndex - 1 and the type
                // is read from the question, which for this path is 5.
                ExamNormalAnswerMessage examAnswerMessage = new ExamNormalAnswerMessage();
                examAnswerMessage.position = examIndex - 1;
                examAnswerMessage.answer = editable.toString();
                examAnswerMessage.questionId = questionsBean.getId();
                examAnswerMessage.examRecordId = questionsBean.getExamRecordId();
                examAnswerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
                EventBus.getDefault().post(examAnswerMessage);
            }
        });
    }

    /**
     * Shows a fill-in question: stem, images and media, then one input row per blank in the same
     * list view that sub-question types use.
     */
    private void showFillInQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        examOptionContentImages.setNestedScrollingEnabled(false);
        //嵌套滑动
        examOptionContentImages.setFocusable(false);
        examOptionContentImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }
        });
        examOptionContentImages.setData(photos);
        setSubjectiveQuestion();
        // The option list is used only for its size, which sets the number of empty rows when no
        // saved answer exists.
        List<String> optionList = questionsBean.getExamQuestion().getTemplateContent().getOptionList();

        // Saved blank answers take priority; the null check lets a question without any saved
        // answer object fall through to empty rows.
        List<String> answerBlankList = null;
        if (questionsBean.getUserAnswerJson() != null) {
            answerBlankList = questionsBean.getUserAnswerJson().getAnswerBlankList();
        }
        ArrayList<FillInEntity> fillInEntities = new ArrayList<>();
        // Row labels are the blank number followed by a comma. With no saved answers and three
        // options the rows are 1, 2 and 3 with empty text; with two saved answers there are
        // exactly two rows, whatever the option count.
        if (answerBlankList != null && answerBlankList.size() > 0) {
            for (int i = 0; i < answerBlankList.size(); i++) {
                fillInEntities.add(new FillInEntity((i + 1) + ",", answerBlankList.get(i)));
            }
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                fillInEntities.add(new FillInEntity((i + 1) + ",", ""));
            }
        }
        // The layout manager is kept in a local so the child-click handler below can hand it to
        // moveToPosition.
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(recyclerViewLayoutManager);
        examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, fillInEntities, examIndex, -1, questionsBean.getExamRecordId(), questionsBean.getId(), 0, canCopy);
        // Any child click scrolls the list back to the first row; with a target of 0,
        // moveToPosition always ends in scrollToPosition(0).
        examFillInAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            moveToPosition(recyclerViewLayoutManager, examSubQuestionRecyclerview, 0);
        });
        examSubQuestionRecyclerview.setAdapter(examFillInAdapter);
    }

    /**
     * Only stores the flag. It takes effect the next time initAnalysis runs, which initData does
     * on first load.
     */
    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    /**
     * Every registered page receives this event, so one message with what 101 updates all live
     * questions at once. obj must hold a Boolean, since anything else throws a ClassCastException
     * on the cast; other what values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowAnswer(Message message) {
        switch (message.what) {
            case 101:
                isShowAnswer = (boolean) message.obj;
                initAnalysis();
                break;
            default:
                break;
        }
    }

    /**
     * Renders HTML content into a TextView through RichText. Empty input returns at once and
     * leaves the view's previous text in place, and an exception while building the render shows 无
     * instead.
     */
    private void setRichTextContent(String contentText, TextView targetTextView) {
        if (TextUtils.isEmpty(contentText)) {
            return;
        }
        try {
            if (contentText.contains("<img src=")) {
                contentText = HtmlFormat.getNewExamContent(contentText);
            }
            // Images are clickable and fit-centered, failed images show a placeholder drawable,
            // each loaded image takes the width and height RichText reports, and taps go to
            // imageClicked on this fragment.
            RichText.from(TextUtils.isEmpty(contentText) ? "无" : contentText)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .errorImage((url, richTextConfig, textSize) -> {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }).fix(new ImageFixCallback() {
                @Override
                public void onLoading(ImageHolder imageHolder) {

                }

                @Override
                public void onSizeReady(ImageHolder imageHolder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                }

                @Override
                public void onImageReady(ImageHolder imageHolder, int measuredWidth, int imageHeight) {
                    imageHolder.setSize(measuredWidth, imageHeight);
                }

                @Override
                public void onFailure(ImageHolder imageHolder, Exception exception) {
                }

                @Override
                public void onInit(ImageHolder imageHolder) {

                }
            }).imageClick(this).into(targetTextView);
        } catch (Exception e) {
            // A failure anywhere in building the render shows 无 so the view is not left blank.
            targetTextView.setText("无");
        }
    }

    /**
     * Opens a single image full-screen. It serves images inside rich text, while the nine-image
     * grids go through photoPreviewWrapper instead.
     */
    private void startShowBigPhoto(String photo) {
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, photo);
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a choice question for types 1–3: a header with the stem, notes and media above a list
     * of option rows.
     */
    private void showQuestion() {
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionContextList = questionsBean.getExamQuestion().getTemplateContent().getOptionContextList();
        // Restores earlier choices by marking each option whose key equals a saved key. With saved
        // keys A and C, options A and C start selected; a saved key matching no option is ignored.
        List<String> answerOptList = questionsBean.getUserAnswerJson().getAnswerOptList();
        for (String s : answerOptList) {
            for (int i = 0; i < optionContextList.size(); i++) {
                if (s.equals(optionContextList.get(i).getKey())) {
                    optionContextList.get(i).setClick(true);
                }
            }
        }
        examOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity());
        // The fragment handles option taps itself, so selection logic and answer posting stay in
        // onItemClick.
        examOptionAdapter.setOnItemClickListener(this);
        // initHead must run before the stem and grid lines below, because examOptionTv and
        // examOptionImages are only created in getHeaderView.
        initHead();
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examOptionTv);
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        examOptionImages.setNestedScrollingEnabled(false);
        //嵌套滑动
        examOptionImages.setFocusable(false);
        examOptionImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }
        });
        examOptionImages.setData(photos);
        // The adapter is attached after the header is added and the options are marked, so the
        // first layout already shows the restored choices.
        examOptionRecyclerView.setAdapter(examOptionAdapter);
        // Without a media type there is no stem media; 1 selects video and any other non-empty
        // value selects audio, both shown in the header's views.
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            //视频
            examMediaType.setText("视频");
            examVideoContent.setVisibility(View.VISIBLE);
            setVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            // 音频
            examMediaType.setText("音频");
            examAudioContent.setVisibility(View.VISIBLE);
            setAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * Builds the header and adds it to the option adapter, so it must run after examOptionAdapter
     * exists.
     */
    private void initHead() {
        View headerView = getHeaderView();
        examOptionAdapter.addHeaderView(headerView);
    }

    /**
     * Inflates the header with the list's parent for layout params only, without attaching it,
     * then caches its stem, image grid, note and media views into fields. The note block repeats
     * the fragment-level setup from initView for the header copies, reading and writing the same
     * activity slots.
     */
    private View getHeaderView() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        examOptionImages = headView.findViewById(R.id.exam_option_Images);

        // 获取笔记相关view
        marksLayoutOb = headView.findViewById(R.id.marks_layout);
        marksEditAreaOb = headView.findViewById(R.id.marks_edit_area);
        addMarksOb = headView.findViewById(R.id.add_marks);
        showMarksOb = headView.findViewById(R.id.show_marks);
        showMarksIconOb = headView.findViewById(R.id.show_marks_icon);
        showMarksTextOb = headView.findViewById(R.id.show_marks_text);
        marksContentOb = headView.findViewById(R.id.marks_content);
        marksTimesOb = headView.findViewById(R.id.marks_times);
        marksEditOb = headView.findViewById(R.id.marks_edit);
        if (mode == 2) {
            marksLayoutOb.setVisibility(View.VISIBLE);
        }
        // 添加笔记内容
        if (TextUtils.isEmpty(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1))) {
            // 无批注内容
            addMarksOb.setVisibility(View.VISIBLE);
            showMarksOb.setVisibility(View.GONE);
        } else {
            // 有批注内容
            addMarksOb.setVisibility(View.GONE);
            showMarksOb.setVisibility(View.VISIBLE);
        }
        // 新增批注
        addMarksOb.setOnClickListener(view -> {
            // The header's add button opens the same editor; onActivityResult updates both header
            // and fragment note views whichever button started it.
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
        // 是否显示笔记内容
        if (((ExamBeginAcitivity) requireActivity()).getMarkShow(examIndex - 1)) {
            // 显示笔记内容
            showMarksTextOb.setText("收起");
            showMarksIconOb.setImageResource(R.drawable.marks_hide);
        } else {
            // 隐藏笔记内容
            showMarksTextOb.setText("查看");
            showMarksIconOb.setImageResource(R.drawable.marks_show);
        }
        // 展示笔记内容
        marksContentOb.setText(((ExamBeginAcitivity) requireActivity()).getMarkContent(examIndex - 1));
        // 展示笔记更新时间
        marksTimesOb.setText(((ExamBeginAcitivity) requireActivity()).getMarkTime(examIndex - 1));

        // Same label-as-state toggle as the fragment-level version, applied to the header copies
        // and stored in the same activity slot.
        showMarksOb.setOnClickListener(view -> {
            // 展开/收起笔记内容区域
            if (showMarksTextOb.getText().equals("查看")) {
                // 展开笔记内容
                showMarksTextOb.setText("收起");
                showMarksIconOb.setImageResource(R.drawable.marks_hide);
                marksContentOb.setVisibility(View.VISIBLE);
                marksEditAreaOb.setVisibility(View.VISIBLE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(true, examIndex - 1);
            } else {
                showMarksTextOb.setText("查看");
                showMarksIconOb.setImageResource(R.drawable.marks_show);
                marksContentOb.setVisibility(View.GONE);
                marksEditAreaOb.setVisibility(View.GONE);
                ((ExamBeginAcitivity) requireActivity()).setMarkShow(false, examIndex - 1);
            }
        });

        // 编辑笔记
        marksEditOb.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            bundle.putString("mark", marksContentOb.getText().toString());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });

        // For choice questions the stem media lives in the header, so setAudio and setVideo use
        // these fields instead of the fragment-level bound views.
        examMediaType = headView.findViewById(R.id.examMediaType);
        // 音频的初始化
        examAudioContent = headView.findViewById(R.id.examAudioContent);
        examAudioPlay = headView.findViewById(R.id.examAudioPlay);
        examAudioPosition = headView.findViewById(R.id.examAudioPosition);
        examAudioDuration = headView.findViewById(R.id.examAudioDuration);
        examAudioSeekBar = headView.findViewById(R.id.examAudioSeekBar);
        // 视频的初始化
        examVideoContent = headView.findViewById(R.id.examVideoContent);
        controllerContent = headView.findViewById(R.id.controllerContent);
        examSurfaceView = headView.findViewById(R.id.examSurfaceView);
        examVideoPlay = headView.findViewById(R.id.examVideoPlay);
        videoInitFrame = headView.findViewById(R.id.videoInitFrame);
        examVideoProgress = headView.findViewById(R.id.examVideoProgress);
        examVideoProgressView = headView.findViewById(R.id.examVideoProgressView);
        examAudioProgress = headView.findViewById(R.id.examAudioProgress);
        examVideoPosition = headView.findViewById(R.id.examVideoPosition);
        examVideoDuration = headView.findViewById(R.id.examVideoDuration);
        examVideoSeekBar = headView.findViewById(R.id.examVideoSeekBar);
        examVideoFull = headView.findViewById(R.id.examVideoFull);
        // Gives the header video container the same 16:9 height as the fragment-level containers.
        ViewGroup.LayoutParams params = examVideoContent.getLayoutParams();
        params.height = (int) (DensityUtil.get16_9_height(requireActivity()));
        examVideoContent.setLayoutParams(params);
        return headView;
    }

    /**
     * Attaches the answer footer to the option adapter and fills it for the current type. The
     * footer count makes it idempotent: with one footer it returns at once, and only with none
     * does it attach and fill, so repeated show-answer messages neither stack footers nor redo the
     * rendering.
     */
    private void addFoot() {
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
            examOptionAdapter.addFooterView(footerView);
            // The user's-answer row is hidden; only the correct answer, analysis and knowledge
            // points appear.
            yourLl.setVisibility(View.GONE);
            switch (questionType) {
                case 1: // 单选
                    // Single choice shows the first correct key as text and as rich content; an
                    // empty answer list would throw on get(0).
                    rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 2: // 多选
                    // Joins the correct keys with commas and no leading comma, so A and C become
                    // A,C.
                    StringBuilder option = new StringBuilder();
                    List<String> answerOptList1 = questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList();
                    for (String s : answerOptList1) {
                        if (!TextUtils.isEmpty(option)) {
                            option.append(",").append(s);
                        } else {
                            option.append(s);
                        }
                    }
                    rightAnswer.setText(option.toString());
                    setRichTextContent(option.toString(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 3: // 判断
                    rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 4: // 填空
                    StringBuilder answer = new StringBuilder();
                    List<String> answerBlankList = questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList();
                    for (String s : answerBlankList) {
                        if (!TextUtils.isEmpty(answer)) {
                            answer.append(",").append(s);
                        } else {
                            answer.append(s);
                        }
                    }
                    rightAnswer.setText(answer.toString());
                    setRichTextContent(answer.toString(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 5: //简答
                    rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer());
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The analysis text is rendered for every type, after the type-specific answer.
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
            // Analysis media is set only when its type is non-empty; 1 means video, and false
            // routes it to the footer's views rather than the short-answer ones.
            if (!TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze())) {
                setParseMedia(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl_analyze(), "1".equals(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze()), false);
            }
            // 知识点：Map 拼接为文本
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            // Knowledge points are the map's values, each followed by a newline, with keys ignored
            // and insertion order kept: values Limits and Series give Limits, newline, Series,
            // newline. A null map leaves the point view untouched.
            StringBuilder knowLedge = new StringBuilder();
            if (null != loresetDataMap) {
                for (Map.Entry<String, String> entry : loresetDataMap.entrySet()) {
                    knowLedge.append(entry.getValue()).append("\n");
                }
                setRichTextContent(knowLedge.toString(), examPointContent);
            }
        }
    }

    /**
     * Detaching keeps footerView and its filled content; re-adding goes through addFoot again,
     * which refills it.
     */
    private void removeFoot() {
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            examOptionAdapter.removeAllFooterView();
        }
    }

    /**
     * Sub-question types only get knowledge points in their footer; the answers of each
     * sub-question are revealed by the adapter through setIsShowAnswer in initAnalysis.
     */
    private void addSubFoot() {
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
            // Same one-footer guard as addFoot, so the knowledge text is rendered only when the
            // footer is first attached.
            examSubTrunkAdapter.addFooterView(subFooterView);
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            StringBuilder knowledgeText = new StringBuilder();
            if (null != loresetDataMap) {
                for (Map.Entry<String, String> entry : loresetDataMap.entrySet()) {
                    knowledgeText.append(entry.getValue()).append("\n");
                }
                setRichTextContent(knowledgeText.toString(), subExamPointContent);
            }
        }
    }

    private void removeSubFoot() {
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            examSubTrunkAdapter.removeAllFooterView();
        }
    }

    /**
     * Inflates the answer footer once and caches its views. addFoot and addFillInFoot share it,
     * and it is also where the footer analysis media fields are assigned, so setParseMedia with
     * subjective false relies on this having run.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        rightLl = botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = botoomView.findViewById(R.id.exam_right_answer);
        rightImg = botoomView.findViewById(R.id.exam_is_right);
        yourLl = botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = botoomView.findViewById(R.id.exam_your_answer);
        yourImg = botoomView.findViewById(R.id.exam_your_is_right);
        analysisContent = botoomView.findViewById(R.id.analysis_content);
        examPointContent = botoomView.findViewById(R.id.exam_point_content);
        footAnswerContent = botoomView.findViewById(R.id.answer_content);
        footAnswerContentLayout = botoomView.findViewById(R.id.answer_content_layout);

        // 解析音视频
        parseAudioContent = botoomView.findViewById(R.id.parseAudioContent);
        parseAudioProgress = botoomView.findViewById(R.id.parseAudioProgress);
        parseAudioPlay = botoomView.findViewById(R.id.parseAudioPlay);
        parseAudioPosition = botoomView.findViewById(R.id.parseAudioPosition);
        parseAudioDuration = botoomView.findViewById(R.id.parseAudioDuration);
        parseAudioSeekBar = botoomView.findViewById(R.id.parseAudioSeekBar);
        parseVideoContent = botoomView.findViewById(R.id.parseVideoContent);
        parseSurfaceView = botoomView.findViewById(R.id.parseSurfaceView);
        parseControllerContent = botoomView.findViewById(R.id.parseControllerContent);
        parseVideoPlay = botoomView.findViewById(R.id.parseVideoPlay);
        parseVideoPosition = botoomView.findViewById(R.id.parseVideoPosition);
        parseVideoDuration = botoomView.findViewById(R.id.parseVideoDuration);
        parseVideoSeekBar = botoomView.findViewById(R.id.parseVideoSeekBar);
        parseVideoFull = botoomView.findViewById(R.id.parseVideoFull);
        parseVideoProgressView = botoomView.findViewById(R.id.parseVideoProgressView);
        parseVideoProgress = botoomView.findViewById(R.id.parseVideoProgress);
        parseVideoInitFrame = botoomView.findViewById(R.id.parseVideoInitFrame);
        // Same 16:9 height for the footer's analysis video container.
        ViewGroup.LayoutParams params = parseVideoContent.getLayoutParams();
        params.height = (int) (DensityUtil.get16_9_height(requireActivity()));
        parseVideoContent.setLayoutParams(params);
        parseImages = botoomView.findViewById(R.id.parseImages);
        return botoomView;
    }

    /**
     * Inflates the knowledge-point footer for sub-question types and keeps its point view for
     * addSubFoot; the option list's parent supplies only layout params.
     */
    private View getSubFootView() {
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        subExamPointContent = subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Registers again in case initView did not, then applies the current isShowAnswer, so a page
     * created while answers are shown opens with them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAnalysis();
    }

    /**
     * Chooses the answer section for the question type. Java matches case labels regardless of
     * their order, so type 5 still reaches its own case below default, and default covers only
     * types outside 1 to 5.
     */
    private void initAnalysis() {
        switch (questionType) {
            case 1:
            case 2:
            case 3:
                if (isShowAnswer) {
                    addFoot();
                } else {
                    removeFoot();
                }
                break;
            case 4:
                if (isShowAnswer) {
                    addFillInFoot();
                } else {
                    removeFillInFoot();
                }
                break;
            default:
                if (isShowAnswer) {
                    addSubFoot();
                } else {
                    removeSubFoot();
                }
                // The adapter shows or hides each sub-question's answer itself;
                // examSubTrunkAdapter is built by showSubTrunkTypeQuestion for every type that
                // reaches default.
                examSubTrunkAdapter.setIsShowAnswer(isShowAnswer);
                break;
            // Short-answer questions use inline views in the fragment layout instead of an adapter
            // footer, so showing and hiding is a visibility switch on examAnswerLayout.
            case 5:
                if (isShowAnswer) {
                    examAnswerLayout.setVisibility(View.VISIBLE);
                    // Free text gets no correctness mark: the user's-answer row and the
                    // correct/incorrect icon are hidden.
                    examYourAnswerLl.setVisibility(View.GONE);
                    examIsRight.setVisibility(View.GONE);
                    // The reference answer is rendered into both the answer row and the answer
                    // content block.
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), examRightAnswer);
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), answerContent);
                    answerContentLayout.setVisibility(View.VISIBLE);
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), answerAnalysisContent);
                    if (!TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze())) {
                        // true routes analysis media to the parseSubjective* views bound in the
                        // fragment layout.
                        setParseMedia(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl_analyze(), "1".equals(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze()), true);
                    }
                    LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
                    StringBuilder knowledgeText = new StringBuilder();
                    if (null != loresetDataMap) {
                        for (Map.Entry<String, String> entry : loresetDataMap.entrySet()) {
                            knowledgeText.append(entry.getValue()).append("\n");
                        }
                        setRichTextContent(knowledgeText.toString(), answerExamPointContent);
                    }
                } else {
                    examAnswerLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Detaches the footer from the fill-in adapter, keeping the view and its content for the next
     * attach.
     */
    private void removeFillInFoot() {
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            examFillInAdapter.removeAllFooterView();
        }
    }

    /**
     * Fill-in version of addFoot using the same shared footerView and the same one-footer guard;
     * it also hides the correctness icon. Blank answers are joined with commas, so x and y show as
     * x,y.
     */
    private void addFillInFoot() {
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 0) {
            examFillInAdapter.addFooterView(footerView);
            yourLl.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
            switch (questionType) {
                case 4: // 填空
                    StringBuilder answer = new StringBuilder();
                    List<String> answerBlankList = questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList();
                    for (String s : answerBlankList) {
                        if (!TextUtils.isEmpty(answer)) {
                            answer.append(",").append(s);
                        } else {
                            answer.append(s);
                        }
                    }
                    rightAnswer.setText(answer.toString());
                    setRichTextContent(answer.toString(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Analysis text, analysis media and knowledge points follow the same rules as in
            // addFoot.
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
            if (!TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze())) {
                setParseMedia(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl_analyze(), "1".equals(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze()), false);
            }
            ////////////////填知识点////////////////////
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            StringBuilder knowledgeText = new StringBuilder();
            if (null != loresetDataMap) {
                for (Map.Entry<String, String> entry : loresetDataMap.entrySet()) {
                    knowledgeText.append(entry.getValue()).append("\n");
                }
                setRichTextContent(knowledgeText.toString(), examPointContent);
            }
        }
    }

    /**
     * Sets up analysis media and its image grid for either the footer (subjective false) or the
     * short-answer inline views (subjective true). An empty URL returns before anything is shown,
     * so grid and players stay hidden. mediaType true selects video, false audio.
     */
    private void setParseMedia(String mediaUrl, boolean mediaType, boolean subjective) {
        if (TextUtils.isEmpty(mediaUrl)) return;

        // Like the stem grids, the analysis grid is filled from the same fixed list of five image
        // addresses.
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        photos.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        if (subjective) { // 简答
            if (mediaType) {
                //视频
                parseSubjectiveVideoContent.setVisibility(View.VISIBLE);
            } else {
                // 音频
                parseSubjectiveAudioContent.setVisibility(View.VISIBLE);
            }
            parseSubjectiveImages.setNestedScrollingEnabled(false);
            //嵌套滑动
            parseSubjectiveImages.setFocusable(false);
            parseSubjectiveImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                }

                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                    photoPreviewWrapper(sortableNinePhotoLayout, model, position);
                }
            });
            parseSubjectiveImages.setData(photos);
        } else {
            if (mediaType) {
                //视频
                parseVideoContent.setVisibility(View.VISIBLE);
            } else {
                // 音频
                parseAudioContent.setVisibility(View.VISIBLE);
            }
            parseImages.setNestedScrollingEnabled(false);
            //嵌套滑动
            parseImages.setFocusable(false);
            parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                }

                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                    photoPreviewWrapper(sortableNinePhotoLayout, model, position);
                }
            });
            parseImages.setData(photos);
        }

        // Player wiring follows only after the matching container has been made visible.
        if (mediaType) {
            setParseVideo(mediaUrl, subjective);
        } else {
            setParseAudio(mediaUrl, subjective);
        }
    }

    /**
     * Wires play and seek for analysis audio, driven by the activity's shared audio player.
     */
    private void setParseAudio(String url, boolean subjective) {
        Log.i("ExamMediaManager", "setParseAudio");
        ExamMediaManager audioManager = ((ExamBeginAcitivity) requireActivity()).audioManager;
        if (subjective) {
            parseSubjectiveAudioPlay.setOnClickListener(view -> {
                // A tap pauses only when the player is playing and this bar's progress is above
                // zero; otherwise it either loads the source, the first time or after completion,
                // or resumes a paused track.
                if (audioManager.isPlaying() && parseSubjectiveAudioSeekBar.getProgress() > 0) {
                    audioManager.pause(true);
                } else {
                    // Loading first resets the video player so only one medium plays, resets
                    // audio, shows a spinner in place of the button, and swaps in this area's
                    // listener so callbacks update only these views. onPrepared later hides the
                    // spinner and clears initParseAudio.
                    if (initParseAudio) {
                        ((ExamBeginAcitivity) requireActivity()).videoManager.reset();
                        audioManager.reset();
                        parseSubjectiveAudioProgress.setVisibility(View.VISIBLE);
                        parseSubjectiveAudioPlay.setVisibility(View.INVISIBLE);
                        audioManager.clearOnMediaListener();
                        audioManager.addOnMediaListener(parseSubjectiveAudioListener);
                        initAudio = true;
                        audioManager.setDataSource(url);
                    } else {
                        audioManager.start();
                    }
                }
            });
            parseSubjectiveAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Last position chosen by dragging, held per seek bar and sent to seekTo when the
                // drag ends.
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This fromUser is the callback parameter, which shadows the field; only
                    // user-driven changes update the position label.
                    if (fromUser) {
                        userSelectedPosition = progress;
                        parseSubjectiveAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Sets the shared field so the listener's onProgress stops moving the bar
                    // while the thumb is held.
                    fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    // Seeking uses the same scale as the bar, whose max was set to the duration in
                    // onPrepared.
                    audioManager.seekTo(userSelectedPosition);
                }
            });
        } else {
            // Footer version of the same play logic, bound to the footer views and
            // parseAudioListener.
            parseAudioPlay.setOnClickListener(view -> {
                if (audioManager.isPlaying() && parseAudioSeekBar.getProgress() > 0) {
                    audioManager.pause(true);
                } else {
                    if (initParseAudio) {
                        ((ExamBeginAcitivity) requireActivity()).videoManager.reset();
                        audioManager.reset();
                        parseAudioProgress.setVisibility(View.VISIBLE);
                        parseAudioPlay.setVisibility(View.INVISIBLE);
                        audioManager.clearOnMediaListener();
                        audioManager.addOnMediaListener(parseAudioListener);
                        initAudio = true;
                        audioManager.setDataSource(url);
                    } else {
                        audioManager.start();
                    }
                }
            });

            parseAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        userSelectedPosition = progress;
                        parseAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    audioManager.seekTo(userSelectedPosition);
                }
            });
        }

    }

    /**
     * Wires analysis video for the footer or the short-answer views. Playback is first loaded from
     * the initial-frame image; after that the play button only toggles pause and resume.
     */
    private void setParseVideo(String url, boolean subjective) {
        Log.i("ExamMediaManager", "setParseVideo");
        ExamMediaManager videoManager = ((ExamBeginAcitivity) requireActivity()).videoManager;
        if (subjective) {
            // The shared surface callback hands the surface to the video player whenever it
            // changes while this page is visible.
            parseSubjectiveSurfaceView.getHolder().addCallback(surfaceCallback);
            parseSubjectiveVideoPlay.setOnClickListener(view -> {
                // A play tap also schedules the controller's auto-hide.
                toggleController(false, parseSubjectiveControllerContent);
                if (videoManager.isPlaying()) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            });

            parseSubjectiveVideoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The frame tap resets audio and video, hides the frame, swaps in this area's
                    // listener and points the player at this surface before loading, so the
                    // display is set before preparation starts.
                    if (videoManager.isPlaying() && parseSubjectiveVideoSeekBar.getProgress() > 0) {
                        videoManager.pause(true);
                    } else {
                        ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
                        videoManager.reset();
                        parseSubjectiveVideoInitFrame.setVisibility(View.GONE);
                        videoManager.clearOnMediaListener();
                        videoManager.addOnMediaListener(parseSubjectiveVideoListener);
                        videoManager.setDisplay(parseSubjectiveSurfaceView.getHolder());
                        videoManager.setDataSource(url);
                    }
                }
            });

            // Full screen is an orientation change handled by the activity; onConfigurationChanged
            // and onToggleFullScreen react to it.
            parseSubjectiveVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamBeginAcitivity) requireActivity()).changeScreenOrientation();
                }
            });

            // A tap on the video area shows the controller, or hides it at once if it is already
            // visible.
            parseSubjectiveVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleController(true, parseSubjectiveControllerContent);
                }
            });

            parseSubjectiveVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        userSelectedPosition = progress;
                        parseSubjectiveVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    fromUser = true;
                    // Shows the spinner during the drag; onSeekComplete hides it again.
                    parseSubjectiveVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    // After a drag the controller's auto-hide is rescheduled before the seek is
                    // issued.
                    toggleController(false, parseSubjectiveControllerContent);
                    videoManager.seekTo(userSelectedPosition);
                }
            });
        } else {
            // Footer variant of the same wiring, using parseVideoListener and the footer surface.
            parseSurfaceView.getHolder().addCallback(surfaceCallback);
            parseVideoPlay.setOnClickListener(view -> {
                toggleController(false, parseControllerContent);
                if (videoManager.isPlaying()) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            });

            parseVideoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoManager.isPlaying() && parseVideoSeekBar.getProgress() > 0) {
                        videoManager.pause(true);
                    } else {
                        ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
                        videoManager.reset();
                        parseVideoInitFrame.setVisibility(View.GONE);
                        videoManager.clearOnMediaListener();
                        videoManager.addOnMediaListener(parseVideoListener);
                        videoManager.setDisplay(parseSurfaceView.getHolder());
                        videoManager.setDataSource(url);
                    }
                }
            });

            parseVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamBeginAcitivity) requireActivity()).changeScreenOrientation();
                }
            });

            parseVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleController(true, parseControllerContent);
                }
            });

            parseVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        userSelectedPosition = progress;
                        parseVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    fromUser = true;
                    parseVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    toggleController(false, parseControllerContent);
                    videoManager.seekTo(userSelectedPosition);
                }
            });
        }

    }

    /**
     * Only choice types react to option taps; other types never attach this listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter ,View view , int position) {
        switch (questionType) {
            case 1: // 单选
                // Single choice and true/false mark one option and post its key immediately.
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
            case 2: // 多选
                // Multiple choice toggles the tapped option, then posts the full set of selected
                // keys.
                examOptionAdapter.setMultiCheckPosition(true, position);
                sendToMultiOptionData(examOptionAdapter, position);
                break;
            case 3: // 判断
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the selected-key list from the adapter data rather than from the tap, so it reflects
     * every option's current state. With four options and the second and fourth selected, multi
     * holds those two keys in option order; the answer field is left unset.
     */
    private void sendToMultiOptionData(ExamOptionAdapter examOptionAdapter, int position) {
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data = examOptionAdapter.getData();
        List<String> multi = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                multi.add(data.get(i).getKey());
            }
        }
        ExamNormalAnswerMessage examAnswerMessage = new ExamNormalAnswerMessage();
        examAnswerMessage.position = examIndex - 1;
        examAnswerMessage.questionId = questionsBean.getId();
        examAnswerMessage.examRecordId = questionsBean.getExamRecordId();
        examAnswerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        examAnswerMessage.multi = multi;
        EventBus.getDefault().post(examAnswerMessage);
    }

    private void sentToNext(ExamOptionAdapter examOptionAdapter, int position) {
        ExamNormalAnswerMessage examAnswerMessage = new ExamNormalAnswerMessage();
        examAnswerMessage.position = examIndex - 1;
        // Posts the key of the tapped option as the answer, with position examIndex - 1 and the
        // question's ids and type.
        examAnswerMessage.answer = examOptionAdapter.getItem(position).getKey();
        examAnswerMessage.questionId = questionsBean.getId();
        examAnswerMessage.examRecordId = questionsBean.getExamRecordId();
        examAnswerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        EventBus.getDefault().post(examAnswerMessage);
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Releases RichText resources and unregisters from EventBus, pairing with the registration in
     * initView and initData.
     */
    @Override
    public void unRegisterSomething() {
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Scrolls so the target row sits at the top. If the target is at or above the first visible
     * row, or beyond the last, scrollToPosition brings it into view; if it is visible, scrollBy
     * moves by its child's top offset. With rows 2 to 6 visible and target 4, the child at index 2
     * is used, and a top of 300 scrolls by 300.
     */
    private void moveToPosition(LinearLayoutManager llm, RecyclerView recyclerView, int position) {
        int first = llm.findFirstVisibleItemPosition();
        int last = llm.findLastVisibleItemPosition();

        if (position <= first) {
            recyclerView.scrollToPosition(position);
        } else if (position <= last) {
            recyclerView.scrollBy(0, recyclerView.getChildAt(position - first).getTop());
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Opens the tapped rich-text image on its own; the list and position come from RichText.
     */
    @Override
    public void imageClicked(List<String> list, int position) {
        startShowBigPhoto(list.get(position));
    }

    /**
     * Stem media for types that use the fragment layout (fill-in, short answer, sub-questions);
     * choice types use the header's views through showQuestion. An empty type means none, 1 is
     * video and anything else audio.
     */
    private void setSubjectiveQuestion() {
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            //视频
            videoContent.setVisibility(View.VISIBLE);
            setSubjectiveVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            // 音频
            audioContent.setVisibility(View.VISIBLE);
            setSubjectiveAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * Wires the fragment-level stem audio. The URL is stored in the field and read at tap time,
     * and subjectiveAudioListener clears initAudio once prepared.
     */
    private void setSubjectiveAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveAudio");
        this.mediaUrl = mediaUrl;
        ExamMediaManager audioManager = ((ExamBeginAcitivity) requireActivity()).audioManager;
        audioPlay.setOnClickListener(view -> {
            if (audioManager.isPlaying() && audioSeekBar.getProgress() > 0) {
                audioManager.pause(true);
            } else {
                if (initAudio) {
                    ((ExamBeginAcitivity) requireActivity()).videoManager.reset();
                    audioManager.reset();
                    audioProgress.setVisibility(View.VISIBLE);
                    audioPlay.setVisibility(View.INVISIBLE);
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(subjectiveAudioListener);
                    initParseAudio = true;
                    // Inside a lambda, this is the fragment, so this.mediaUrl reads the field set
                    // above.
                    audioManager.setDataSource(this.mediaUrl);
                } else {
                    audioManager.start();
                }
            }
        });
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    audioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                audioManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Only the visible page reacts, hiding its fragment-level stem surface in landscape and
     * showing it again in portrait; pages not visible leave theirs as they are.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getUserVisibleHint()) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                surfaceView.setVisibility(View.VISIBLE);
            } else {
                surfaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the fragment-level stem video: the frame image loads it onto surfaceView, the play
     * button toggles it, and the seek bar jumps within it.
     */
    private void setSubjectiveVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveVideo");
        this.mediaUrl = mediaUrl;
        ExamMediaManager videoManager = ((ExamBeginAcitivity) requireActivity()).videoManager;
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoPlay.setOnClickListener(view -> {
            toggleController(false, controller);
            if (videoManager.isPlaying()) {
                videoManager.pause(true);
            } else {
                videoManager.start();
            }
        });

        videoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoManager.isPlaying() && videoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {
                    ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
                    videoManager.reset();
                    videoFrame.setVisibility(View.GONE);
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(subjectiveVideoListener);
                    videoManager.setDisplay(surfaceView.getHolder());
                    // Inside an anonymous class this would be the listener, so the fragment's
                    // field is reached through ExamContentFragment.this.
                    videoManager.setDataSource(ExamContentFragment.this.mediaUrl);
                }
            }
        });

        videoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamBeginAcitivity) requireActivity()).changeScreenOrientation();
            }
        });

        videoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleController(true, controller);
            }
        });

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    videoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
                videoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                toggleController(false, controller);
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Header version of setSubjectiveAudio for choice questions, using the exam* views and
     * audioListener; both share initAudio.
     */
    private void setAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setAudio");
        this.mediaUrl = mediaUrl;
        ExamMediaManager audioManager = ((ExamBeginAcitivity) requireActivity()).audioManager;
        examAudioPlay.setOnClickListener(view -> {
            if (audioManager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                audioManager.pause(true);
            } else {
                if (initAudio) {
                    ((ExamBeginAcitivity) requireActivity()).videoManager.reset();
                    audioManager.reset();
                    examAudioProgress.setVisibility(View.VISIBLE);
                    examAudioPlay.setVisibility(View.INVISIBLE);
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(audioListener);
                    initParseAudio = true;
                    audioManager.setDataSource(this.mediaUrl);
                } else {
                    audioManager.start();
                }
            }
        });
        examAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    examAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                audioManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Header version of setSubjectiveVideo for choice questions, using the exam* views and
     * videoListener.
     */
    private void setVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setVideo");
        this.mediaUrl = mediaUrl;
        ExamMediaManager videoManager = ((ExamBeginAcitivity) requireActivity()).videoManager;
        examSurfaceView.getHolder().addCallback(surfaceCallback);
        examVideoPlay.setOnClickListener(view -> {
            toggleController(false, controllerContent);
            if (videoManager.isPlaying()) {
                videoManager.pause(true);
            } else {
                videoManager.start();
            }
        });

        videoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {
                    ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
                    videoManager.reset();
                    videoInitFrame.setVisibility(View.GONE);
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(videoListener);
                    videoManager.setDisplay(examSurfaceView.getHolder());
                    videoManager.setDataSource(ExamContentFragment.this.mediaUrl);
                }
            }
        });

        examVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamBeginAcitivity) requireActivity()).changeScreenOrientation();
            }
        });

        examVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleController(true, controllerContent);
            }
        });

        examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
                examVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                toggleController(false, controllerContent);
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Updates the footer's analysis video views. Each callback returns early when its key views
     * are missing.
     */
    private ExamMediaManager.OnMediaListener parseVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (parseVideoPlay == null || parseVideoDuration == null || parseVideoSeekBar == null) {
                return;
            }
            parseVideoPlay.setImageResource(R.drawable.exam_play);
            parseVideoDuration.setText(TimeUtils.convertMillis(duration));
            // The bar's max equals the duration, so progress values from onProgress and seek
            // positions share one scale.
            parseVideoSeekBar.setMax(duration);
            parseVideoProgress.setVisibility(View.GONE);
            parseVideoProgressView.setVisibility(View.GONE);
            parseControllerContent.setVisibility(View.VISIBLE);
            // Shows the controller and schedules its auto-hide once playback is ready.
            toggleController(false, parseControllerContent);
        }

        @Override
        public void onSeekComplete() {
            // Ends the spinner shown while a drag was in progress.
            parseVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
            // 调整播放界面的大小
            resizePlayer(mVideoWidth, mVideoHeight, parseVideoContent, parseSurfaceView);
        }

        @Override
        public void onProgress(int progress) {
            // Skipped while any seek bar is being dragged, so the player does not move the thumb
            // under the user's finger.
            if (fromUser) {
                return;
            }
            if (parseVideoPosition == null || parseVideoSeekBar == null) {
                return;
            }
            parseVideoPosition.setText(TimeUtils.convertMillis(progress));
            parseVideoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            // On completion the view returns to its first state: zero times, the initial frame
            // visible again and the controller hidden, so the next frame tap reloads from the
            // start.
            if (parseVideoPlay == null || parseVideoPosition == null || parseVideoSeekBar == null || parseVideoInitFrame == null) {
                return;
            }
            // 初始化界面
            parseVideoPlay.setImageResource(R.drawable.exam_play);
            parseVideoPosition.setText("0:00");
            parseVideoDuration.setText("0:00");
            parseVideoSeekBar.setProgress(0);
            parseVideoInitFrame.setVisibility(View.VISIBLE);
            parseVideoProgress.setVisibility(View.VISIBLE);
            parseVideoProgressView.setVisibility(View.VISIBLE);

            parseControllerContent.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            if (parseVideoPlay == null) {
                return;
            }
            parseVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (parseVideoPlay == null) {
                return;
            }
            parseVideoPlay.setImageResource(R.drawable.exam_play);
        }

        @Override
        public void onToggleFullScreen(boolean fullScreen) {
            // In full screen this surface is hidden; it returns when full screen ends.
            if (fullScreen) {
                parseSurfaceView.setVisibility(View.GONE);
            } else {
                parseSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same behavior as parseVideoListener, applied to the short-answer analysis video views.
     */
    private ExamMediaManager.OnMediaListener parseSubjectiveVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (parseSubjectiveVideoPlay == null || parseSubjectiveVideoDuration == null || parseSubjectiveVideoSeekBar == null) {
                return;
            }
            parseSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
            parseSubjectiveVideoDuration.setText(TimeUtils.convertMillis(duration));
            parseSubjectiveVideoSeekBar.setMax(duration);
            parseSubjectiveVideoProgress.setVisibility(View.GONE);
            parseSubjectiveVideoProgressView.setVisibility(View.GONE);
            parseSubjectiveControllerContent.setVisibility(View.VISIBLE);
            toggleController(false, parseSubjectiveControllerContent);
        }

        @Override
        public void onSeekComplete() {
            parseSubjectiveVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
            // 调整播放界面的大小
            resizePlayer(mVideoWidth, mVideoHeight, parseSubjectiveVideoContent, parseSubjectiveSurfaceView);
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (parseSubjectiveVideoPosition == null || parseSubjectiveVideoSeekBar == null) {
                return;
            }
            parseSubjectiveVideoPosition.setText(TimeUtils.convertMillis(progress));
            parseSubjectiveVideoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (parseSubjectiveVideoPlay == null || parseSubjectiveVideoPosition == null || parseSubjectiveVideoSeekBar == null || parseSubjectiveVideoInitFrame == null) {
                return;
            }
            // 初始化界面
            parseSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
            parseSubjectiveVideoPosition.setText("0:00");
            parseSubjectiveVideoDuration.setText("0:00");
            parseSubjectiveVideoSeekBar.setProgress(0);
            parseSubjectiveVideoInitFrame.setVisibility(View.VISIBLE);
            parseSubjectiveVideoProgress.setVisibility(View.VISIBLE);
            parseSubjectiveVideoProgressView.setVisibility(View.VISIBLE);

            parseSubjectiveControllerContent.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            if (parseSubjectiveVideoPlay == null) {
                return;
            }
            parseSubjectiveVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (parseSubjectiveVideoPlay == null) {
                return;
            }
            parseSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
        }

        @Override
        public void onToggleFullScreen(boolean fullScreen) {
            if (fullScreen) {
                parseSubjectiveSurfaceView.setVisibility(View.GONE);
            } else {
                parseSubjectiveSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Updates the footer's analysis audio views. Audio has no controller or surface, so only
     * prepare, progress, completion, start and pause are handled.
     */
    private ExamMediaManager.OnMediaListener parseAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (parseAudioPlay == null || parseAudioDuration == null || parseAudioSeekBar == null) {
                return;
            }
            parseAudioPlay.setImageResource(R.drawable.exam_play);
            parseAudioDuration.setText(TimeUtils.convertMillis(duration));
            parseAudioSeekBar.setMax(duration);
            parseAudioProgress.setVisibility(View.GONE);
            parseAudioPlay.setVisibility(View.VISIBLE);
            // From now on play taps resume instead of reloading.
            initParseAudio = false;
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (parseAudioPosition == null || parseAudioSeekBar == null) {
                return;
            }
            parseAudioPosition.setText(TimeUtils.convertMillis(progress));
            parseAudioSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (parseAudioPlay == null || parseAudioPosition == null || parseAudioSeekBar == null) {
                return;
            }
            // 初始化界面
            parseAudioPlay.setImageResource(R.drawable.exam_play);
            parseAudioProgress.setVisibility(View.GONE);
            parseAudioPlay.setVisibility(View.VISIBLE);
            parseAudioPosition.setText("0:00");
            parseAudioDuration.setText("0:00");
            parseAudioSeekBar.setProgress(0);
            // The next play tap reloads the source, since playback has finished.
            initParseAudio = true;
        }

        @Override
        public void onStart() {
            if (parseAudioPlay == null) {
                return;
            }
            parseAudioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (parseAudioPlay == null) {
                return;
            }
            parseAudioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Same behavior as parseAudioListener for the short-answer analysis audio views; both write
     * initParseAudio.
     */
    private ExamMediaManager.OnMediaListener parseSubjectiveAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (parseSubjectiveAudioPlay == null || parseSubjectiveAudioDuration == null || parseSubjectiveAudioSeekBar == null) {
                return;
            }
            parseSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
            parseSubjectiveAudioDuration.setText(TimeUtils.convertMillis(duration));
            parseSubjectiveAudioSeekBar.setMax(duration);
            parseSubjectiveAudioProgress.setVisibility(View.GONE);
            parseSubjectiveAudioPlay.setVisibility(View.VISIBLE);
            initParseAudio = false;
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (parseSubjectiveAudioPosition == null || parseSubjectiveAudioSeekBar == null) {
                return;
            }
            parseSubjectiveAudioPosition.setText(TimeUtils.convertMillis(progress));
            parseSubjectiveAudioSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (parseSubjectiveAudioPlay == null || parseSubjectiveAudioPosition == null || parseSubjectiveAudioSeekBar == null) {
                return;
            }
            // 初始化界面
            parseSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
            parseSubjectiveAudioProgress.setVisibility(View.GONE);
            parseSubjectiveAudioPlay.setVisibility(View.VISIBLE);
            parseSubjectiveAudioPosition.setText("0:00");
            parseSubjectiveAudioDuration.setText("0:00");
            parseSubjectiveAudioSeekBar.setProgress(0);
            initParseAudio = true;
        }

        @Override
        public void onStart() {
            if (parseSubjectiveAudioPlay == null) {
                return;
            }
            parseSubjectiveAudioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (parseSubjectiveAudioPlay == null) {
                return;
            }
            parseSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Updates the fragment-level stem audio views and keeps initAudio in step with the player.
     */
    private ExamMediaManager.OnMediaListener subjectiveAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (audioPlay == null
                || audioDuration == null
                || audioSeekBar == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_play);
            audioDuration.setText(TimeUtils.convertMillis(duration));
            audioSeekBar.setMax(duration);
            audioProgress.setVisibility(View.GONE);
            audioPlay.setVisibility(View.VISIBLE);
            initAudio = false;
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (audioPosition == null
                || audioSeekBar == null) {
                return;
            }
            audioPosition.setText(TimeUtils.convertMillis(progress));
            audioSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (audioPlay == null
                || audioPosition == null
                || audioSeekBar == null) {
                return;
            }
            // 初始化界面
            audioPlay.setImageResource(R.drawable.exam_play);
            audioProgress.setVisibility(View.GONE);
            audioPlay.setVisibility(View.VISIBLE);
            audioPosition.setText("0:00");
            audioDuration.setText("0:00");
            audioSeekBar.setProgress(0);
            initAudio = true;
        }

        @Override
        public void onStart() {
            if (audioPlay == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (audioPlay == null) {
                return;
            }
            audioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Updates the fragment-level stem video views; on completion it restores videoFrame so the
     * next tap reloads.
     */
    private ExamMediaManager.OnMediaListener subjectiveVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (videoPlay == null
                || videoDuration == null
                || videoSeekBar == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_play);
            videoDuration.setText(TimeUtils.convertMillis(duration));
            videoSeekBar.setMax(duration);
            videoProgress.setVisibility(View.GONE);
            videoProgressView.setVisibility(View.GONE);
            controller.setVisibility(View.VISIBLE);
            toggleController(false, controller);
        }

        @Override
        public void onSeekComplete() {
            videoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
            // 调整播放界面的大小
            resizePlayer(mVideoWidth, mVideoHeight, videoContent, surfaceView);
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (videoPosition == null
                || videoSeekBar == null) {
                return;
            }
            videoPosition.setText(TimeUtils.convertMillis(progress));
            videoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (videoPlay == null || videoPosition == null || videoSeekBar == null || videoFrame == null) {
                return;
            }
            // 初始化界面
            videoPlay.setImageResource(R.drawable.exam_play);
            videoPosition.setText("0:00");
            videoDuration.setText("0:00");
            videoSeekBar.setProgress(0);
            videoFrame.setVisibility(View.VISIBLE);
            videoProgress.setVisibility(View.VISIBLE);
            videoProgressView.setVisibility(View.VISIBLE);

            controller.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            if (videoPlay == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (videoPlay == null) {
                return;
            }
            videoPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Updates the header's stem audio views for choice questions and keeps initAudio in step.
     */
    private ExamMediaManager.OnMediaListener audioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (examAudioPlay == null
                || examAudioDuration == null
                || examAudioSeekBar == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_play);
            examAudioDuration.setText(TimeUtils.convertMillis(duration));
            examAudioSeekBar.setMax(duration);
            examAudioProgress.setVisibility(View.GONE);
            examAudioPlay.setVisibility(View.VISIBLE);
            initAudio = false;
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (examAudioPosition == null
                || examAudioSeekBar == null) {
                return;
            }
            examAudioPosition.setText(TimeUtils.convertMillis(progress));
            examAudioSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (examAudioPlay == null
                || examAudioPosition == null
                || examAudioSeekBar == null) {
                return;
            }
            // 初始化界面
            examAudioPlay.setImageResource(R.drawable.exam_play);
            examAudioProgress.setVisibility(View.GONE);
            examAudioPlay.setVisibility(View.VISIBLE);
            examAudioPosition.setText("0:00");
            examAudioDuration.setText("0:00");
            examAudioSeekBar.setProgress(0);
            initAudio = true;
        }

        @Override
        public void onStart() {
            if (examAudioPlay == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (examAudioPlay == null) {
                return;
            }
            examAudioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Updates the header's stem video views for choice questions; on completion it restores
     * videoInitFrame.
     */
    private ExamMediaManager.OnMediaListener videoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int duration) {
            if (examVideoPlay == null
                || examVideoDuration == null
                || examVideoSeekBar == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoDuration.setText(TimeUtils.convertMillis(duration));
            examVideoSeekBar.setMax(duration);
            examVideoProgress.setVisibility(View.GONE);
            examVideoProgressView.setVisibility(View.GONE);
            controllerContent.setVisibility(View.VISIBLE);
            toggleController(false, controllerContent);
        }

        @Override
        public void onSeekComplete() {
            examVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
            // 调整播放界面的大小
            resizePlayer(mVideoWidth, mVideoHeight, examVideoContent, examSurfaceView);
        }

        @Override
        public void onProgress(int progress) {
            if (fromUser) {
                return;
            }
            if (examVideoPosition == null
                || examVideoSeekBar == null) {
                return;
            }
            examVideoPosition.setText(TimeUtils.convertMillis(progress));
            examVideoSeekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            if (examVideoPlay == null || examVideoPosition == null || examVideoSeekBar == null || videoInitFrame == null) {
                return;
            }
            // 初始化界面
            examVideoPlay.setImageResource(R.drawable.exam_play);
            examVideoPosition.setText("0:00");
            examVideoDuration.setText("0:00");
            examVideoSeekBar.setProgress(0);
            videoInitFrame.setVisibility(View.VISIBLE);
            examVideoProgress.setVisibility(View.VISIBLE);
            examVideoProgressView.setVisibility(View.VISIBLE);

            controllerContent.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            if (examVideoPlay == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (examVideoPlay == null) {
                return;
            }
            examVideoPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * One callback for every surface in this page. Only surfaceChanged acts: when the page is
     * visible it hands the holder to the activity's video player, so pages the pager keeps alive
     * but off-screen do not take over the display.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceCreated" + examIndex);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (getUserVisibleHint()) {
                Log.i("ExamMediaManager", "surfaceChanged" + examIndex);
                ((ExamBeginAcitivity) requireActivity()).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed" + examIndex);
        }
    };

    /**
     * Fits the surface to the video's aspect ratio at the container's height, centered. A
     * container 540 high and a 1280 by 720 video give a surface 960 wide and 540 high. Zero sizes
     * return early, which also avoids dividing by zero. The surface must sit in a FrameLayout for
     * the cast.
     */
    private void resizePlayer(int mVideoWidth, int mVideoHeight, View contentView, View surfaceView) {
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }
        // 调整播放界面的大小
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        lp.height = contentView.getHeight();
        // Integer math multiplies before dividing, so 540 * 1280 = 691200, then / 720 = 960,
        // without losing the fraction early.
        lp.width = contentView.getHeight() * mVideoWidth / mVideoHeight;
        lp.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(lp);
    }

    /**
     * Time the controller was last shown; the delayed hide compares against it.
     */
    private long controllerInterval;
    /**
     * Shows a hidden controller and stamps the time. A visible controller is hidden at once on a
     * user tap; a programmatic call while visible falls through without a new stamp. Either shown
     * path schedules a hide five seconds later.
     */
    private void toggleController(boolean userClick, View controller) {
        if (controller.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            // 显示
            controller.setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            if (userClick) {
                controller.setVisibility(View.GONE);
                return;
            }
        }
        // 显示后多少秒隐藏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable skips hiding during a drag, and hides only if more than 5000 ms
                // passed since the last show. If the controller was shown again 3000 ms after a
                // first show, the first runnable sees about 2000 ms and leaves it to the later
                // one.
                if (fromUser) {
                    return;
                }
                if (System.currentTimeMillis() - controllerInterval > 5000) {
                    controller.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Request code shared by every note add or edit launch, from both the fragment and the header.
     */
    private final int MARK_REQUEST_CODE = 11;


    /**
     * 当fragment可见或者不可见的时候调用此方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the fragment is attached; the isAdded check returns before
        // requireActivity, which would throw then.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isAdded()) return;
        // Leaving the page resets both shared players and their load flags so its media stops,
        // and the sub-question adapter hides its surfaces; becoming visible shows them again.
        if (!isVisibleToUser) {
            //fragment不可见时停止播放
            ((ExamBeginAcitivity) requireActivity()).videoManager.reset();
            ((ExamBeginAcitivity) requireActivity()).audioManager.reset();
            initAudio = true;
            initParseAudio = true;
            if (null != examSubTrunkAdapter){
                examSubTrunkAdapter.showSubSurface(false);
            }
        } else {
            if (null != examSubTrunkAdapter){
                examSubTrunkAdapter.showSubSurface(true);
            }

        }
    }

    /**
     * Handles the note editor's result; other results or request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == MARK_REQUEST_CODE) {
            // The note and time are stored in the activity first, then the fragment note views
            // switch to the expanded state with the new text.
            String mark = intent.getStringExtra("mark");
            String time = intent.getStringExtra("time");
            ((ExamBeginAcitivity) requireActivity()).setMark(mark, time, examIndex - 1);
            // 更新界面信息
            showMarks.setVisibility(View.VISIBLE);
            addMarks.setVisibility(View.GONE);
            showMarksText.setText("收起");
            showMarksIcon.setImageResource(R.drawable.marks_hide);
            marksContent.setText(mark);
            marksTimes.setText(time);
            marksContent.setVisibility(View.VISIBLE);
            marksEditArea.setVisibility(View.VISIBLE);
            // Header note views exist only for choice questions; showMarksTextOb is null otherwise
            // and the header update is skipped.
            if (null != showMarksTextOb) {
                showMarksOb.setVisibility(View.VISIBLE);
                addMarksOb.setVisibility(View.GONE);
                showMarksTextOb.setText("收起");
                showMarksIconOb.setImageResource(R.drawable.marks_hide);
                marksContentOb.setText(mark);
                marksTimesOb.setText(time);
                marksContentOb.setVisibility(View.VISIBLE);
                marksEditAreaOb.setVisibility(View.VISIBLE);
            }

            ((ExamBeginAcitivity) requireActivity()).setMarkShow(true, examIndex - 1);
        }
    }

    /**
     * Opens the image preview for a grid tap, asking for storage write permission first. Without
     * permission it requests it and this tap ends there.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGASortableNinePhotoLayout examOptionImages, String url, int pos) {
        if (examOptionImages == null) {
            return;
        }
        // Preview downloads are saved under this folder on external storage.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            // One image previews just the tapped URL; several preview the whole grid starting at
            // the tapped position; an empty grid opens nothing.
            if (examOptionImages.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(requireActivity(), downloadDir, url));
            } else if (examOptionImages.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(requireActivity(), downloadDir, examOptionImages.getData(), pos));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }
}
