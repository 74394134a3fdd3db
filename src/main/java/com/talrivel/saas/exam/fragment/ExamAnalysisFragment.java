/*
 * Shows the graded review of one exam question inside ExamAnalysisActivity and picks one of three
 * layouts from the question type in the fragment arguments. Option questions and sub-trunk
 * questions render in a RecyclerView. That list gets an inflated header (stem, score input, stem
 * media) and, for option questions, a footer (answers, analysis, knowledge points, notes). Fill-in
 * and written questions use the scroll layout that ButterKnife binds. Every player (stem,
 * analysis, teacher comment) drives the activity's single audioManager and videoManager, so each
 * fresh play resets both managers and swaps in its own listener. Scores typed while grading are
 * checked against userScore and posted on EventBus, and notes round-trip through AddMarksActivity
 * and are stored in the activity per zero-based question index.
 */
package com.talrivel.saas.exam.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AddMarksActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.AnswerEntity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.adapter.ExamOptionAnalysisAdapter;
import com.talrivel.saas.exam.adapter.ExamSubTrunkAnalysisAdapter;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSubTrunkSection;
import com.talrivel.saas.exam.entity.SubMarkUpdateEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.TimeUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnImageClickListener so images inside rich text open ExamPhotoActivity. Implements
 * TextWatcher so the bound examScoreUser field validates every edit; the header's score field uses
 * its own anonymous watcher that reaches the same sendInputErrorMsg check.
 */
public class ExamAnalysisFragment extends BaseFragment implements OnImageClickListener, TextWatcher {
    /**
     * The fields bound from fragment_analysis serve the answer-type layout shown by
     * showAnswerType, including its stem players (videoContent, audioContent) and its notes area.
     * The RecyclerView layouts instead use views looked up by hand in getHeaderView, getFooterView
     * and getSubFootView.
     */
    @BindView(R.id.analysis_question_index)
    TextView analysisQuestionIndex;
    @BindView(R.id.analysis_totalquestion_count)
    TextView analysisTotalquestionCount;
    @BindView(R.id.analysis_content_tool_bar)
    Toolbar analysisContentToolBar;
    @BindView(R.id.analysis_type_name)
    TextView analysisTypeName;
    @BindView(R.id.analysis_question_content_tv)
    TextView analysisQuestionContentTv;
    @BindView(R.id.exam_option_Images)
    BGASortableNinePhotoLayout examOptionImages;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.teacher_comment)
    TextView examTeacherComment;
    @BindView(R.id.teacher_comment_lab)
    TextView examTeacherCommentLab;
    @BindView(R.id.user_exam_grade)
    TextView userExamGrade;
    @BindView(R.id.user_exam_grade_layout)
    LinearLayout userExamGradeLayout;
    @BindView(R.id.analysis_content)
    TextView analysisContent;
    @BindView(R.id.exam_point_title)
    TextView examPointTitle;
    @BindView(R.id.exam_point_content)
    TextView examPointContent;
    @BindView(R.id.exam_score_trunk)
    TextView examScoreTrunk;
    @BindView(R.id.exam_score_user)
    EditText examScoreUser;
    @BindView(R.id.user_input_score)
    LinearLayout userInputScore;
    @BindView(R.id.answer_list_layout)
    LinearLayout answerListLayout;
    @BindView(R.id.user_answer_list)
    RecyclerView userAnswerList;
    @BindView(R.id.user_answer_list_layout)
    LinearLayout userAnswerListLayout;
    @BindView(R.id.right_answer_list)
    RecyclerView rightAnswerList;
    @BindView(R.id.videoContent)
    FrameLayout videoContent;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.videoFrame)
    ImageView videoFrame;
    @BindView(R.id.controller)
    LinearLayout controller;
    @BindView(R.id.videoPlay)
    ImageView videoPlay;
    @BindView(R.id.videoPosition)
    TextView videoPosition;
    @BindView(R.id.videoDuration)
    TextView videoDuration;
    @BindView(R.id.videoSeekBar)
    SeekBar videoSeekBar;
    @BindView(R.id.videoFull)
    ImageView videoFull;
    @BindView(R.id.videoProgressView)
    View videoProgressView;
    @BindView(R.id.videoProgress)
    ProgressBar videoProgress;
    @BindView(R.id.audioProgress)
    ProgressBar audioProgress;
    @BindView(R.id.audioContent)
    LinearLayout audioContent;
    @BindView(R.id.audioPlay)
    ImageView audioPlay;
    @BindView(R.id.audioPosition)
    TextView audioPosition;
    @BindView(R.id.audioDuration)
    TextView audioDuration;
    @BindView(R.id.audioSeekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.answer_type_layout)
    NestedScrollView analysisAnswerTypeLayout;
    @BindView(R.id.analysis_recyclerView)
    RecyclerView analysisRecyclerView;
    @BindView(R.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R.id.marks_edit_area)
    LinearLayout marksEditArea;
    @BindView(R.id.add_marks)
    TextView addMarks;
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
    /**
     * These bound analysis-media views are used only when setParseMedia is called with isHeader
     * true, which happens from showAnswerType; the footer equivalents with the parse prefix serve
     * option questions.
     */
    @BindView(R.id.parseSubjectiveAudioContent)
    LinearLayout parseSubjectiveAudioContent;
    @BindView(R.id.parseSubjectiveAudioProgress)
    ProgressBar parseSubjectiveAudioProgress;
    @BindView(R.id.parseSubjectiveAudioPlay)
    ImageView parseSubjectiveAudioPlay;
    @BindView(R.id.parseSubjectiveAudioPosition)
    TextView parseSubjectiveAudioPosition;
    @BindView(R.id.parseSubjectiveAudioDuration)
    TextView parseSubjectiveAudioDuration;
    @BindView(R.id.parseSubjectiveAudioSeekBar)
    SeekBar parseSubjectiveAudioSeekBar;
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
    @BindView(R.id.parseSubjectiveImages)
    BGASortableNinePhotoLayout parseSubjectiveImages;
    /**
     * Teacher-comment media views, driven by setCommentMedia, setCommentAudio and setCommentVideo;
     * they are reached only for non-blank answer questions outside grading.
     */
    @BindView(R.id.commentSubjectiveAudioContent)
    LinearLayout commentSubjectiveAudioContent;
    @BindView(R.id.commentSubjectiveAudioProgress)
    ProgressBar commentSubjectiveAudioProgress;
    @BindView(R.id.commentSubjectiveAudioPlay)
    ImageView commentSubjectiveAudioPlay;
    @BindView(R.id.commentSubjectiveAudioPosition)
    TextView commentSubjectiveAudioPosition;
    @BindView(R.id.commentSubjectiveAudioDuration)
    TextView commentSubjectiveAudioDuration;
    @BindView(R.id.commentSubjectiveAudioSeekBar)
    SeekBar commentSubjectiveAudioSeekBar;
    @BindView(R.id.commentSubjectiveVideoContent)
    FrameLayout commentSubjectiveVideoContent;
    @BindView(R.id.commentSubjectiveSurfaceView)
    SurfaceView commentSubjectiveSurfaceView;
    @BindView(R.id.commentSubjectiveControllerContent)
    LinearLayout commentSubjectiveControllerContent;
    @BindView(R.id.commentSubjectiveVideoPlay)
    ImageView commentSubjectiveVideoPlay;
    @BindView(R.id.commentSubjectiveVideoPosition)
    TextView commentSubjectiveVideoPosition;
    @BindView(R.id.commentSubjectiveVideoDuration)
    TextView commentSubjectiveVideoDuration;
    @BindView(R.id.commentSubjectiveVideoSeekBar)
    SeekBar commentSubjectiveVideoSeekBar;
    @BindView(R.id.commentSubjectiveVideoFull)
    ImageView commentSubjectiveVideoFull;
    @BindView(R.id.commentSubjectiveVideoProgressView)
    View commentSubjectiveVideoProgressView;
    @BindView(R.id.commentSubjectiveVideoProgress)
    ProgressBar commentSubjectiveVideoProgress;
    @BindView(R.id.commentSubjectiveVideoInitFrame)
    ImageView commentSubjectiveVideoInitFrame;
    @BindView(R.id.commentSubjectiveImages)
    BGASortableNinePhotoLayout commentSubjectiveImages;
    /**
     * Request code for every AddMarksActivity launch; onActivityResult ignores any other code.
     */
    private final int MARK_REQUEST_CODE = 11;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    /**
     * Template type read in initData: 1 and 3 go to the single-answer option layout, 2 to multiple
     * choice, 4 and 5 to the answer layout (4 being blanks), anything else to the sub-trunk
     * layout.
     */
    private int questionType;
    /**
     * Header inflated by getHeaderView, and the footers inflated by getFooterView and
     * getSubFootView; each inflate call overwrites the field.
     */
    private View headView;
    private View botoomView;
    private View subBotoomView;
    private TextView subExamPointContent;
    private TextView rightAnswer;
    private TextView footUserExamGrade;
    private TextView analysisFootContent;
    private TextView analysisPointContent;
    private TextView analysisOptionTv;
    private ImageView yourImg;
    private ImageView rightImg;
    private TextView yourAnswer;
    private LinearLayout rightLl;
    private LinearLayout yourLl;
    private TextView teacherComment;
    private TextView teacherCommentLab;
    private LinearLayout footUserExamGradeLayout;
    private BGASortableNinePhotoLayout optionImages;
    /**
     * Question record deserialized from EXAM_DATA in initData and only assigned there; every
     * render step and every note launch reads from it.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;
    private LinearLayout subUserInputLayout;
    private TextView subTrunkScore;
    private EditText subUserInput;
    private LinearLayout parseAudioContent;
    private ProgressBar parseAudioProgress;
    private ImageView parseAudioPlay;
    private TextView parseAudioPosition;
    private TextView parseAudioDuration;
    private SeekBar parseAudioSeekBar;
    private FrameLayout parseVideoContent;
    private SurfaceView parseSurfaceView;
    private LinearLayout parseControllerContent;
    private ImageView parseVideoPlay;
    private TextView parseVideoPosition;
    private TextView parseVideoDuration;
    private SeekBar parseVideoSeekBar;
    private ImageView parseVideoFull;
    private View parseVideoProgressView;
    private ProgressBar parseVideoProgress;
    private ImageView parseVideoInitFrame;
    private BGASortableNinePhotoLayout parseImages;
    private LinearLayout commentControllerContent;
    private BGASortableNinePhotoLayout commentImages;
    private SurfaceView commentSurfaceView;
    private FrameLayout commentVideoContent;
    private TextView commentVideoDuration;
    private ImageView commentVideoFull;
    private ImageView commentVideoInitFrame;
    private ImageView commentVideoPlay;
    private TextView commentVideoPosition;
    private ProgressBar commentVideoProgress;
    private View commentVideoProgressView;
    private SeekBar commentVideoSeekBar;
    private ExamOptionAnalysisAdapter examOptionAdapter;
    private ExamSubTrunkAnalysisAdapter examSubTrunkAdapter;
    /**
     * Posted on EventBus for a score inside the allowed range; its what is 124 and the same
     * instance is reused for every post.
     */
    private Message msg;
    /**
     * True when the fragment was opened for grading. It shows the score inputs, hides teacher
     * comments and note areas, and makes the total count come from the activity.
     */
    private boolean isEval;
    /**
     * Posted on EventBus for an out-of-range score; its what is 123, arg1 carries the one-based
     * question number, and the instance is reused.
     */
    private Message message;
    private LinearLayout examAudioContent;
    private LinearLayout controllerContent;
    private FrameLayout examVideoContent;
    private SurfaceView examSurfaceView;
    /**
     * Grading payload reused for every valid score. questionId and type (2 with sub-trunks, 1
     * without) are set once in initData, and self_score is overwritten before each post.
     */
    private ExamEvalMsg examEvalMsg;
    private LinearLayout marksLayoutOb;
    private LinearLayout marksEditAreaOb;
    private TextView addMarksOb;
    private LinearLayout showMarksOb;
    private ImageView showMarksIconOb;
    private TextView showMarksTextOb;
    private TextView marksContentOb;
    private TextView marksTimesOb;
    private TextView marksEditOb;
    /**
     * One-based position from EXAM_NOW_NUM. Every activity note lookup uses examIndex - 1, so the
     * third question reads slot 2.
     */
    private int examIndex = 0;
    /**
     * Last value passed to setUserVisibleHint; SubMarkUpdateEvent acts only while it is true, so
     * only the visible question reacts to sub-trunk note events.
     */
    private boolean isisVisible;
    //题干音频
    private ProgressBar examAudioProgress;
    private ImageView examAudioPlay;
    private TextView examAudioPosition;
    private TextView examAudioDuration;
    private SeekBar examAudioSeekBar;
    //题干视频
    private ImageView examVideoPlay;
    private TextView examVideoPosition;
    private TextView examVideoDuration;
    private SeekBar examVideoSeekBar;
    private ImageView examVideoFull;
    private View examVideoProgressView;
    private ProgressBar examVideoProgress;
    private ImageView videoInitFrame;
    /**
     * Written by setAudio, setVideo, setSubjectiveAudio and setSubjectiveVideo. Their tap handlers
     * read this field at tap time instead of the method argument.
     */
    private String mediaUrl;//媒体文件路径

    /**
     * Sets up RichText's cache directory before any setRichTextContent call renders content.
     */
    @Override
    protected void initView() {
        RichText.initCacheDir(getActivity());
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Reads the arguments, prepares the two EventBus messages and examEvalMsg, and sizes the three
     * bound video frames. It then dispatches on questionType to build exactly one layout. It
     * writes to bound views directly, so those views must already be bound.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        int index = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        message = new Message();
        msg = new Message();
        message.what = 123;
        msg.what = 124;
        examEvalMsg = new ExamEvalMsg();
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        message.arg1 = examIndex;
        analysisQuestionIndex.setText(String.valueOf(examIndex));

        // EXAM_DATA must hold a serialized ListBean; the cast and the getter chains below assume
        // it and its examQuestion and templateContent are present.
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        analysisTypeName.setText(questionsBean.getTemplateName());
        questionType = questionsBean.getExamQuestion().getTemplateContent().getType();
        isEval = getArguments().getBoolean(Constant.EXAM_EVAL_KEY, false);
        examEvalMsg.questionId = questionsBean.getId();
        // Questions with sub-trunks are graded as type 2 and all others as type 1; this value also
        // goes to ExamSubTrunkAnalysisAdapter in showSubType.
        if (questionsBean.getExamQuestion().getTemplateContent().isHaveSubTrunk()) {
            examEvalMsg.type = 2;
        } else {
            examEvalMsg.type = 1;
        }
        // Outside grading the total comes from EXAM_TOTAL_NUM (0 if missing). While grading it
        // comes from the activity's getTotalQuestion.
        if (!isEval) {
            analysisTotalquestionCount.setText(String.valueOf(index));
        } else {
            ExamAnalysisActivity activity = (ExamAnalysisActivity) getActivity();
            analysisTotalquestionCount.setText(String.valueOf(activity.getTotalQuestion()));
        }
        // Only a wrongly answered question outside grading gets col_f7e3e3. A correct answer, or
        // any question while grading, gets col_d5f4ec.
        if (!isEval && !questionsBean.getUserAnswerJson().isOptAnswer()) {
            analysisContentToolBar.setBackgroundResource(R.color.col_f7e3e3);
        } else {
            analysisContentToolBar.setBackgroundResource(R.color.col_d5f4ec);
        }

        // Each bound video frame gets the height returned by DensityUtil.get16_9_height before any
        // player attaches, so resizePlayer later scales the surface against a fixed container
        // height.
        ViewGroup.LayoutParams layoutParams = videoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        videoContent.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams_ob = parseSubjectiveVideoContent.getLayoutParams();
        layoutParams_ob.height = (int) DensityUtil.get16_9_height(requireActivity());
        parseSubjectiveVideoContent.setLayoutParams(layoutParams_ob);
        ViewGroup.LayoutParams layoutParamsOb = commentSubjectiveVideoContent.getLayoutParams();
        layoutParamsOb.height = (int) DensityUtil.get16_9_height(requireActivity());
        commentSubjectiveVideoContent.setLayoutParams(layoutParamsOb);
        // Types 1 and 3 share the option layout with isMulty false; type 2 passes true, and the
        // flag is handed to ExamOptionAnalysisAdapter.
        switch (questionType) {
            case 1:
            case 3:
                showOptionType(false);
                break;
            case 2:
                showOptionType(true);
                break;
            case 4:
            case 5:
                showAnswerType();
                break;
            default:
                showSubType();
                break;
        }
    }

    /**
     * Builds the sub-trunk layout. Each sub-trunk becomes a section pair in analysisRecyclerView,
     * with a header from getHeaderView and a knowledge-point footer from getSubFootView, and the
     * stem media goes into the header's players. The bound answer scroll layout is hidden.
     */
    private void showSubType() {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent().getSubTrunkList();
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each sub-trunk adds two rows: a header section carrying its trunk text with t set to the
        // sub-trunk, then a content section built from it. Three sub-trunks therefore produce six
        // items in order header, content, header, content, header, content.
        ArrayList<ExamSubTrunkSection> sectionList = new ArrayList<>();
        for (int i = 0; i < subTrunkList.size(); i++) {
            ExamSubTrunkSection headerSection = new ExamSubTrunkSection(true, subTrunkList.get(i).getTrunk());
            headerSection.t = subTrunkList.get(i);
            sectionList.add(headerSection);
            sectionList.add(new ExamSubTrunkSection(subTrunkList.get(i)));
        }
        // The adapter must exist before initSubTypeHead and addSubFoot, which attach views to it.
        // It also receives this question's stored note visibility, content and time, so sub-trunk
        // notes open in their saved state.
        examSubTrunkAdapter = new ExamSubTrunkAnalysisAdapter(R.layout.item_sub_trunk_analysis, R.layout.item_sub_head_exam,
                sectionList, questionsBean.getId(), examEvalMsg.type, isEval, ((ExamAnalysisActivity) requireActivity()).getMarkShow(examIndex - 1),
                ((ExamAnalysisActivity) requireActivity()).getMarkContent(examIndex - 1), ((ExamAnalysisActivity) requireActivity()).getMarkTime(examIndex - 1));
        initSubTypeHead();
        addSubFoot();
        // analysisOptionTv and optionImages are assigned in getHeaderView, so these lines depend
        // on initSubTypeHead having run first.
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisOptionTv);
        // The header's nine-photo grid is filled with a fixed list of five remote images. Only
        // item taps do something (they go to photoPreviewWrapper); the add and delete callbacks
        // are empty.
        ArrayList<String> datas2 = new ArrayList<>();
        datas2.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        optionImages.setNestedScrollingEnabled(false);
        optionImages.setFocusable(false);
        optionImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

            }
        });
        optionImages.setData(datas2);
        analysisRecyclerView.setAdapter(examSubTrunkAdapter);

        // Stem media: an empty type means no player. "1" shows the header video player, and any
        // other non-empty value shows the header audio player.
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            examVideoContent.setVisibility(View.VISIBLE);
            //设置视频布局
            setVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            examAudioContent.setVisibility(View.VISIBLE);
            //设置音频布局
            setAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * Runs on the main thread for notes raised inside sub-trunk rows, and only the visible
     * fragment acts. An update event stores the show/hide state in the activity. Any other event
     * opens AddMarksActivity with subMark true, so onActivityResult routes the saved note back to
     * the adapter through markUpdate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubMarkUpdateEvent(SubMarkUpdateEvent event) {
        if (isisVisible) {
            if (event.isUpdate()) {
                ((ExamAnalysisActivity) requireActivity()).setMarkShow(event.isShow(), examIndex - 1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("questionRecordId", questionsBean.getId());
                bundle.putString("mark", event.getMarkContent());
                bundle.putBoolean("subMark", true);
                startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
            }
        }
    }

    /**
     * Builds the scroll layout for fill-in (type 4) and other answer questions (type 5). It
     * renders the stem, the per-blank or written answers, the score, comment, analysis with its
     * media, and knowledge points. It also renders the stem media and the note area bound in
     * fragment_analysis. RecyclerView is hidden.
     */
    private void showAnswerType() {
        analysisAnswerTypeLayout.setVisibility(View.VISIBLE);
        analysisRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisQuestionContentTv);
        ArrayList<String> datas2 = new ArrayList<>();
        datas2.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        examOptionImages.setNestedScrollingEnabled(false);
        examOptionImages.setFocusable(false);
        examOptionImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }

            @Override
            public void onClickAddNinePhotoItem(
                    BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(
                    BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

            }
        });
        examOptionImages.setData(datas2);
        // Answer questions show no right/wrong icon next to the answer rows; blanks carry their
        // own per-row icons in AnswerAdapter.
        examIsRight.setVisibility(View.GONE);
        examYourIsRight.setVisibility(View.GONE);

        // While grading, userScore is the question's full score from the template, and
        // examScoreUser validates every edit against it through this fragment's afterTextChanged.
        if (isEval) {
            userInputScore.setVisibility(View.VISIBLE);
            userScore = Double.parseDouble(questionsBean.getExamQuestion().getTemplateContent().getScore());
            examScoreTrunk.setText(String.valueOf(userScore));
            examScoreUser.addTextChangedListener(this);
        }

        // Blank questions show two lists instead of text answers, and the teacher comment views
        // are hidden.
        if (questionType == 4) {//填空
            examTeacherComment.setVisibility(View.GONE);
            examTeacherCommentLab.setVisibility(View.GONE);
            answerListLayout.setVisibility(View.VISIBLE);
            userAnswerListLayout.setVisibility(View.VISIBLE);
            //填空选项列表
            rightAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rightAnswerList.setNestedScrollingEnabled(false);
            AnswerAdapter rightAnswerAdapter = new AnswerAdapter();
            rightAnswerList.setAdapter(rightAnswerAdapter);
            //标准答案的选项
            ArrayList<AnswerEntity> rightAnswers = new ArrayList<>();
            int size = questionsBean.getQuestionAnswerJson().getAnswerBlankList().size();
            for (int i = 0; i < size; i++) {
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setAnswer(questionsBean.getQuestionAnswerJson().getAnswerBlankList().get(i));
                rightAnswers.add(answerEntity);
            }
            rightAnswerAdapter.addData(rightAnswers);
            //用户答案的选项
            userAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            userAnswerList.setNestedScrollingEnabled(false);
            AnswerAdapter userAnswerAdapter = new AnswerAdapter();
            userAnswerList.setAdapter(userAnswerAdapter);
            // User answers carry the per-blank status and setShow(true), so each row shows
            // answer_right or answer_wrong. Rows pair with standard answers by position only, and
            // the two lists may differ in length.
            ArrayList<AnswerEntity> userAnswers = new ArrayList<>();
            int size1 = questionsBean.getUserAnswerJson().getBlankAnswerMapList().size();
            for (int i = 0; i < size1; i++) {
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setAnswer(questionsBean.getUserAnswerJson().getBlankAnswerMapList().get(i).getAnswer());
                answerEntity.setTrue(questionsBean.getUserAnswerJson().getBlankAnswerMapList().get(i).isStatus());
                answerEntity.setShow(true);
                userAnswers.add(answerEntity);
            }
            userAnswerAdapter.addData(userAnswers);
        } else {//范文
            // Written answers show the teacher comment and its media only outside grading. Comment
            // media is attached only when a comment media type is present, and "1" means video.
            if (!isEval) {
                examTeacherComment.setVisibility(View.VISIBLE);
                examTeacherCommentLab.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(questionsBean.getUserAnswerJson().getMediaType_comment())) {
                    setCommentMedia(questionsBean.getUserAnswerJson().getMediaUrl_comment(), "1".equals(questionsBean.getUserAnswerJson().getMediaType_comment()));
                }
            } else {
                examTeacherComment.setVisibility(View.GONE);
                examTeacherCommentLab.setVisibility(View.GONE);
            }
            // The reference answer is rendered as rich text, while the user's own answer is set as
            // plain text.
            examYourAnswerLl.setVisibility(View.VISIBLE);
            examRightAnswerLl.setVisibility(View.VISIBLE);
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), examRightAnswer);
            examYourAnswer.setText(questionsBean.getUserAnswerJson().getSpecialAnswer());
            userExamGradeLayout.setVisibility(View.VISIBLE);
            userExamGrade.setText(questionsBean.getUserAnswerJson().getUserScore());
        }
        // Runs for both branches, so the grade row is always shown. The comment text is set,
        // falling back to "暂无" when empty, even where the blanks branch hid the comment views.
        userExamGrade.setText(questionsBean.getUserAnswerJson().getUserScore());
        userExamGradeLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(questionsBean.getUserAnswerJson().getComment())) {
            examTeacherComment.setText("暂无");
        } else {
            examTeacherComment.setText(questionsBean.getUserAnswerJson().getComment());
        }
        // The analysis media goes to the bound parseSubjective views (isHeader true); an empty
        // analysis media type skips it.
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
        if (!TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze())) {
            setParseMedia(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl_analyze(), "1".equals(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze()), true);
        }
        //要展示的知识点列表
        LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
        if (loresetDataMap != null && !loresetDataMap.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            Iterator<Map.Entry<String, String>> it = loresetDataMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getValue() + "\n");
            }
            setRichTextContent(sb.toString(), examPointContent);
        }
        // Stem media for this layout uses the bound videoContent/audioContent players rather than
        // the header players.
        setSubjectiveQuestion();
        if (!isEval) {
            marksLayout.setVisibility(View.VISIBLE);
        }
        // With no stored note, only the add button shows. With a stored note, only the show/hide
        // toggle shows.
        if (TextUtils.isEmpty(((ExamAnalysisActivity) requireActivity()).getMarkContent(examIndex - 1))) {
            addMarks.setVisibility(View.VISIBLE);
            showMarks.setVisibility(View.GONE);
        } else {
            addMarks.setVisibility(View.GONE);
            showMarks.setVisibility(View.VISIBLE);
        }
        // Adding starts with no "mark" extra; the result is applied in onActivityResult.
        addMarks.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
        // Restores the expanded or collapsed note state that the activity remembers for this
        // question.
        if (((ExamAnalysisActivity) requireActivity()).getMarkShow(examIndex - 1)) {
            showMarksText.setText("收起");
            showMarksIcon.setImageResource(R.drawable.marks_hide);
            marksContent.setVisibility(View.VISIBLE);
            marksEditArea.setVisibility(View.VISIBLE);
        } else {
            showMarksText.setText("查看");
            showMarksIcon.setImageResource(R.drawable.marks_show);
            //知识小贴士收起
            marksContent.setVisibility(View.GONE);
            marksEditArea.setVisibility(View.GONE);
        }
        marksContent.setText(((ExamAnalysisActivity) requireActivity()).getMarkContent(examIndex - 1));
        marksTimes.setText(((ExamAnalysisActivity) requireActivity()).getMarkTime(examIndex - 1));
        // The label text ("查看" vs "收起") doubles as the toggle state. Each flip is written back to
        // the activity so the state survives recreating the fragment.
        showMarks.setOnClickListener(v -> {
            if (showMarksText.getText().equals("查看")) {
                showMarksText.setText("收起");
                showMarksIcon.setImageResource(R.drawable.marks_hide);
                marksContent.setVisibility(View.VISIBLE);
                marksEditArea.setVisibility(View.VISIBLE);
                ((ExamAnalysisActivity) requireActivity()).setMarkShow(true, examIndex - 1);
            } else {
                showMarksText.setText("查看");
                showMarksIcon.setImageResource(R.drawable.marks_show);
                //知识小贴士收起
                marksContent.setVisibility(View.GONE);
                marksEditArea.setVisibility(View.GONE);
                ((ExamAnalysisActivity) requireActivity()).setMarkShow(false, examIndex - 1);
            }
        });
        // Editing passes the currently displayed note text so AddMarksActivity can prefill it.
        marksEdit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            bundle.putString("mark", marksContent.getText().toString());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
    }

    /**
     * Builds the option layout: ExamOptionAnalysisAdapter lists the options with the user's
     * choice, the header shows the stem and stem media, and the footer shows answers, grade,
     * analysis, knowledge points and notes. isMulty is only forwarded to the adapter.
     */
    private void showOptionType(boolean isMulty) {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionContextList = questionsBean.getExamQuestion().getTemplateContent().getOptionContextList();

        // The switch re-reads the type from the template, and types outside 1 to 3 never reach
        // here, so examOptionAdapter is always created before initHead. Single-answer types pass
        // only the first user option and assume the list is non-empty.
        switch (questionsBean.getExamQuestion().getTemplateContent().getType()) {
            case 1:
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), questionsBean.getUserAnswerJson().getAnswerOptList().get(0), isMulty);
                break;
            case 2://多选
                // Joins the user's options with commas and no trailing separator; ["A","C"]
                // becomes "A,C".
                StringBuilder sb = new StringBuilder();
                for (String option : questionsBean.getUserAnswerJson().getAnswerOptList()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                        sb.append(option);
                    } else {
                        sb.append(option);
                    }
                }
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), sb.toString(), isMulty);
                break;
            case 3:
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), questionsBean.getUserAnswerJson().getAnswerOptList().get(0), isMulty);
                break;

        }

        // The header must be added before the footer, and both before the setRichTextContent calls
        // below that write into the header and footer fields.
        initHead();
        addFoot();

        // footUserExamGrade is only assigned inside getFooterView, so this must follow addFoot.
        setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), footUserExamGrade);
        footUserExamGradeLayout.setVisibility(View.VISIBLE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisOptionTv);
        ArrayList<String> datas2 = new ArrayList<>();
        datas2.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        optionImages.setNestedScrollingEnabled(false);
        optionImages.setFocusable(false);
        optionImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }

            @Override
            public void onClickAddNinePhotoItem(
                    BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(
                    BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

            }
        });
        optionImages.setData(datas2);
        analysisRecyclerView.setAdapter(examOptionAdapter);

        /*老师评语*/
        teacherComment.setVisibility(View.GONE);
        teacherCommentLab.setVisibility(View.GONE);
        if (TextUtils.isEmpty(questionsBean.getUserAnswerJson().getComment())) {
            teacherComment.setText("暂无");
        } else {
            teacherComment.setText(questionsBean.getUserAnswerJson().getComment());
        }

        // Same stem media rule as showSubType: no type means no player, and "1" selects video.
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            examVideoContent.setVisibility(View.VISIBLE);
            //设置视频布局
            setVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            examAudioContent.setVisibility(View.VISIBLE);
            //设置音频布局
            setAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * Attaches a freshly inflated header; calling it twice would add a second header and reassign
     * all header fields.
     */
    private void initHead() {
        View headView = getHeaderView();
        examOptionAdapter.addHeaderView(headView);
    }

    /**
     * Hides the score field after getHeaderView set it by isEval, so the sub-trunk header never
     * shows the whole-question score input.
     */
    private void initSubTypeHead() {
        View headView = getHeaderView();
        LinearLayout userInputLayout = headView.findViewById(R.id.user_input_score);
        userInputLayout.setVisibility(View.GONE);
        examSubTrunkAdapter.addHeaderView(headView);
    }

    /**
     * Attaches the knowledge-point footer once. A second call finds one footer and returns early,
     * though it still inflates a new view and reassigns subExamPointContent. A null map leaves the
     * text unset.
     */
    private void addSubFoot() {
        View footView = getSubFootView();
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
            examSubTrunkAdapter.addFooterView(footView);
            //知识点数据格式化
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            StringBuffer sb = new StringBuffer();
            if (loresetDataMap != null) {
                Iterator<Map.Entry<String, String>> it = loresetDataMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    sb.append(entry.getValue() + "\n");
                }
                setRichTextContent(sb.toString(), subExamPointContent);
            }
        }
    }

    /**
     * Inflates sub_foot_exam against the RecyclerView's parent without attaching it, and caches
     * its knowledge-point text view.
     */
    private View getSubFootView() {
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        subExamPointContent = (TextView) subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    /*题干 和用户分数*/
    private View getHeaderView() {
        // Inflates head_exam_eval against the RecyclerView's parent without attaching it. It
        // caches the stem text, photo grid, score input and stem audio/video views into fields
        // that setAudio, setVideo, audioListener and videoListener use. Each call replaces those
        // fields.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam_eval, (ViewGroup) analysisRecyclerView.getParent(), false);
        analysisOptionTv = (TextView) headView.findViewById(R.id.exam_option_content);
        optionImages = (BGASortableNinePhotoLayout) headView.findViewById(R.id.exam_option_Images);

        subUserInputLayout = (LinearLayout) headView.findViewById(R.id.user_input_score);

        examAudioContent = (LinearLayout) headView.findViewById(R.id.examAudioContent);
        examAudioProgress = (ProgressBar) headView.findViewById(R.id.examAudioProgress);
        examAudioPlay = (ImageView) headView.findViewById(R.id.examAudioPlay);
        examAudioPosition = (TextView) headView.findViewById(R.id.examAudioPosition);
        examAudioDuration = (TextView) headView.findViewById(R.id.examAudioDuration);
        examAudioSeekBar = (SeekBar) headView.findViewById(R.id.examAudioSeekBar);

        examVideoContent = headView.findViewById(R.id.examVideoContent);
        examSurfaceView = headView.findViewById(R.id.examSurfaceView);
        controllerContent = headView.findViewById(R.id.controllerContent);
        examVideoPlay = headView.findViewById(R.id.examVideoPlay);
        examVideoPosition = headView.findViewById(R.id.examVideoPosition);
        examVideoDuration = headView.findViewById(R.id.examVideoDuration);
        examVideoSeekBar = headView.findViewById(R.id.examVideoSeekBar);
        examVideoFull = headView.findViewById(R.id.examVideoFull);
        examVideoProgressView = headView.findViewById(R.id.examVideoProgressView);
        examVideoProgress = headView.findViewById(R.id.examVideoProgress);
        videoInitFrame = headView.findViewById(R.id.videoInitFrame);

        // Gives the header video frame the same fixed height as the bound frames, which
        // resizePlayer relies on.
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        examVideoContent.setLayoutParams(layoutParams);
        //阅卷时才显示分数输入框,否则隐藏
        if (isEval) {
            subUserInputLayout.setVisibility(View.VISIBLE);
        } else {
            subUserInputLayout.setVisibility(View.GONE);
        }
        subTrunkScore = (TextView) headView.findViewById(R.id.exam_score_trunk);
        // In the header layouts userScore is the question's full score, and sendInputErrorMsg
        // rejects input above it. A full score of "4.0" makes 5 invalid and 4 valid.
        userScore = Double.parseDouble(questionsBean.getExamQuestion().getTemplateContent().getScore());
        subTrunkScore.setText(String.valueOf(userScore));
        subUserInput = (EditText) headView.findViewById(R.id.exam_score_user);
        // The header field needs its own watcher because the fragment's TextWatcher methods read
        // examScoreUser, not subUserInput.
        subUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userInput = subUserInput.getText().toString();
                sendInputErrorMsg(userInput);
            }
        });
        return headView;
    }

    /**
     * Builds the option footer, then sets up its note area from the activity's stored note for
     * this question. The note wiring and answer-row visibility run before the guard that skips
     * re-adding an attached footer.
     */
    private void addFoot() {
        View footView = getFooterView();
        if (TextUtils.isEmpty(((ExamAnalysisActivity) requireActivity()).getMarkContent(examIndex - 1))) {
            addMarksOb.setVisibility(View.VISIBLE);
            showMarksOb.setVisibility(View.GONE);
        } else {
            addMarksOb.setVisibility(View.GONE);
            showMarksOb.setVisibility(View.VISIBLE);
        }
        addMarksOb.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });
        if (((ExamAnalysisActivity) requireActivity()).getMarkShow(examIndex - 1)) {
            showMarksTextOb.setText("收起");
            showMarksIconOb.setImageResource(R.drawable.marks_hide);
            marksContentOb.setVisibility(View.VISIBLE);
            marksEditAreaOb.setVisibility(View.VISIBLE);
        } else {
            showMarksTextOb.setText("查看");
            showMarksIconOb.setImageResource(R.drawable.marks_show);
            //知识小贴士收起
            marksContentOb.setVisibility(View.GONE);
            marksEditAreaOb.setVisibility(View.GONE);
        }
        marksContentOb.setText(((ExamAnalysisActivity) requireActivity()).getMarkContent(examIndex - 1));
        marksTimesOb.setText(((ExamAnalysisActivity) requireActivity()).getMarkTime(examIndex - 1));
        showMarksOb.setOnClickListener(v -> {
            if (showMarksTextOb.getText().equals("查看")) {
                showMarksTextOb.setText("收起");
                showMarksIconOb.setImageResource(R.drawable.marks_hide);
                marksContentOb.setVisibility(View.VISIBLE);
                marksEditAreaOb.setVisibility(View.VISIBLE);
                ((ExamAnalysisActivity) requireActivity()).setMarkShow(true, examIndex - 1);
            } else {
                showMarksTextOb.setText("查看");
                showMarksIconOb.setImageResource(R.drawable.marks_show);
                //知识小贴士收起
                marksContentOb.setVisibility(View.GONE);
                marksEditAreaOb.setVisibility(View.GONE);
                ((ExamAnalysisActivity) requireActivity()).setMarkShow(false, examIndex - 1);
            }
        });
        marksEditOb.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("questionRecordId", questionsBean.getId());
            bundle.putString("mark", marksContentOb.getText().toString());
            startActivityForResult(AddMarksActivity.class, bundle, MARK_REQUEST_CODE);
        });

        // These visibility changes run even when the footer is already attached and the method
        // returns early below.
        rightLl.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
        yourLl.setVisibility(View.VISIBLE);
        // With one footer attached, nothing more is filled. With none, the footer is added and
        // populated.
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {

            return;
        }
        if (examOptionAdapter != null && (examOptionAdapter.getFooterLayoutCount() == 0)) {
            examOptionAdapter.addFooterView(footView);
            yourLl.setVisibility(View.VISIBLE);
            // The user's row icon follows isOptAnswer: answer_right when correct, answer_wrong
            // otherwise.
            if (questionsBean.getUserAnswerJson().isOptAnswer()) {
                yourImg.setBackgroundResource(R.drawable.answer_right);
            } else {
                yourImg.setBackgroundResource(R.drawable.answer_wrong);
            }

            setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), footUserExamGrade);
            footUserExamGradeLayout.setVisibility(View.VISIBLE);
            /*正确答案*/
            if (questionType == 2) {
                StringBuilder sb = new StringBuilder();
                for (String option : questionsBean.getQuestionAnswerJson().getAnswerOptList()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                        sb.append(option);
                    } else {
                        sb.append(option);
                    }
                }
                setRichTextContent(sb.toString(), rightAnswer);
                StringBuilder sb2 = new StringBuilder();
                for (String option : questionsBean.getUserAnswerJson().getAnswerOptList()) {
                    if (!TextUtils.isEmpty(sb2)) {
                        sb2.append(",");
                        sb2.append(option);
                    } else {
                        sb2.append(option);
                    }
                }
                setRichTextContent(sb2.toString(), yourAnswer);
            } else {
                setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), rightAnswer);
                setRichTextContent(questionsBean.getUserAnswerJson().getAnswerOptList().get(0), yourAnswer);
            }
            /*用户得分*/
            setRichTextContent(questionsBean.getUserAnswerJson().getUserScore(), userExamGrade);
            userExamGradeLayout.setVisibility(View.VISIBLE);
            /*题目解析*/
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisFootContent);

            // Analysis media goes to the footer's parse views (isHeader false) and is skipped when
            // no analysis media type is present.
            if (!TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze())) {
                setParseMedia(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl_analyze(), "1".equals(questionsBean.getExamQuestion().getTemplateContent().getMediaType_analyze()), false);
            }
            /*知识点*/
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            //知识点数据格式化
            StringBuffer sb = new StringBuffer();
            if (loresetDataMap != null) {
                Iterator<Map.Entry<String, String>> it = loresetDataMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    sb.append(entry.getValue() + "\n");
                }
                setRichTextContent(sb.toString(), analysisPointContent);
            }
        }
    }

    /**
     * Inflates foot_exam against the RecyclerView's parent without attaching it and caches its
     * answer, grade, analysis, media and note views in fields. Its video frame gets the fixed 16:9
     * height, and the note area is shown only outside grading.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        rightLl = (LinearLayout) botoomView.findViewById(R.id.exam_right_answer_ll);
        teacherComment = (TextView) botoomView.findViewById(R.id.teacher_comment);
        teacherCommentLab = (TextView) botoomView.findViewById(R.id.teacher_comment_lab);
        footUserExamGradeLayout = (LinearLayout) botoomView.findViewById(R.id.user_exam_grade_layout);
        rightAnswer = (TextView) botoomView.findViewById(R.id.exam_right_answer);
        rightImg = (ImageView) botoomView.findViewById(R.id.exam_is_right);
        yourLl = (LinearLayout) botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = (TextView) botoomView.findViewById(R.id.exam_your_answer);
        footUserExamGrade = (TextView) botoomView.findViewById(R.id.user_exam_grade);
        yourImg = (ImageView) botoomView.findViewById(R.id.exam_your_is_right);
        analysisFootContent = (TextView) botoomView.findViewById(R.id.analysis_content);
        analysisPointContent = (TextView) botoomView.findViewById(R.id.exam_point_content);

        parseAudioContent = (LinearLayout) botoomView.findViewById(R.id.parseAudioContent);
        parseAudioProgress = (ProgressBar) botoomView.findViewById(R.id.parseAudioProgress);
        parseAudioPlay = (ImageView) botoomView.findViewById(R.id.parseAudioPlay);
        parseAudioPosition = (TextView) botoomView.findViewById(R.id.parseAudioPosition);
        parseAudioDuration = (TextView) botoomView.findViewById(R.id.parseAudioDuration);
        parseAudioSeekBar = (SeekBar) botoomView.findViewById(R.id.parseAudioSeekBar);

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
        ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(requireActivity());
        parseVideoContent.setLayoutParams(layoutParams);

        parseImages = botoomView.findViewById(R.id.parseImages);

        marksLayoutOb = botoomView.findViewById(R.id.marks_layout);
        marksEditAreaOb = (LinearLayout) botoomView.findViewById(R.id.marks_edit_area);
        addMarksOb = (TextView) botoomView.findViewById(R.id.add_marks);
        showMarksOb = (LinearLayout) botoomView.findViewById(R.id.show_marks);
        showMarksIconOb = (ImageView) botoomView.findViewById(R.id.show_marks_icon);
        showMarksTextOb = (TextView) botoomView.findViewById(R.id.show_marks_text);
        marksContentOb = (TextView) botoomView.findViewById(R.id.marks_content);
        marksTimesOb = (TextView) botoomView.findViewById(R.id.marks_times);
        marksEditOb = (TextView) botoomView.findViewById(R.id.marks_edit);
        if (!isEval) {
            marksLayoutOb.setVisibility(View.VISIBLE);
        }
        return botoomView;
    }

    /**
     * Renders content as clickable rich text into view, with images scaled fit_center and sized by
     * imageFixCallback, and a failed image replaced by richtext_placeholder. Image taps go to
     * imageClicked. Null content renders "无", and any exception while setting up the render leaves
     * plain "无" in the view.
     */
    private void setRichTextContent(String content, TextView view) {
        try {
            RichText.from(content == null ? "无" : content).clickable(true).
                    scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback).errorImage(new DrawableGetter() {
                @Override
                public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                    return getResources().getDrawable(R.drawable.richtext_placeholder);
                }
            })
                    .imageClick(this).into(view);
        } catch (Exception ignored) {
            view.setText("无");
        }
    }

    /**
     * Releases RichText's shared resources when the fragment unregisters.
     */
    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }

    /**
     * Only onImageReady acts: it sets each image holder to the size reported by the loaded image,
     * so images keep their own dimensions before fit_center scaling.
     */
    private final ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
        }

        @Override
        public void onLoading(ImageHolder holder) {
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            holder.setSize(width, height);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {
        }

    };

    /**
     * Opens the tapped image from the rich text's image list in ExamPhotoActivity.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        startShowBigPhoto(imageUrls.get(position));
    }

    private void startShowBigPhoto(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        intent.putExtra(Constant.EXAM_PHOTOS, url);
        startActivity(intent);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    /**
     * Upper bound for a typed score. It is set from the template score in showAnswerType when
     * grading, and in getHeaderView.
     */
    private double userScore;

    /**
     * Validates the bound score field on every edit; the Editable argument is not used and the
     * field is read directly.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String userInput = examScoreUser.getText().toString();
        sendInputErrorMsg(userInput);
    }

    /**
     * Empty text is ignored. Otherwise the text is parsed as an integer and compared with
     * userScore. With userScore 5.0, "7" or "-1" shows a toast and posts message, while "3" posts
     * msg and then examEvalMsg with self_score 3.
     */
    private void sendInputErrorMsg(String userInput) {
        if (!userInput.isEmpty()) {
            int score;
            try {
                score = Integer.parseInt(userInput);
            } catch (NumberFormatException e) {
                showShortToast("您输入的分值错误,请检查重新输入");
                EventBus.getDefault().post(message);
                return;
            }
            if (score > userScore || score < 0) {
                showShortToast("您输入的分值错误,请检查重新输入");
                EventBus.getDefault().post(message);
            } else {
                EventBus.getDefault().post(msg);
                examEvalMsg.self_score = score;
                EventBus.getDefault().post(examEvalMsg);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Shows the teacher-comment audio or video player and fills the comment photo grid with the
     * same fixed five images. An empty URL returns before any of this, so the grid stays empty
     * too.
     */
    private void setCommentMedia(String mediaUrl, boolean isVideo) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }
        if (isVideo) {
            commentSubjectiveVideoContent.setVisibility(View.VISIBLE);
            //设置视频布局
            setCommentVideo(mediaUrl);
        } else {
            commentSubjectiveAudioContent.setVisibility(View.VISIBLE);
            //设置音频布局
            setCommentAudio(mediaUrl);
        }
        ArrayList<String> datas2 = new ArrayList<>();
        datas2.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        commentSubjectiveImages.setNestedScrollingEnabled(false);
        commentSubjectiveImages.setFocusable(false);
        commentSubjectiveImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                photoPreviewWrapper(sortableNinePhotoLayout, model, position);
            }

            @Override
            public void onClickAddNinePhotoItem(
                    BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(
                    BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

            }
        });
        commentSubjectiveImages.setData(datas2);
    }

    /**
     * True until the comment audio is prepared and set back to true on completion, on any audio
     * load and when the page is left. It decides whether a play tap loads the source or only
     * resumes.
     */
    private boolean initCommentAudio = true;
    /**
     * Receives audioManager callbacks only while it is the manager's single listener. Each
     * callback null-checks the views before writing, and onProgress is skipped while any seek bar
     * is being dragged.
     */
    private ExamMediaManager.OnMediaListener commentSubjectiveAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (commentSubjectiveAudioPlay != null && commentSubjectiveAudioDuration != null && commentSubjectiveAudioSeekBar != null) {
                commentSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
                commentSubjectiveAudioDuration.setText(TimeUtils.convertMillis(totalDuration));
                commentSubjectiveAudioSeekBar.setMax(totalDuration);
                commentSubjectiveAudioProgress.setVisibility(View.GONE);
                commentSubjectiveAudioPlay.setVisibility(View.VISIBLE);
                initCommentAudio = false;
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (commentSubjectiveAudioPosition != null && commentSubjectiveAudioSeekBar != null) {
                commentSubjectiveAudioPosition.setText(TimeUtils.convertMillis(currentProgress));
                commentSubjectiveAudioSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            // On completion the bar and labels go back to 0:00 and the init flag is reset, so the
            // next tap reloads the source from the start.
            if (commentSubjectiveAudioPlay != null && commentSubjectiveAudioPosition != null && commentSubjectiveAudioSeekBar != null) {
                commentSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
                commentSubjectiveAudioProgress.setVisibility(View.GONE);
                commentSubjectiveAudioPlay.setVisibility(View.VISIBLE);
                commentSubjectiveAudioPosition.setText("0:00");
                commentSubjectiveAudioDuration.setText("0:00");
                commentSubjectiveAudioSeekBar.setProgress(0);
                initCommentAudio = true;
            }
        }

        @Override
        public void onStart() {
            if (commentSubjectiveAudioPlay == null) {
                return;
            }
            commentSubjectiveAudioPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (commentSubjectiveAudioPlay == null) {
                return;
            }
            commentSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
        }
    };

    /**
     * Wires the comment audio play button and seek bar to the activity's shared audioManager.
     */
    private void setCommentAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setCommentAudio");
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).audioManager;
        commentSubjectiveAudioPlay.setOnClickListener(v -> {
            // Three cases: playing with progress pauses. A first play (or one after completion)
            // resets the video and audio managers, shows the spinner, makes this listener the only
            // one and loads mediaUrl. Anything else resumes with start.
            if (examMediaManager.isPlaying() && commentSubjectiveAudioSeekBar.getProgress() > 0) {
                examMediaManager.pause(true);
            } else if (initCommentAudio) {
                ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                examMediaManager.reset();
                commentSubjectiveAudioProgress.setVisibility(View.VISIBLE);
                commentSubjectiveAudioPlay.setVisibility(View.INVISIBLE);
                examMediaManager.clearOnMediaListener();
                examMediaManager.addOnMediaListener(commentSubjectiveAudioListener);
                initAudio = initParseAudio = initCommentAudio = true;
                examMediaManager.setDataSource(mediaUrl);
            } else {
                examMediaManager.start();
            }
        });
        // The dragged position is only previewed in the label. Setting fromUser stops onProgress
        // from overwriting it, and the seek is issued once when the finger lifts.
        commentSubjectiveAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    commentSubjectiveAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                examMediaManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Comment video callbacks. Prepared hides the loading views and starts the controller
     * auto-hide. Completion restores the first-frame overlay and hides the controller, and size
     * changes rescale the surface inside its frame.
     */
    private ExamMediaManager.OnMediaListener commentSubjectiveVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (commentSubjectiveVideoPlay != null && commentSubjectiveVideoDuration != null && commentSubjectiveVideoSeekBar != null) {
                commentSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
                commentSubjectiveVideoDuration.setText(TimeUtils.convertMillis(totalDuration));
                commentSubjectiveVideoSeekBar.setMax(totalDuration);
                commentSubjectiveVideoProgress.setVisibility(View.GONE);
                commentSubjectiveVideoProgressView.setVisibility(View.GONE);
                commentSubjectiveControllerContent.setVisibility(View.VISIBLE);
                toggleController(false, commentSubjectiveControllerContent);
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (commentSubjectiveVideoPosition != null && commentSubjectiveVideoSeekBar != null) {
                commentSubjectiveVideoPosition.setText(TimeUtils.convertMillis(currentProgress));
                commentSubjectiveVideoSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (commentSubjectiveVideoPlay != null && commentSubjectiveVideoPosition != null && commentSubjectiveVideoSeekBar != null && commentSubjectiveVideoInitFrame != null) {
                commentSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
                commentSubjectiveVideoPosition.setText("0:00");
                commentSubjectiveVideoDuration.setText("0:00");
                commentSubjectiveVideoSeekBar.setProgress(0);
                commentSubjectiveVideoInitFrame.setVisibility(View.VISIBLE);
                commentSubjectiveVideoProgress.setVisibility(View.VISIBLE);
                commentSubjectiveVideoProgressView.setVisibility(View.VISIBLE);
                commentSubjectiveControllerContent.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            if (commentSubjectiveVideoPlay == null) {
                return;
            }
            commentSubjectiveVideoPlay.setImageResource(R.drawable.exam_pause);
        }

        @Override
        public void onPause() {
            if (commentSubjectiveVideoPlay == null) {
                return;
            }
            commentSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
        }

        // Hides the spinner that onStartTrackingTouch showed, once the seek finishes.
        @Override
        public void onSeekComplete() {
            commentSubjectiveVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizePlayer(width, height, commentSubjectiveVideoContent, commentSubjectiveSurfaceView);
        }

        // Hides the surface when gone is true and shows it otherwise.
        @Override
        public void onToggleFullScreen(boolean gone) {
            if (gone) {
                commentSubjectiveSurfaceView.setVisibility(View.GONE);
            } else {
                commentSubjectiveSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Wires the comment video player. The surface callback rebinds the display when the surface
     * changes, the play button toggles pause/start, and the first-frame overlay loads the source.
     * The full-screen button asks the activity to rotate, and tapping the frame toggles the
     * controller.
     */
    private void setCommentVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setCommentVideo");
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).videoManager;
        commentSubjectiveSurfaceView.getHolder().addCallback(surfaceCallback);
        commentSubjectiveVideoPlay.setOnClickListener(v -> {
            toggleController(false, commentSubjectiveControllerContent);
            if (examMediaManager.isPlaying()) {
                examMediaManager.pause(true);
            } else {
                examMediaManager.start();
            }
        });
        // Tapping the overlay while playing pauses. Otherwise it stops any audio, resets the video
        // manager, makes this listener the only one, binds this surface and loads mediaUrl.
        commentSubjectiveVideoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examMediaManager.isPlaying() && commentSubjectiveVideoSeekBar.getProgress() > 0) {
                    examMediaManager.pause(true);
                } else {
                    ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                    examMediaManager.reset();
                    commentSubjectiveVideoInitFrame.setVisibility(View.GONE);
                    examMediaManager.clearOnMediaListener();
                    examMediaManager.addOnMediaListener(commentSubjectiveVideoListener);
                    examMediaManager.setDisplay(commentSubjectiveSurfaceView.getHolder());
                    examMediaManager.setDataSource(mediaUrl);
                }
            }
        });
        commentSubjectiveVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
            }
        });
        commentSubjectiveVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController(true, commentSubjectiveControllerContent);
            }
        });
        // Same drag handling as the audio bars, plus a spinner during the drag and a restarted
        // controller auto-hide when the seek is issued.
        commentSubjectiveVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                    commentSubjectiveVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                fromUser = true;
                commentSubjectiveVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fromUser = false;
                toggleController(false, commentSubjectiveControllerContent);
                examMediaManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Shows the analysis audio or video player and photo grid in the bound views (isHeader true)
     * or in the footer views (false), then wires the matching player. An empty URL shows nothing.
     */
    private void setParseMedia(String mediaUrl, boolean isVideo, boolean isHeader) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }
        ArrayList<String> datas2 = new ArrayList<>();
        datas2.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
        datas2.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
        if (isHeader) {
            if (isVideo) {
                parseSubjectiveVideoContent.setVisibility(View.VISIBLE);
            } else {
                parseSubjectiveAudioContent.setVisibility(View.VISIBLE);
            }
            parseSubjectiveImages.setNestedScrollingEnabled(false);
            parseSubjectiveImages.setFocusable(false);
            parseSubjectiveImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                    photoPreviewWrapper(sortableNinePhotoLayout, model, position);
                }

                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

                }
            });
            parseSubjectiveImages.setData(datas2);
        } else {
            if (isVideo) {
                parseVideoContent.setVisibility(View.VISIBLE);
            } else {
                parseAudioContent.setVisibility(View.VISIBLE);
            }
            parseImages.setNestedScrollingEnabled(false);
            parseImages.setFocusable(false);
            parseImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(
                        BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                    photoPreviewWrapper(sortableNinePhotoLayout, model, position);
                }

                @Override
                public void onClickAddNinePhotoItem(
                        BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

                }

                @Override
                public void onClickDeleteNinePhotoItem(
                        BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

                }
            });
            parseImages.setData(datas2);
        }
        if (isVideo) {
            //设置视频布局
            setParseVideo(mediaUrl, isHeader);
        } else {
            //设置音频布局
            setParseAudio(mediaUrl, isHeader);
        }
    }

    /**
     * Shared by the footer and bound analysis audio listeners, so completing one makes the next
     * tap on either reload its source; any audio load and leaving the page set it too.
     */
    private boolean initParseAudio = true;
    /**
     * Footer analysis audio callbacks; they write only to the footer views cached in
     * getFooterView.
     */
    private ExamMediaManager.OnMediaListener parseAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (parseAudioPlay != null && parseAudioDuration != null && parseAudioSeekBar != null) {
                parseAudioPlay.setImageResource(R.drawable.exam_play);
                parseAudioDuration.setText(TimeUtils.convertMillis(totalDuration));
                parseAudioSeekBar.setMax(totalDuration);
                parseAudioProgress.setVisibility(View.GONE);
                parseAudioPlay.setVisibility(View.VISIBLE);
                initParseAudio = false;
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (parseAudioPosition != null && parseAudioSeekBar != null) {
                parseAudioPosition.setText(TimeUtils.convertMillis(currentProgress));
                parseAudioSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (parseAudioPlay != null && parseAudioPosition != null && parseAudioSeekBar != null) {
                parseAudioPlay.setImageResource(R.drawable.exam_play);
                parseAudioProgress.setVisibility(View.GONE);
                parseAudioPlay.setVisibility(View.VISIBLE);
                parseAudioPosition.setText("0:00");
                parseAudioDuration.setText("0:00");
                parseAudioSeekBar.setProgress(0);
                initParseAudio = true;
            }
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
     * Bound analysis audio callbacks; they write to the parseSubjective views and share
     * initParseAudio with the footer listener.
     */
    private ExamMediaManager.OnMediaListener parseSubjectiveAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (parseSubjectiveAudioPlay != null && parseSubjectiveAudioDuration != null && parseSubjectiveAudioSeekBar != null) {
                parseSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
                parseSubjectiveAudioDuration.setText(TimeUtils.convertMillis(totalDuration));
                parseSubjectiveAudioSeekBar.setMax(totalDuration);
                parseSubjectiveAudioProgress.setVisibility(View.GONE);
                parseSubjectiveAudioPlay.setVisibility(View.VISIBLE);
                initParseAudio = false;
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (parseSubjectiveAudioPosition != null && parseSubjectiveAudioSeekBar != null) {
                parseSubjectiveAudioPosition.setText(TimeUtils.convertMillis(currentProgress));
                parseSubjectiveAudioSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (parseSubjectiveAudioPlay != null && parseSubjectiveAudioPosition != null && parseSubjectiveAudioSeekBar != null) {
                parseSubjectiveAudioPlay.setImageResource(R.drawable.exam_play);
                parseSubjectiveAudioProgress.setVisibility(View.GONE);
                parseSubjectiveAudioPlay.setVisibility(View.VISIBLE);
                parseSubjectiveAudioPosition.setText("0:00");
                parseSubjectiveAudioDuration.setText("0:00");
                parseSubjectiveAudioSeekBar.setProgress(0);
                initParseAudio = true;
            }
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
     * Wires the analysis audio play button and seek bar to the shared audioManager. isHeader picks
     * the bound views or the footer views, and each side registers its own listener on a fresh
     * load.
     */
    private void setParseAudio(String mediaUrl, boolean isHeader) {
        Log.i("ExamMediaManager", "setParseAudio");
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).audioManager;
        if (isHeader) {
            parseSubjectiveAudioPlay.setOnClickListener(v -> {
                if (examMediaManager.isPlaying() && parseSubjectiveAudioSeekBar.getProgress() > 0) {
                    examMediaManager.pause(true);
                } else if (initParseAudio) {
                    ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                    examMediaManager.reset();
                    parseSubjectiveAudioProgress.setVisibility(View.VISIBLE);
                    parseSubjectiveAudioPlay.setVisibility(View.INVISIBLE);
                    examMediaManager.clearOnMediaListener();
                    examMediaManager.addOnMediaListener(parseSubjectiveAudioListener);
                    initAudio = initParseAudio = initCommentAudio = true;
                    examMediaManager.setDataSource(mediaUrl);
                } else {
                    examMediaManager.start();
                }
            });
            parseSubjectiveAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        userSelectedPosition = progress;
                        parseSubjectiveAudioPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    examMediaManager.seekTo(userSelectedPosition);
                }
            });
        } else {
            parseAudioPlay.setOnClickListener(v -> {
                if (examMediaManager.isPlaying() && parseAudioSeekBar.getProgress() > 0) {
                    examMediaManager.pause(true);
                } else if (initParseAudio) {
                    ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                    examMediaManager.reset();
                    parseAudioProgress.setVisibility(View.VISIBLE);
                    parseAudioPlay.setVisibility(View.INVISIBLE);
                    examMediaManager.clearOnMediaListener();
                    examMediaManager.addOnMediaListener(parseAudioListener);
                    initAudio = initParseAudio = initCommentAudio = true;
                    examMediaManager.setDataSource(mediaUrl);
                } else {
                    examMediaManager.start();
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
                    examMediaManager.seekTo(userSelectedPosition);
                }
            });
        }
    }

    /**
     * Footer analysis video callbacks, using the footer's controller, overlay and surface.
     */
    private ExamMediaManager.OnMediaListener parseVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (parseVideoPlay != null && parseVideoDuration != null && parseVideoSeekBar != null) {
                parseVideoPlay.setImageResource(R.drawable.exam_play);
                parseVideoDuration.setText(TimeUtils.convertMillis(totalDuration));
                parseVideoSeekBar.setMax(totalDuration);
                parseVideoProgress.setVisibility(View.GONE);
                parseVideoProgressView.setVisibility(View.GONE);
                parseControllerContent.setVisibility(View.VISIBLE);
                toggleController(false, parseControllerContent);
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (parseVideoPosition != null && parseVideoSeekBar != null) {
                parseVideoPosition.setText(TimeUtils.convertMillis(currentProgress));
                parseVideoSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (parseVideoPlay != null && parseVideoPosition != null && parseVideoSeekBar != null && parseVideoInitFrame != null) {
                parseVideoPlay.setImageResource(R.drawable.exam_play);
                parseVideoPosition.setText("0:00");
                parseVideoDuration.setText("0:00");
                parseVideoSeekBar.setProgress(0);
                parseVideoInitFrame.setVisibility(View.VISIBLE);
                parseVideoProgress.setVisibility(View.VISIBLE);
                parseVideoProgressView.setVisibility(View.VISIBLE);
                parseControllerContent.setVisibility(View.GONE);
            }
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
        public void onSeekComplete() {
            parseVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizePlayer(width, height, parseVideoContent, parseSurfaceView);
        }

        @Override
        public void onToggleFullScreen(boolean gone) {
            if (gone) {
                parseSurfaceView.setVisibility(View.GONE);
            } else {
                parseSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Bound analysis video callbacks, using the parseSubjective controller, overlay and surface.
     */
    private ExamMediaManager.OnMediaListener parseSubjectiveVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (parseSubjectiveVideoPlay != null && parseSubjectiveVideoDuration != null && parseSubjectiveVideoSeekBar != null) {
                parseSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
                parseSubjectiveVideoDuration.setText(TimeUtils.convertMillis(totalDuration));
                parseSubjectiveVideoSeekBar.setMax(totalDuration);
                parseSubjectiveVideoProgress.setVisibility(View.GONE);
                parseSubjectiveVideoProgressView.setVisibility(View.GONE);
                parseSubjectiveControllerContent.setVisibility(View.VISIBLE);
                toggleController(false, parseSubjectiveControllerContent);
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (parseSubjectiveVideoPosition != null && parseSubjectiveVideoSeekBar != null) {
                parseSubjectiveVideoPosition.setText(TimeUtils.convertMillis(currentProgress));
                parseSubjectiveVideoSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (parseSubjectiveVideoPlay != null && parseSubjectiveVideoPosition != null && parseSubjectiveVideoSeekBar != null && parseSubjectiveVideoInitFrame != null) {
                parseSubjectiveVideoPlay.setImageResource(R.drawable.exam_play);
                parseSubjectiveVideoPosition.setText("0:00");
                parseSubjectiveVideoDuration.setText("0:00");
                parseSubjectiveVideoSeekBar.setProgress(0);
                parseSubjectiveVideoInitFrame.setVisibility(View.VISIBLE);
                parseSubjectiveVideoProgress.setVisibility(View.VISIBLE);
                parseSubjectiveVideoProgressView.setVisibility(View.VISIBLE);
                parseSubjectiveControllerContent.setVisibility(View.GONE);
            }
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
        public void onSeekComplete() {
            parseSubjectiveVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizePlayer(width, height, parseSubjectiveVideoContent, parseSubjectiveSurfaceView);
        }

        @Override
        public void onToggleFullScreen(boolean gone) {
            if (gone) {
                parseSubjectiveSurfaceView.setVisibility(View.GONE);
            } else {
                parseSubjectiveSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Wires the analysis video player on the bound views or the footer views, with the same play,
     * overlay, full-screen, frame-tap and seek handling as the other video players.
     */
    private void setParseVideo(String mediaUrl, boolean isHeader) {
        Log.i("ExamMediaManager", "setParseVideo");
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).videoManager;
        if (isHeader) {
            parseSubjectiveSurfaceView.getHolder().addCallback(surfaceCallback);
            parseSubjectiveVideoPlay.setOnClickListener(v -> {
                toggleController(false, parseSubjectiveControllerContent);
                if (examMediaManager.isPlaying()) {
                    examMediaManager.pause(true);
                } else {
                    examMediaManager.start();
                }
            });
            parseSubjectiveVideoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (examMediaManager.isPlaying() && parseSubjectiveVideoSeekBar.getProgress() > 0) {
                        examMediaManager.pause(true);
                    } else {
                        ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                        examMediaManager.reset();
                        parseSubjectiveVideoInitFrame.setVisibility(View.GONE);
                        examMediaManager.clearOnMediaListener();
                        examMediaManager.addOnMediaListener(parseSubjectiveVideoListener);
                        examMediaManager.setDisplay(parseSubjectiveSurfaceView.getHolder());
                        examMediaManager.setDataSource(mediaUrl);
                    }
                }
            });
            parseSubjectiveVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
                }
            });
            parseSubjectiveVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    parseSubjectiveVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    fromUser = false;
                    toggleController(false, parseSubjectiveControllerContent);
                    examMediaManager.seekTo(userSelectedPosition);
                }
            });
        } else {
            parseSurfaceView.getHolder().addCallback(surfaceCallback);
            parseVideoPlay.setOnClickListener(v -> {
                toggleController(false, parseControllerContent);
                if (examMediaManager.isPlaying()) {
                    examMediaManager.pause(true);
                } else {
                    examMediaManager.start();
                }
            });
            parseVideoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (examMediaManager.isPlaying() && parseVideoSeekBar.getProgress() > 0) {
                        examMediaManager.pause(true);
                    } else {
                        ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                        examMediaManager.reset();
                        parseVideoInitFrame.setVisibility(View.GONE);
                        examMediaManager.clearOnMediaListener();
                        examMediaManager.addOnMediaListener(parseVideoListener);
                        examMediaManager.setDisplay(parseSurfaceView.getHolder());
                        examMediaManager.setDataSource(mediaUrl);
                    }
                }
            });
            parseVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
                }
            });
            parseVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    examMediaManager.seekTo(userSelectedPosition);
                }
            });
        }
    }

    /**
     * Stem media for the answer layout. No type means no player, "1" uses the bound video player,
     * and anything else uses the bound audio player.
     */
    private void setSubjectiveQuestion() {
        if (TextUtils.isEmpty(questionsBean.getExamQuestion().getTemplateContent().getMediaType())) {
            return;
        }
        if (questionsBean.getExamQuestion().getTemplateContent().getMediaType().equals("1")) {
            videoContent.setVisibility(View.VISIBLE);
            //设置视频布局
            setSubjectiveVideo(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        } else {
            audioContent.setVisibility(View.VISIBLE);
            //设置音频布局
            setSubjectiveAudio(questionsBean.getExamQuestion().getTemplateContent().getMediaUrl());
        }
    }

    /**
     * Shared by subjectiveAudioListener and the header's audioListener; prepared clears it, and
     * completion, any audio load and leaving the page set it again.
     */
    private boolean initAudio = true;
    /**
     * Set while any seek bar in this fragment is being dragged. Every listener's onProgress and
     * the controller auto-hide runnable skip their work while it is true.
     */
    private boolean fromUser;
    /**
     * Callbacks for the bound stem audio player in the answer layout.
     */
    private ExamMediaManager.OnMediaListener subjectiveAudioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (audioPlay != null && audioDuration != null && audioSeekBar != null) {
                audioPlay.setImageResource(R.drawable.exam_play);
                audioDuration.setText(TimeUtils.convertMillis(totalDuration));
                audioSeekBar.setMax(totalDuration);
                audioProgress.setVisibility(View.GONE);
                audioPlay.setVisibility(View.VISIBLE);
                initAudio = false;
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (audioPosition != null && audioSeekBar != null) {
                audioPosition.setText(TimeUtils.convertMillis(currentProgress));
                audioSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (audioPlay != null && audioPosition != null && audioSeekBar != null) {
                audioPlay.setImageResource(R.drawable.exam_play);
                audioProgress.setVisibility(View.GONE);
                audioPlay.setVisibility(View.VISIBLE);
                audioPosition.setText("0:00");
                audioDuration.setText("0:00");
                audioSeekBar.setProgress(0);
                initAudio = true;
            }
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
     * Stores the URL in mediaUrl and wires the bound stem audio button and seek bar to the shared
     * audioManager, with the same pause, fresh-load and resume cases as the other audio players.
     */
    private void setSubjectiveAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveAudio");
        this.mediaUrl = mediaUrl;
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).audioManager;
        audioPlay.setOnClickListener(v -> {
            if (examMediaManager.isPlaying() && audioSeekBar.getProgress() > 0) {
                examMediaManager.pause(true);
            } else if (initAudio) {
                ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                examMediaManager.reset();
                audioProgress.setVisibility(View.VISIBLE);
                audioPlay.setVisibility(View.INVISIBLE);
                examMediaManager.clearOnMediaListener();
                examMediaManager.addOnMediaListener(subjectiveAudioListener);
                initAudio = initParseAudio = initCommentAudio = true;
                examMediaManager.setDataSource(this.mediaUrl);
            } else {
                examMediaManager.start();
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
                examMediaManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Callbacks for the bound stem video player: they manage the controller, the videoFrame
     * overlay and surface sizing inside videoContent.
     */
    private ExamMediaManager.OnMediaListener subjectiveVideoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (videoPlay != null && videoDuration != null && videoSeekBar != null) {
                videoPlay.setImageResource(R.drawable.exam_play);
                videoDuration.setText(TimeUtils.convertMillis(totalDuration));
                videoSeekBar.setMax(totalDuration);
                videoProgress.setVisibility(View.GONE);
                videoProgressView.setVisibility(View.GONE);
                controller.setVisibility(View.VISIBLE);
                toggleController(false, controller);
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (videoPosition != null && videoSeekBar != null) {
                videoPosition.setText(TimeUtils.convertMillis(currentProgress));
                videoSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (videoPlay != null && videoPosition != null && videoSeekBar != null && videoFrame != null) {
                videoPlay.setImageResource(R.drawable.exam_play);
                videoPosition.setText("0:00");
                videoDuration.setText("0:00");
                videoSeekBar.setProgress(0);
                videoFrame.setVisibility(View.VISIBLE);
                videoProgress.setVisibility(View.VISIBLE);
                videoProgressView.setVisibility(View.VISIBLE);
                controller.setVisibility(View.GONE);
            }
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

        @Override
        public void onSeekComplete() {
            videoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizePlayer(width, height, videoContent, surfaceView);
        }

        @Override
        public void onToggleFullScreen(boolean gone) {
            if (gone) {
                surfaceView.setVisibility(View.GONE);
            } else {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Stores the URL in mediaUrl and wires the bound stem video player. The overlay tap loads the
     * field's URL into surfaceView, the play button toggles, and the frame tap toggles the
     * controller.
     */
    private void setSubjectiveVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setSubjectiveVideo");
        this.mediaUrl = mediaUrl;
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).videoManager;
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoPlay.setOnClickListener(v -> {
            toggleController(false, controller);
            if (examMediaManager.isPlaying()) {
                examMediaManager.pause(true);
            } else {
                examMediaManager.start();
            }
        });
        videoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examMediaManager.isPlaying() && videoSeekBar.getProgress() > 0) {
                    examMediaManager.pause(true);
                } else {
                    ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                    examMediaManager.reset();
                    videoFrame.setVisibility(View.GONE);
                    examMediaManager.clearOnMediaListener();
                    examMediaManager.addOnMediaListener(subjectiveVideoListener);
                    examMediaManager.setDisplay(surfaceView.getHolder());
                    examMediaManager.setDataSource(ExamAnalysisFragment.this.mediaUrl);
                }
            }
        });
        videoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
            }
        });
        videoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                examMediaManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Callbacks for the header stem audio player in the option and sub-trunk layouts; they use the
     * views cached by getHeaderView.
     */
    private ExamMediaManager.OnMediaListener audioListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (examAudioPlay != null && examAudioDuration != null && examAudioSeekBar != null) {
                examAudioPlay.setImageResource(R.drawable.exam_play);
                examAudioDuration.setText(TimeUtils.convertMillis(totalDuration));
                examAudioSeekBar.setMax(totalDuration);
                examAudioProgress.setVisibility(View.GONE);
                examAudioPlay.setVisibility(View.VISIBLE);
                initAudio = false;
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (examAudioPosition != null && examAudioSeekBar != null) {
                examAudioPosition.setText(TimeUtils.convertMillis(currentProgress));
                examAudioSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (examAudioPlay != null && examAudioPosition != null && examAudioSeekBar != null) {
                examAudioPlay.setImageResource(R.drawable.exam_play);
                examAudioProgress.setVisibility(View.GONE);
                examAudioPlay.setVisibility(View.VISIBLE);
                examAudioPosition.setText("0:00");
                examAudioDuration.setText("0:00");
                examAudioSeekBar.setProgress(0);
                initAudio = true;
            }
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
     * Stores the URL and wires the header stem audio button and seek bar, loading this.mediaUrl
     * into the audioManager on a fresh play.
     */
    private void setAudio(String mediaUrl) {
        Log.i("ExamMediaManager", "setAudio");
        this.mediaUrl = mediaUrl;
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).audioManager;
        examAudioPlay.setOnClickListener(v -> {
            if (examMediaManager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                examMediaManager.pause(true);
            } else if (initAudio) {
                ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
                examMediaManager.reset();
                examAudioProgress.setVisibility(View.VISIBLE);
                examAudioPlay.setVisibility(View.INVISIBLE);
                examMediaManager.clearOnMediaListener();
                examMediaManager.addOnMediaListener(audioListener);
                initAudio = initParseAudio = initCommentAudio = true;
                examMediaManager.setDataSource(this.mediaUrl);
            } else {
                examMediaManager.start();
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
                examMediaManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Callbacks for the header stem video player; they use the controller, overlay and surface
     * cached by getHeaderView.
     */
    private ExamMediaManager.OnMediaListener videoListener = new ExamMediaManager.OnMediaListener() {
        @Override
        public void onPrepared(int totalDuration) {
            if (examVideoPlay != null && examVideoDuration != null && examVideoSeekBar != null) {
                examVideoPlay.setImageResource(R.drawable.exam_play);
                examVideoDuration.setText(TimeUtils.convertMillis(totalDuration));
                examVideoSeekBar.setMax(totalDuration);
                examVideoProgress.setVisibility(View.GONE);
                examVideoProgressView.setVisibility(View.GONE);
                controllerContent.setVisibility(View.VISIBLE);
                toggleController(false, controllerContent);
            }
        }

        @Override
        public void onProgress(int currentProgress) {
            if (fromUser) {
                return;
            }
            if (examVideoPosition != null && examVideoSeekBar != null) {
                examVideoPosition.setText(TimeUtils.convertMillis(currentProgress));
                examVideoSeekBar.setProgress(currentProgress);
            }
        }

        @Override
        public void onCompletion() {
            if (examVideoPlay != null && examVideoPosition != null && examVideoSeekBar != null && videoInitFrame != null) {
                examVideoPlay.setImageResource(R.drawable.exam_play);
                examVideoPosition.setText("0:00");
                examVideoDuration.setText("0:00");
                examVideoSeekBar.setProgress(0);
                videoInitFrame.setVisibility(View.VISIBLE);
                examVideoProgress.setVisibility(View.VISIBLE);
                examVideoProgressView.setVisibility(View.VISIBLE);
                controllerContent.setVisibility(View.GONE);
            }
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

        @Override
        public void onSeekComplete() {
            examVideoProgress.setVisibility(View.GONE);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            resizePlayer(width, height, examVideoContent, examSurfaceView);
        }
    };

    /**
     * Stores the URL and wires the header stem video player. The overlay tap loads the field's URL
     * into examSurfaceView, and the other controls work as in the bound players.
     */
    private void setVideo(String mediaUrl) {
        Log.i("ExamMediaManager", "setVideo");
        this.mediaUrl = mediaUrl;
        ExamMediaManager examMediaManager = ((ExamAnalysisActivity) requireActivity()).videoManager;
        examSurfaceView.getHolder().addCallback(surfaceCallback);
        examVideoPlay.setOnClickListener(v -> {
            toggleController(false, controllerContent);
            if (examMediaManager.isPlaying()) {
                examMediaManager.pause(true);
            } else {
                examMediaManager.start();
            }
        });
        videoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examMediaManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                    examMediaManager.pause(true);
                } else {
                    ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
                    examMediaManager.reset();
                    videoInitFrame.setVisibility(View.GONE);
                    examMediaManager.clearOnMediaListener();
                    examMediaManager.addOnMediaListener(videoListener);
                    examMediaManager.setDisplay(examSurfaceView.getHolder());
                    examMediaManager.setDataSource(ExamAnalysisFragment.this.mediaUrl);
                }
            }
        });
        examVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExamAnalysisActivity) requireActivity()).changeScreenOrientation();
            }
        });
        examVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                examMediaManager.seekTo(userSelectedPosition);
            }
        });
    }

    @Override
    public void applyResult() {

    }

    /**
     * 根据视频尺寸计算缩放
     */
    private void resizePlayer(int width, int height, View frameLayout, View surfaceView) {
        // A zero video dimension is ignored, which also avoids dividing by zero. Otherwise the
        // surface takes the frame's height and a width that keeps the video ratio, centered. A
        // 1280×720 video in a 405-pixel frame gets width 405*1280/720 = 720.
        if (width == 0 || height == 0) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        params.height = frameLayout.getHeight();
        params.width = frameLayout.getHeight() * width / height;
        params.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(params);

    }

    /**
     * Time the controller passed to toggleController was last made visible; the delayed runnables
     * compare against it.
     */
    private long controllerInterval;

    /**
     * A hidden controller is shown and its time stamped. A visible one hides at once only when
     * delayHidden is true (frame taps). In every other case a runnable checks 5 seconds later and
     * hides the controller if more than 5 seconds have passed since the last showing and no seek
     * bar is being dragged. Shown at 0 s and played at 3 s, the first check hides it at about 5 s.
     */
    private void toggleController(boolean delayHidden, View controller) {
        if (controller.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            controller.setVisibility(View.VISIBLE);
        } else if (delayHidden) {
            controller.setVisibility(View.GONE);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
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
     * Shared by every video surface. When a surface changes size it is rebound to videoManager,
     * but only while this fragment is visible to the user, so hidden fragments do not take the
     * display.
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
                ((ExamAnalysisActivity) requireActivity()).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed" + examIndex);
        }
    };

    /**
     * Records visibility for the note event handler. Once added, leaving the screen resets both
     * media managers and the audio load flags and hides the sub-trunk surfaces, and coming back
     * shows them again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isisVisible = isVisibleToUser;
        if (!isAdded()) {
            return;
        }
        if (!isVisibleToUser) {
            ((ExamAnalysisActivity) requireActivity()).videoManager.reset();
            ((ExamAnalysisActivity) requireActivity()).audioManager.reset();
            initAudio = initParseAudio = initCommentAudio = true;
            if (examSubTrunkAdapter != null) {
                examSubTrunkAdapter.showSubSurface(false);
            }
        } else {
            if (examSubTrunkAdapter != null) {
                examSubTrunkAdapter.showSubSurface(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled note screen changes nothing.
        if (resultCode != -1) {
            return;
        }

        // The note and time are stored for this question first, then shown where they came from:
        // sub-trunk notes in the adapter, otherwise the footer views if a footer exists (option
        // layout) or the bound views (answer layout). The note is stored as expanded.
        if (requestCode == MARK_REQUEST_CODE) {
            String mark = data.getStringExtra("mark");
            String time = data.getStringExtra("time");
            boolean isSub = data.getBooleanExtra("subMark", false);
            ((ExamAnalysisActivity) requireActivity()).setMark(mark, time, examIndex - 1);
            if (isSub) {
                examSubTrunkAdapter.markUpdate(true, mark, time);
            } else {
                if (showMarksTextOb != null) {
                    showMarksOb.setVisibility(View.VISIBLE);
                    addMarksOb.setVisibility(View.GONE);
                    showMarksTextOb.setText("收起");
                    showMarksIconOb.setImageResource(R.drawable.marks_hide);
                    marksContentOb.setText(mark);
                    marksTimesOb.setText(time);
                    marksContentOb.setVisibility(View.VISIBLE);
                    marksEditAreaOb.setVisibility(View.VISIBLE);
                } else {
                    showMarks.setVisibility(View.VISIBLE);
                    addMarks.setVisibility(View.GONE);
                    showMarksText.setText("收起");
                    showMarksIcon.setImageResource(R.drawable.marks_hide);
                    marksContent.setText(mark);
                    marksTimes.setText(time);
                    marksContent.setVisibility(View.VISIBLE);
                    marksEditArea.setVisibility(View.VISIBLE);
                }
            }
            ((ExamAnalysisActivity) requireActivity()).setMarkShow(true, examIndex - 1);
        }
    }

    /**
     * Opens BGAPhotoPreviewActivity for a tapped grid image, saving into a download folder on
     * external storage. One item previews just that model, several items preview the whole list at
     * position, and an empty grid opens nothing. Without write permission it requests it with
     * REQUEST_CODE_PERMISSION_PHOTO_PREVIEW instead.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGASortableNinePhotoLayout sortableNinePhotoLayout, String model, int position) {
        if (sortableNinePhotoLayout == null) {
            return;
        }
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            if (sortableNinePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(requireActivity(), downloadDir, model));
            } else if (sortableNinePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(requireActivity(), downloadDir, sortableNinePhotoLayout.getData(), position));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Lists blank answers, one row per AnswerEntity, using item_blank_answer_layout.
     */
    static class AnswerAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {
        public AnswerAdapter() {
            super(R.layout.item_blank_answer_layout);
        }

        /**
         * Rows with isShow show a right or wrong icon from isTrue, and rows without it hide the
         * icon. The label is numbered from the adapter position plus one, so the first row reads
         * "（空1）" and the third "（空3）".
         */
        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity item) {
            if (item.isShow()) {
                helper.setGone(R.id.item_answer_img, true);
                if (item.isTrue()) {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_right);
                } else {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_wrong);
                }
            } else {
                helper.setGone(R.id.item_answer_img, false);
            }
            helper.setText(R.id.item_answer_num, "（空" + (helper.getAdapterPosition() + 1) + "）");
            helper.setText(R.id.item_answer_tv, item.getAnswer());
        }
    }
}
