/*
 * Renders the review screen for a question made of sub-questions, as a sectioned list in which
 * each sub-question has a header row and a body row. Header rows show the numbered question text
 * and an optional audio or video clip. Body rows show, by sub-question type, the options with a
 * results footer, the blank-by-blank answers, or the written answer with analysis, teacher comment
 * and, in evaluation mode, a score input. Playback goes through the audio and video managers owned
 * by the hosting ExamAnalysisActivity. Score input, mark requests and panel toggles leave the
 * adapter as EventBus posts, and the activity pushes mark state back through markUpdate.
 */
package com.talrivel.saas.exam.adapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.AnswerEntity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSubTrunkSection;
import com.talrivel.saas.exam.entity.SubMarkUpdateEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.ExamMediaManager;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.util.ToastUtil;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Section adapter whose header rows come from convertHead and whose body rows come from convert;
 * both receive the same ExamSubTrunkSection and read its sub-question from item.t. It is also the
 * rich-text image click handler for every RichText view it fills, so imageClicked below handles
 * taps on inline images.
 */
public class ExamSubTrunkAnalysisAdapter extends BaseSectionQuickAdapter<ExamSubTrunkSection, BaseViewHolder> implements OnImageClickListener {
    /**
     * Kept as passed to the constructor and also handed to the base adapter, so both refer to the
     * same list.
     */
    private final List<ExamSubTrunkSection> dataList;
    private boolean isEval;
    /**
     * Reassigned each time showIsMultiType builds an option list. It is used right away to attach
     * the footer and is set on that row's RecyclerView, so it refers to whichever choice row was
     * bound last.
     */
    private ExamOptionAnalysisAdapter examOptionAdapter;
    /**
     * qusType and questionId are only copied into every ExamEvalMsg posted from a score input, so
     * the receiver can tell which question and type a score belongs to.
     */
    private int qusType;
    private final int questionId;
    /**
     * One flag shared by every seek bar in the adapter. While any bar is being dragged, onProgress
     * callbacks do not move the bars and the controller's delayed auto-hide does nothing, so the
     * thumb stays under the finger.
     */
    private boolean fromUser;
    /**
     * True means the next tap on a header audio play button must reset the audio manager and load
     * the clip again, not just resume. onPrepared clears it and onCompletion sets it again.
     */
    private boolean initAudio = true;
    /**
     * Play button of the row whose views the audio manager's current listener updates; null once
     * the page is left.
     */
    private ImageView audioOwner;
    /**
     * Same role as initAudio for the analysis and comment audio buttons. The shared listener from
     * addAudioListener sets and clears both flags together, so preparing one kind of clip also
     * changes what the other kind's button does on its next tap.
     */
    private boolean initParseAudio = true;
    /**
     * Time in milliseconds at which toggleController last made a controller visible. The delayed
     * check in toggleController compares against it to decide whether five seconds have passed
     * since then.
     */
    private long controllerInterval;
    /**
     * Read by surfaceCallback: the video display is attached to a surface only while this is true.
     * Set from outside through showSubSurface.
     */
    private boolean isShow = true;
    /**
     * One callback instance shared by all RichText loads in this adapter, so every inline image
     * gets the same sizing rules.
     */
    private ImageFixCallback imageFixCallback;
    /**
     * Mark state shown in the results footer: whether the mark panel starts expanded, its text and
     * its time label. The constructor and markUpdate set these fields and nothing else changes
     * them.
     */
    private boolean showMark;
    private String markContent;
    private String markTime;

    /**
     * bodyRes and headRes are the body and header row layouts passed to the base section adapter.
     * The flags and strings are stored so convert and showIsMultiType can read them when rows are
     * bound.
     */
    public ExamSubTrunkAnalysisAdapter(int bodyRes, int headRes, List<ExamSubTrunkSection> dataList, int questionId, int qusType, boolean isEval, boolean showMark, String markContent, String markTime) {
        super(bodyRes, headRes, dataList);
        this.dataList = dataList;
        this.isEval = isEval;
        this.qusType = qusType;
        this.questionId = questionId;
        this.showMark = showMark;
        this.markContent = markContent;
        this.markTime = markTime;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Sets the size holder to a fixed 300 by 300 whatever the image's own size, so all
                // inline images get the same size while they load.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                // When the image is ready, the holder takes the width and height reported here.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }


    @Override
    protected void convertHead(BaseViewHolder helper, ExamSubTrunkSection item) {
        // Header rows fill the question text and, when the sub-question has media, set up its
        // player. The number assumes headers and bodies alternate, one of each per sub-question.
        TextView textView = helper.getView(R.id.exam_option_content);
        // Removes any click listener from the header container, so a tap on the header row does
        // nothing by itself; inline image taps still go through imageClicked.
        helper.getView(R.id.option_head).setOnClickListener(null);
        // Position divided by 2 plus 1 gives the number shown. A header at position 0 shows 1, at
        // 2 shows 2, at 4 shows 3, because the body rows sit at the odd positions in between.
        RichText.from("问题(" + (helper.getAdapterPosition() / 2 + 1) + "): " + item.header)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView target) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .into(textView);

        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunkListBean = item.t;
        // When there is no media type, only the text is shown and none of the audio or video views
        // get listeners.
        if (TextUtils.isEmpty(subTrunkListBean.getMediaType())){
            return;
        }

        ProgressBar examAudioProgress = helper.getView(R.id.examAudioProgress);
        ImageView examAudioPlay = helper.getView(R.id.examAudioPlay);
        TextView examAudioPosition = helper.getView(R.id.examAudioPosition);
        TextView examAudioDuration = helper.getView(R.id.examAudioDuration);
        SeekBar examAudioSeekBar = helper.getView(R.id.examAudioSeekBar);
        LinearLayout examAudioContent = helper.getView(R.id.examAudioContent);

        SurfaceView examSurfaceView = helper.getView(R.id.examSurfaceView);
        ImageView examVideoPlay = helper.getView(R.id.examVideoPlay);
        TextView examVideoPosition = helper.getView(R.id.examVideoPosition);
        TextView examVideoDuration = helper.getView(R.id.examVideoDuration);
        SeekBar examVideoSeekBar = helper.getView(R.id.examVideoSeekBar);
        ImageView examVideoFull = helper.getView(R.id.examVideoFull);
        LinearLayout contentLayout = helper.getView(R.id.controllerContent);
        ProgressBar examVideoProgress = helper.getView(R.id.examVideoProgress);
        View examVideoProgressView = helper.getView(R.id.examVideoProgressView);
        ImageView videoInitFrame = helper.getView(R.id.videoInitFrame);

        FrameLayout examVideoContent = helper.getView(R.id.examVideoContent);
        // Video area is sized to a 16:9 ratio
        ViewGroup.LayoutParams layoutParams = examVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
        examVideoContent.setLayoutParams(layoutParams);

        // A media type of "1" means video; any other non-empty value is handled as audio in the
        // else branch.
        if (subTrunkListBean.getMediaType().equals("1")){
            examVideoContent.setVisibility(View.VISIBLE);
            // The adapter's context must be an ExamAnalysisActivity, since its public videoManager
            // and audioManager are read here. Any other context would fail this cast.
            ExamMediaManager videoManager = ((ExamAnalysisActivity) mContext).videoManager;
            // Attaches the shared surface callback, which re-attaches the video display whenever
            // this surface changes and isShow is true.
            examSurfaceView.getHolder().addCallback(surfaceCallback);
            // The small play button resumes or pauses a clip that is already loaded. It first
            // calls toggleController with false, which shows the controller if it was hidden and
            // starts a new auto-hide timer.
            examVideoPlay.setOnClickListener((view) -> {
                toggleController(false, contentLayout);
                if (videoManager.isPlaying()) {
                    videoManager.pause(true);
                } else {
                    videoManager.start();
                }
            });

            // Tapping the poster frame loads the clip from scratch. It pauses only when playing
            // with the seek bar past zero; otherwise it resets both managers so that only one clip
            // in the screen plays at a time.
            videoInitFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoManager.isPlaying() && examVideoSeekBar.getProgress() > 0) {
                        videoManager.pause(true);
                    } else {
                        ((ExamAnalysisActivity) mContext).audioManager.reset();
                        videoManager.reset();
                        examSurfaceView.setVisibility(View.VISIBLE);
                        videoInitFrame.setVisibility(View.GONE);
                        // Listeners are cleared before adding, so only this row's views get the
                        // video manager's callbacks. Then the surface is attached and last the URL
                        // is set.
                        videoManager.clearOnMediaListener();
                        videoManager.addOnMediaListener(addVideoListener(examVideoPlay, examVideoDuration, examVideoSeekBar, examVideoProgress, examVideoPosition, contentLayout, examVideoContent, examSurfaceView, videoInitFrame, examVideoProgressView));
                        videoManager.setDisplay(examSurfaceView.getHolder());
                        videoManager.setDataSource(subTrunkListBean.getMediaUrl());
                    }
                }
            });

            // Passes the full-screen button straight to the activity's orientation switch.
            examVideoFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamAnalysisActivity) mContext).changeScreenOrientation();
                }
            });

            // A tap on the video area calls toggleController with true, which shows a hidden
            // controller and hides a visible one.
            examVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleController(true, contentLayout);
                }
            });

            // The bar only previews the chosen time while dragging. The player seeks once, when
            // the finger lifts.
            examVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // Last position dragged to, in the same units as the duration given to setMax in
                // onPrepared. Each anonymous listener has its own copy, so bars do not share it.
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This fromUser is the callback's parameter, not the adapter field, so
                    // program-driven setProgress calls from onProgress do not change the chosen
                    // position.
                    if (fromUser) {
                        userSelectedPosition = progress;
                        examVideoPosition.setText(TimeUtils.convertMillis(userSelectedPosition));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Sets the shared field and shows the video spinner, which onSeekComplete
                    // hides once the seek is done.
                    ExamSubTrunkAnalysisAdapter.this.fromUser = true;
                    examVideoProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    ExamSubTrunkAnalysisAdapter.this.fromUser = false;
                    // Restarts the controller's auto-hide timer after the drag, then seeks to the
                    // last dragged position.
                    toggleController(false, contentLayout);
                    videoManager.seekTo(userSelectedPosition);
                }
            });
        }else {
            // Audio branch: shows the audio strip and uses the activity's audio manager.
            examAudioContent.setVisibility(View.VISIBLE);
            ExamMediaManager audioManager = ((ExamAnalysisActivity) mContext).audioManager;
            examAudioPlay.setOnClickListener((view) -> {
                // Pauses only when playing and the bar has moved past zero; otherwise the tap
                // starts or resumes playback.
                if (audioManager.isPlaying() && examAudioSeekBar.getProgress() > 0) {
                    audioManager.pause(true);
                } else {
                    // On a fresh start the video manager is reset first so video and audio never
                    // play together. A spinner then replaces the play button until onPrepared
                    // swaps them back.
                    if (initAudio || audioOwner != examAudioPlay) {
                        ((ExamAnalysisActivity) mContext).videoManager.reset();
                        audioManager.reset();
                        examAudioProgress.setVisibility(View.VISIBLE);
                        examAudioPlay.setVisibility(View.INVISIBLE);
                        audioManager.clearOnMediaListener();
                        audioManager.addOnMediaListener(addAudioListener(examAudioPlay, examAudioDuration, examAudioSeekBar, examAudioProgress, examAudioPosition));
                        audioManager.setDataSource(subTrunkListBean.getMediaUrl());
                    } else {
                        // The clip is already prepared, so it only resumes.
                        audioManager.start();
                    }
                }
            });

            //SeekBar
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
                    // Audio seeking sets only the shared flag; there is no spinner or controller
                    // timer as in the video bar.
                    ExamSubTrunkAnalysisAdapter.this.fromUser = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    ExamSubTrunkAnalysisAdapter.this.fromUser = false;
                    // Clears the shared flag before seeking, so progress updates move this bar
                    // again as soon as the seek is asked for.
                    audioManager.seekTo(userSelectedPosition);
                }
            });
        }
    }

    /**
     * Builds the callbacks that tie the audio manager's events to one row's audio views. The
     * header, analysis and comment audio players all use it, and each play tap installs a fresh
     * one after clearing the old, so only the last tapped row gets updates.
     */
    private ExamMediaManager.OnMediaListener addAudioListener(ImageView examAudioPlay, TextView examAudioDuration, SeekBar examAudioSeekBar, ProgressBar examAudioProgress,TextView examAudioPosition) {
        audioOwner = examAudioPlay;
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                // If any key view is missing the whole callback is skipped; the same guard pattern
                // repeats in each callback below.
                if (examAudioPlay==null|| examAudioDuration==null|| examAudioSeekBar==null){
                    return;
                }
                examAudioPlay.setImageResource(R.drawable.exam_play);
                examAudioDuration.setText(TimeUtils.convertMillis(duration));
                // The bar's max is the duration, so progress values from onProgress map one to one
                // onto the bar.
                examAudioSeekBar.setMax(duration);
                examAudioProgress.setVisibility(View.GONE);
                examAudioPlay.setVisibility(View.VISIBLE);
                // Both flags are cleared here, so after any audio clip is prepared, the next play
                // tap on the header or on an analysis or comment player resumes instead of
                // reloading.
                initAudio = false;
                initParseAudio = false;
            }

            @Override
            public void onProgress(int progress) {
                // While a bar is being dragged, progress is not shown, so the bar does not jump
                // back under the finger.
                if (fromUser) {
                    return;
                }
                if (examAudioPosition==null|| examAudioSeekBar==null){
                    return;
                }
                examAudioPosition.setText(TimeUtils.convertMillis
                        (progress));
                examAudioSeekBar.setProgress(progress);
            }

            @Override
            public void onCompletion() {
                if (examAudioPlay==null|| examAudioPosition==null|| examAudioSeekBar==null){
                    return;
                }
                // On completion the row goes back to its idle state: play icon, spinner hidden,
                // times and bar at zero.
                examAudioPlay.setImageResource(R.drawable.exam_play);
                examAudioProgress.setVisibility(View.GONE);
                examAudioPlay.setVisibility(View.VISIBLE);
                examAudioPosition.setText("0:00");
                examAudioDuration.setText("0:00");
                examAudioSeekBar.setProgress(0);
                // Setting both flags makes the next play tap reload the clip from the start
                // instead of resuming.
                initAudio = true;
                initParseAudio = true;
            }

            @Override
            public void onStart() {
                if (examAudioPlay==null){
                    return;
                }
                // onStart and onPause only swap the play and pause icons.
                examAudioPlay.setImageResource(R.drawable.exam_pause);
            }

            @Override
            public void onPause() {
                if (examAudioPlay==null){
                    return;
                }
                examAudioPlay.setImageResource(R.drawable.exam_play);
            }
        };
    }

    /**
     * Builds the callbacks that tie the video manager's events to one row's player views, used by
     * the header, analysis and comment video players. It also controls which of poster frame,
     * surface, spinner and controller are visible at each stage.
     */
    private ExamMediaManager.OnMediaListener addVideoListener(ImageView examVideoPlay, TextView examVideoDuration, SeekBar examVideoSeekBar, ProgressBar examVideoProgress, TextView examVideoPosition, LinearLayout contentLayout, FrameLayout examVideoContent, SurfaceView examSurfaceView, ImageView videoInitFrame, View examVideoProgressView) {
        return new ExamMediaManager.OnMediaListener() {
            @Override
            public void onPrepared(int duration) {
                if (examVideoPlay==null|| examVideoDuration==null|| examVideoSeekBar==null){
                    return;
                }
                // Once prepared, the spinners and poster are hidden and the controller is shown.
                // toggleController with false then starts the five-second auto-hide.
                examVideoPlay.setImageResource(R.drawable.exam_play);
                examVideoDuration.setText(TimeUtils.convertMillis(duration));
                examVideoSeekBar.setMax(duration);
                examVideoProgress.setVisibility(View.GONE);
                examVideoProgressView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                videoInitFrame.setVisibility(View.GONE);
                toggleController(false, contentLayout);
            }

            @Override
            public void onSeekComplete() {
                // Hides the spinner that onStartTrackingTouch showed when the drag began.
                examVideoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onVideoSizeChanged(int viewWidth, int viewHeight) {
                // Each size report from the player resizes the surface inside its container; see
                // resizePlayer for the arithmetic.
                resizePlayer(viewWidth, viewHeight, examVideoContent, examSurfaceView);
            }

            @Override
            public void onProgress(int progress) {
                // Same drag guard as the audio listener: no progress display while the shared flag
                // is set.
                if (fromUser) {
                    return;
                }
                if (examVideoPosition==null|| examVideoSeekBar==null){
                    return;
                }
                examVideoPosition.setText(TimeUtils.convertMillis
                        (progress));
                examVideoSeekBar.setProgress(progress);
            }

            @Override
            public void onCompletion() {
                // Completion puts the row back into its before-play state: poster and spinner
                // shown, surface and controller hidden, times and bar at zero. The next poster tap
                // loads the clip again.
                if (examVideoPlay==null||examVideoPosition==null||examVideoSeekBar==null||videoInitFrame==null){
                    return;
                }
                examVideoPlay.setImageResource(R.drawable
                        .exam_play);
                examVideoPosition.setText("0:00");
                examVideoDuration.setText("0:00");
                examVideoSeekBar.setProgress(0);
                videoInitFrame.setVisibility(View.VISIBLE);
                examVideoProgress.setVisibility(View.VISIBLE);
                examVideoProgressView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                examSurfaceView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                if (examVideoPlay==null){
                    return;
                }
                examVideoPlay.setImageResource(R.drawable
                        .exam_pause);
            }

            @Override
            public void onPause() {
                if (examVideoPlay==null){
                    return;
                }
                examVideoPlay.setImageResource(R.drawable.exam_play);
            }

            @Override
            public void onToggleFullScreen(boolean isFullScreen) {
                // In full screen the inline surface is hidden, and it is shown again on return to
                // the normal screen.
                if (isFullScreen) {
                    examSurfaceView.setVisibility(View.GONE);
                } else {
                    examSurfaceView.setVisibility(View.VISIBLE);
                }
            }
        };
    }


    /**
     * Body rows: score, teacher comment and the type-specific answer area. Types 1 and 3 use a
     * single-answer option list, type 2 a multi-answer list, type 4 blank-by-blank answers and
     * type 5 a written answer with analysis.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExamSubTrunkSection item) {
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunkListBean = item.t;
        // With true, setGone shows the grade layout; the library's setGone(id, visible) takes the
        // wanted visibility.
        helper.setGone(R.id.user_exam_grade_layout, true);
        TextView gradeTv = helper.getView(R.id.user_exam_grade);
        String grade = subTrunkListBean.getUserAnswerJson().getUserScore();
        // A score string of exactly "0" is drawn in red; any other value keeps the layout's
        // colour. The text is the same either way.
        if (grade.equals("0")) {
            gradeTv.setText(grade);
            gradeTv.setTextColor(Color.RED);
        } else {
            gradeTv.setText(grade);
        }
        TextView teacherComment = helper.getView(R.id.teacher_comment);
        TextView teacherCommentLab = helper.getView(R.id.teacher_comment_lab);
        // An empty or null comment shows a fixed fallback text in place of the comment.
        if (TextUtils.isEmpty(subTrunkListBean.getUserAnswerJson().getComment())) {
            teacherComment.setText("暂无");
        } else {
            teacherComment.setText(subTrunkListBean.getUserAnswerJson().getComment());
        }
        // Stops the list from reusing this row's views for other items, so the listeners, tags and
        // text watcher added below stay with this item.
        helper.setIsRecyclable(false);

        int type = subTrunkListBean.getType();
        // The teacher comment is shown only outside evaluation mode and never for blank-filling questions
        if (type == 4) {
            teacherCommentLab.setVisibility(View.GONE);
            teacherComment.setVisibility(View.GONE);
        } else if (!isEval) {
            teacherCommentLab.setVisibility(View.VISIBLE);
            teacherComment.setVisibility(View.VISIBLE);
        } else {
            teacherCommentLab.setVisibility(View.GONE);
            teacherComment.setVisibility(View.GONE);
        }

        switch (type) {
            case 1:
            case 3:
                // Choice types show the option list and hide the written-answer area.
                helper.setVisible(R.id.sub_trunk_recyclerView, true).setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView subTrunkRecyclerView = helper.getView(R.id.sub_trunk_recyclerView);
                // The nested list's vertical scrolling is turned off so the outer list does all
                // the scrolling.
                subTrunkRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The multi flag is false for types 1 and 3; showIsMultiType uses only the first
                // user answer for them.
                showIsMultiType(subTrunkListBean, subTrunkListBean.getType(), subTrunkRecyclerView, false);
                break;
            case 2:
                helper.setVisible(R.id.sub_trunk_recyclerView, true).setVisible(R.id.item_exam_answer_layout, false);
                RecyclerView recyclerView2 = helper.getView(R.id.sub_trunk_recyclerView);
                recyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The multi flag is true for type 2; showIsMultiType joins all user answers with
                // commas.
                showIsMultiType(subTrunkListBean, subTrunkListBean.getType(), recyclerView2, true);
                break;
            case 4:
            case 5:
                // Blank and written types hide the option list and show the answer area, with the
                // right-or-wrong icons and the exam point rows hidden.
                helper.setVisible(R.id.sub_trunk_recyclerView, false).setVisible(R.id.item_exam_answer_layout, true).setVisible(R.id.exam_is_right, false).setVisible(R.id.exam_point_title, false).setVisible(R.id.exam_point_content, false).setVisible(R.id.exam_your_is_right, false);
                TextView recallAnalysis = helper.getView(R.id.analysis_content);
                LinearLayout parseAudioContent = helper.getView(R.id.parseAudioContent);
                ProgressBar parseAudioProgress = helper.getView(R.id.parseAudioProgress);
                ImageView parseAudioPlay = helper.getView(R.id.parseAudioPlay);
                TextView parseAudioPosition = helper.getView(R.id.parseAudioPosition);
                TextView parseAudioDuration = helper.getView(R.id.parseAudioDuration);
                SeekBar parseAudioSeekBar = helper.getView(R.id.parseAudioSeekBar);
                FrameLayout parseVideoContent = helper.getView(R.id.parseVideoContent);
                SurfaceView parseSurfaceView = helper.getView(R.id.parseSurfaceView);
                LinearLayout parseControllerContent = helper.getView(R.id.parseControllerContent);
                ImageView parseVideoPlay = helper.getView(R.id.parseVideoPlay);
                TextView parseVideoPosition = helper.getView(R.id.parseVideoPosition);
                TextView parseVideoDuration = helper.getView(R.id.parseVideoDuration);
                SeekBar parseVideoSeekBar = helper.getView(R.id.parseVideoSeekBar);
                ImageView parseVideoFull = helper.getView(R.id.parseVideoFull);
                View parseVideoProgressView = helper.getView(R.id.parseVideoProgressView);
                ProgressBar parseVideoProgress = helper.getView(R.id.parseVideoProgress);
                ImageView parseVideoInitFrame = helper.getView(R.id.parseVideoInitFrame);
                // Video area is sized to a 16:9 ratio
                ViewGroup.LayoutParams parseLayoutParams = parseVideoContent.getLayoutParams();
                parseLayoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                parseVideoContent.setLayoutParams(parseLayoutParams);

                BGASortableNinePhotoLayout publishImageLayout = helper.getView(R.id.parseImages);
                // A null analysis shows the fixed fallback text; see setRichTextContent.
                setRichTextContent(subTrunkListBean.getAnalyzeContext(), recallAnalysis);
                // The grid is filled from a fixed list of five image URLs, not from the
                // sub-question. The same five appear in the comment grid and in the option footer.
                ArrayList<String> mData = new ArrayList<>();
                mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                // Nested scrolling and focus are turned off so the grid inside the list neither
                // scrolls by itself nor takes focus.
                publishImageLayout.setNestedScrollingEnabled(false);
                publishImageLayout.setFocusable(false);
                publishImageLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
                    }

                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                        // Only item taps do something; they open the preview through
                        // photoPreviewWrapper with the tapped URL and index. The add and delete
                        // taps are ignored.
                        photoPreviewWrapper(sortableNinePhotoLayout, s, i);
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                    }
                });
                publishImageLayout.setData(mData);

                // The analysis media uses the same rule as the header: empty means none, "1" means
                // video, anything else audio.
                if (!TextUtils.isEmpty(subTrunkListBean.getMediaType_analyze())){
                    if ("1".equals(subTrunkListBean.getMediaType_analyze())){
                        setParseVideo(subTrunkListBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress, parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull,parseVideoProgressView);
                    }else {
                        setParseAudio(subTrunkListBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar, parseAudioProgress, parseAudioPosition, parseAudioContent);
                    }
                }

                TextView rightAnswerTv = helper.getView(R.id.exam_right_answer);
                TextView yourAnswerTv = helper.getView(R.id.exam_your_answer);
                LinearLayout userAnswerListLayout = helper.getView(R.id.user_answer_list_layout);
                LinearLayout answerListLayout = helper.getView(R.id.answer_list_layout);
                LinearLayout yourAnswerLayout = helper.getView(R.id.exam_your_answer_ll);
                LinearLayout rightAnswerLayouts = helper.getView(R.id.exam_right_answer_ll);
                RecyclerView answerLists = helper.getView(R.id.answer_list);
                RecyclerView answerListss = helper.getView(R.id.user_answer_list);
                // Second switch on the same type, limited to the two types that reach this branch.
                switch (subTrunkListBean.getType()) {
                    case 4:
                        // Type 4 shows two lists: the correct answers and, below them, the user's
                        // answers each marked right or wrong.
                        userAnswerListLayout.setVisibility(View.VISIBLE);
                        answerListLayout.setVisibility(View.VISIBLE);
                        answerLists.setLayoutManager(new LinearLayoutManager(mContext));
                        answerLists.setNestedScrollingEnabled(false);
                        AnswerAdapter answerAdapter = new AnswerAdapter();
                        answerLists.setAdapter(answerAdapter);
                        List<AnswerEntity> list = new ArrayList<>();
                        // One entry per correct blank, with show left at its default, so no icon
                        // is drawn unless that default is true.
                        for (int i = 0; i < subTrunkListBean.getQuestionAnswerJson().getAnswerBlankList().size(); i++) {
                            AnswerEntity answerEntity = new AnswerEntity();
                            answerEntity.setAnswer(subTrunkListBean.getQuestionAnswerJson().getAnswerBlankList().get(i));
                            list.add(answerEntity);
                        }
                        answerAdapter.addData(list);

                        answerListss.setLayoutManager(new LinearLayoutManager(mContext));
                        answerListss.setNestedScrollingEnabled(false);
                        AnswerAdapter answerListAdapter = new AnswerAdapter();
                        answerListss.setAdapter(answerListAdapter);
                        List<AnswerEntity> userAnswerList = new ArrayList<>();
                        // One entry per blank the user filled, in list order, with its text and
                        // status flag.
                        for (int i = 0; i < subTrunkListBean.getUserAnswerJson().getBlankAnswerMapList().size(); i++) {
                            AnswerEntity answerEntity = new AnswerEntity();
                            answerEntity.setAnswer(subTrunkListBean.getUserAnswerJson().getBlankAnswerMapList().get(i).getAnswer());
                            answerEntity.setTrue(subTrunkListBean.getUserAnswerJson().getBlankAnswerMapList().get(i).isStatus());
                            // Setting show makes AnswerAdapter draw the right or wrong icon for
                            // this entry.
                            answerEntity.setShow(true);
                            userAnswerList.add(answerEntity);
                        }
                        answerListAdapter.addData(userAnswerList);
                        break;
                    case 5:
                        // Type 5 shows the reference answer and the user's own answer as rich
                        // text, then the maximum score for this sub-question.
                        yourAnswerLayout.setVisibility(View.VISIBLE);
                        rightAnswerLayouts.setVisibility(View.VISIBLE);
                        setRichTextContent(subTrunkListBean.getSpecialAnswer(), rightAnswerTv);
                        setRichTextContent(subTrunkListBean.getUserAnswerJson().getSpecialAnswer(), yourAnswerTv);
                        EditText examScoreUserInput = helper.getView(R.id.exam_score_user_input);
                        TextView examScoreSubTrunk = helper.getView(R.id.exam_score_subTrunk);
                        examScoreSubTrunk.setText(String.valueOf(subTrunkListBean.getScore()));
                        LinearLayout userInputScoreLayout = helper.getView(R.id.user_input_score_layout);
                        LinearLayout userInputScore = helper.getView(R.id.user_input_score);
                        // This inner score block is always hidden; the outer score layout below is
                        // the part that depends on isEval.
                        userInputScore.setVisibility(View.GONE);
                        // In evaluation mode the score input is shown. Otherwise the teacher's
                        // comment extras are filled: images and an optional audio or video clip.
                        if (isEval) {
                            userInputScoreLayout.setVisibility(View.VISIBLE);
                        } else {
                            userInputScoreLayout.setVisibility(View.GONE);
                            LinearLayout commentAudioContent = helper.getView(R.id.commentAudioContent);
                            ProgressBar commentAudioProgress = helper.getView(R.id.commentAudioProgress);
                            ImageView commentAudioPlay = helper.getView(R.id.commentAudioPlay);
                            TextView commentAudioPosition = helper.getView(R.id.commentAudioPosition);
                            TextView commentAudioDuration = helper.getView(R.id.commentAudioDuration);
                            SeekBar commentAudioSeekBar = helper.getView(R.id.commentAudioSeekBar);
                            FrameLayout commentVideoContent = helper.getView(R.id.commentVideoContent);
                            SurfaceView commentSurfaceView = helper.getView(R.id.commentSurfaceView);
                            LinearLayout commentControllerContent = helper.getView(R.id.commentControllerContent);
                            ImageView commentVideoPlay = helper.getView(R.id.commentVideoPlay);
                            TextView commentVideoPosition = helper.getView(R.id.commentVideoPosition);
                            TextView commentVideoDuration = helper.getView(R.id.commentVideoDuration);
                            SeekBar commentVideoSeekBar = helper.getView(R.id.commentVideoSeekBar);
                            ImageView commentVideoFull = helper.getView(R.id.commentVideoFull);
                            View commentVideoProgressView = helper.getView(R.id.commentVideoProgressView);
                            ProgressBar commentVideoProgress = helper.getView(R.id.commentVideoProgress);
                            ImageView commentVideoInitFrame = helper.getView(R.id.commentVideoInitFrame);
                            // Video area is sized to a 16:9 ratio
                            ViewGroup.LayoutParams commentLayoutParams = commentVideoContent.getLayoutParams();
                            commentLayoutParams.height = (int) DensityUtil.get16_9_height(mContext);
                            commentVideoContent.setLayoutParams(commentLayoutParams);

                            BGASortableNinePhotoLayout commentImagesLayout = helper.getView(R.id.commentImages);
                            ArrayList<String> commentMData = new ArrayList<>();
                            commentMData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                            commentMData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                            commentMData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                            commentMData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                            commentMData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");
                            commentImagesLayout.setNestedScrollingEnabled(false);
                            commentImagesLayout.setFocusable(false);
                            commentImagesLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                                @Override
                                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
                                }

                                @Override
                                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                                    photoPreviewWrapper(sortableNinePhotoLayout, s, i);
                                }

                                @Override
                                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                                }
                            });
                            commentImagesLayout.setData(commentMData);

                            // The comment media is read from the user answer and uses the same
                            // empty, "1" or other rule as the analysis media.
                            if (!TextUtils.isEmpty(subTrunkListBean.getUserAnswerJson().getMediaType_comment())){
                                if ("1".equals(subTrunkListBean.getUserAnswerJson().getMediaType_comment())){
                                    setParseVideo(subTrunkListBean.getUserAnswerJson().getMediaUrl_comment(), commentVideoPlay, commentVideoDuration, commentVideoSeekBar, commentVideoProgress, commentVideoPosition, commentControllerContent, commentVideoContent, commentSurfaceView, commentVideoInitFrame, commentVideoFull,commentVideoProgressView);
                                }else {
                                    setParseAudio(subTrunkListBean.getUserAnswerJson().getMediaUrl_comment(), commentAudioPlay, commentAudioDuration, commentAudioSeekBar, commentAudioProgress, commentAudioPosition, commentAudioContent);
                                }
                            }
                        }
                        // Restores score text typed earlier, kept on the sub-question by the
                        // watcher below, so a rebind does not lose it.
                        if (!TextUtils.isEmpty(subTrunkListBean.getInPutScore())) {
                            examScoreUserInput.setText(subTrunkListBean.getInPutScore());
                        }
                        // Tags the input with the position it was bound at; the watcher compares
                        // it to the current position before acting.
                        examScoreUserInput.setTag(helper.getAdapterPosition());
                        examScoreUserInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Acts only while the row is still at the position the input was
                                // tagged with. The raw text is stored only in that case too.
                                if ((int) examScoreUserInput.getTag() == helper.getAdapterPosition()) {
                                    ExamEvalMsg msg = new ExamEvalMsg();
                                    // The number is worked out from the layout position, with
                                    // bodies at odd positions: a body at 1 gives index 1, at 3
                                    // gives 2, at 5 gives 3.
                                    msg.index = (helper.getLayoutPosition() + 1) / 2;
                                    msg.type = qusType;
                                    msg.questionId = questionId;
                                    // Empty or blank text posts nothing, but the text is still
                                    // stored below.
                                    if (!TextUtils.isEmpty(examScoreUserInput.getText().toString().trim())) {
                                        int score;
                                        try {
                                            score = Integer.parseInt(examScoreUserInput.getText().toString().trim());
                                        } catch (NumberFormatException e) {
                                            score = -1;
                                        }
                                        // Accepts 0 up to the sub-question's score. With a maximum
                                        // of 10, input 12 or 2.5 shows a toast and posts nothing,
                                        // while 7 posts a message with self_score 7.
                                        if (score > subTrunkListBean.getScore()||score < 0) {
                                            ToastUtil.showShort("您输入的分值错误,请检查重新输入");
                                        } else {
                                            msg.self_score = score;
                                            EventBus.getDefault().post(msg);
                                        }
                                    }
                                    // The text is stored even when out of range, so a rebind shows
                                    // what was typed, not the last valid value.
                                    subTrunkListBean.setInPutScore(editable.toString());
                                }
                            }
                        });
                        break;
                }
                break;
        }
    }

    /**
     * Builds the option list for a choice sub-question and, the first time a given option adapter
     * is filled, a footer with right and wrong answers, score, analysis, analysis media and the
     * mark panel.
     */
    private void showIsMultiType(ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean subTrunkListBean, int type,
                                 RecyclerView recyclerView, boolean isMulti) {
        switch (type) {
            case 1:
            case 3:
                // Single-answer types pass only the first entry of the user's answer list.
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, subTrunkListBean.getOptionContextList(), mContext, subTrunkListBean.getUserAnswerJson().getAnswerOptList().get(0),isMulti);
                break;
            case 2:
                // Joins the user's choices with commas and no spaces, for example A and C give
                // "A,C".
                StringBuilder selectedAnswer = new StringBuilder();
                List<String> answerList = subTrunkListBean.getUserAnswerJson().getAnswerOptList();
                for (String str : answerList) {
                    if (!TextUtils.isEmpty(selectedAnswer)) {
                        selectedAnswer.append(",").append(str);
                    } else {
                        selectedAnswer.append(str);
                    }
                }
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, subTrunkListBean.getOptionContextList(), mContext, selectedAnswer.toString(), isMulti);
                break;
        }
        // Inflated against the RecyclerView's parent with attachToRoot false, so the footer gets
        // layout params without being added there.
        View footerView = mLayoutInflater.inflate(R.layout.foot_exam, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout marksLayout = footerView.findViewById(R.id.marks_layout);
        LinearLayout marksEditArea = footerView.findViewById(R.id.marks_edit_area);
        TextView addMarks = footerView.findViewById(R.id.add_marks);
        LinearLayout showMarks = footerView.findViewById(R.id.show_marks);
        ImageView showMarksIcon = footerView.findViewById(R.id.show_marks_icon);
        TextView showMarksText = footerView.findViewById(R.id.show_marks_text);
        TextView marksContent = footerView.findViewById(R.id.marks_content);
        TextView marksTimes = footerView.findViewById(R.id.marks_times);
        TextView marksEdit = footerView.findViewById(R.id.marks_edit);


        LinearLayout parseAudioContent = footerView.findViewById(R.id.parseAudioContent);
        ProgressBar parseAudioProgress = footerView.findViewById(R.id.parseAudioProgress);
        ImageView parseAudioPlay = footerView.findViewById(R.id.parseAudioPlay);
        TextView parseAudioPosition = footerView.findViewById(R.id.parseAudioPosition);
        TextView parseAudioDuration = footerView.findViewById(R.id.parseAudioDuration);
        SeekBar parseAudioSeekBar = footerView.findViewById(R.id.parseAudioSeekBar);
        FrameLayout parseVideoContent = footerView.findViewById(R.id.parseVideoContent);
        SurfaceView parseSurfaceView = footerView.findViewById(R.id.parseSurfaceView);
        LinearLayout parseControllerContent = footerView.findViewById(R.id.parseControllerContent);
        ImageView parseVideoPlay = footerView.findViewById(R.id.parseVideoPlay);
        TextView parseVideoPosition = footerView.findViewById(R.id.parseVideoPosition);
        TextView parseVideoDuration = footerView.findViewById(R.id.parseVideoDuration);
        SeekBar parseVideoSeekBar = footerView.findViewById(R.id.parseVideoSeekBar);
        ImageView parseVideoFull = footerView.findViewById(R.id.parseVideoFull);
        View parseVideoProgressView = footerView.findViewById(R.id.parseVideoProgressView);
        ProgressBar parseVideoProgress = footerView.findViewById(R.id.parseVideoProgress);
        ImageView parseVideoInitFrame = footerView.findViewById(R.id.parseVideoInitFrame);


        // Video area is sized to a 16:9 ratio
        ViewGroup.LayoutParams layoutParams = parseVideoContent.getLayoutParams();
        layoutParams.height = (int) DensityUtil.get16_9_height(mContext);
        parseVideoContent.setLayoutParams(layoutParams);

        BGASortableNinePhotoLayout publishImageLayout = footerView.findViewById(R.id.parseImages);
        LinearLayout layout = footerView.findViewById(R.id.exam_right_answer_ll);
        TextView rightAnswer = footerView.findViewById(R.id.exam_right_answer);
        LinearLayout layout1 = footerView.findViewById(R.id.exam_your_answer_ll);
        TextView yourAnswer = footerView.findViewById(R.id.exam_your_answer);
        ImageView yourAnswerIsRight = footerView.findViewById(R.id.exam_your_is_right);
        ImageView isRiht = footerView.findViewById(R.id.exam_is_right);
        TextView analysisContTv = footerView.findViewById(R.id.analysis_content);
        TextView examPointContentTv = footerView.findViewById(R.id.exam_point_content);
        TextView examPointTitleTv = footerView.findViewById(R.id.exam_point_title);

        TextView userGradeTv = footerView.findViewById(R.id.user_exam_grade);
        TextView teacherComment = footerView.findViewById(R.id.teacher_comment);
        TextView teacherCommentLab = footerView.findViewById(R.id.teacher_comment_lab);
        LinearLayout userExamGradeLayout = footerView.findViewById(R.id.user_exam_grade_layout);

        // The right-answer row and grade layout are always shown, and the overall right-or-wrong
        // icon is hidden.
        layout.setVisibility(View.VISIBLE);
        userExamGradeLayout.setVisibility(View.VISIBLE);
        isRiht.setVisibility(View.GONE);
        // The footer is only added once to each option adapter
        if (examOptionAdapter != null) {
            // A footer count of 1 does nothing; only an adapter with no footer gets one and has
            // its footer filled. This keeps each option adapter to one footer.
            if (examOptionAdapter.getFooterLayoutCount() == 1) {
            } else if (examOptionAdapter.getFooterLayoutCount() == 0) {
                examOptionAdapter.addFooterView(footerView);
                layout1.setVisibility(View.VISIBLE);
                // The score text is shown as given, without the red zero styling used in convert.
                userGradeTv.setText(subTrunkListBean.getUserAnswerJson().getUserScore());
                // The icon next to the user's answer shows right or wrong from the answer's flag.
                if (subTrunkListBean.getUserAnswerJson().isOptAnswer()) {
                    yourAnswerIsRight.setBackgroundResource(R.drawable.answer_right);
                } else {
                    yourAnswerIsRight.setBackgroundResource(R.drawable.answer_wrong);
                }
                // Multi-answer questions join both the correct and the user answer lists with
                // commas, for example B and D give "B,D".
                if (type == 2) {
                    StringBuilder builder = new StringBuilder();
                    List<String> rightAnswerList = subTrunkListBean.getQuestionAnswerJson().getAnswerOptList();
                    for (String rightStr : rightAnswerList
                    ) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append(",").append(rightStr);
                        } else {
                            builder.append(rightStr);
                        }

                    }
                    setRichTextContent(builder.toString(), rightAnswer);
                    StringBuilder answerBuilder = new StringBuilder();
                    List<String> answerList1 = subTrunkListBean.getUserAnswerJson().getAnswerOptList();
                    for (String answerStr : answerList1
                    ) {
                        if (!TextUtils.isEmpty(answerBuilder)) {
                            answerBuilder.append(",").append(answerStr);
                        } else {
                            answerBuilder.append(answerStr);
                        }

                    }
                    setRichTextContent(answerBuilder.toString(), yourAnswer);
                } else {
                    // Single-answer questions show the first entry of each list.
                    setRichTextContent(subTrunkListBean.getAnswerOptList().get(0), rightAnswer);
                    setRichTextContent(subTrunkListBean.getUserAnswerJson().getAnswerOptList().get(0), yourAnswer);
                }
                setRichTextContent(subTrunkListBean.getAnalyzeContext(), analysisContTv);

                ArrayList<String> mData = new ArrayList<>();
                mData.add("https://t7.baidu.com/it/u=3746508526,272599511&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=632736552,947823887&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=2431361648,2033560444&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=3753323347,2901759680&fm=193&f=GIF");
                mData.add("https://t7.baidu.com/it/u=2133099227,2960972402&fm=193&f=GIF");

                publishImageLayout.setNestedScrollingEnabled(false);
                publishImageLayout.setFocusable(false);
                publishImageLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
                    }

                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                        photoPreviewWrapper(sortableNinePhotoLayout, s, i);
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                    }
                });
                publishImageLayout.setData(mData);

                // Analysis media in the footer uses the same empty, "1" or other rule and the same
                // players as the written-answer rows.
                if (!TextUtils.isEmpty(subTrunkListBean.getMediaType_analyze())){
                    if ("1".equals(subTrunkListBean.getMediaType_analyze())){
                        setParseVideo(subTrunkListBean.getMediaUrl_analyze(), parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress, parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoFull,parseVideoProgressView);
                    }else {
                        setParseAudio(subTrunkListBean.getMediaUrl_analyze(), parseAudioPlay, parseAudioDuration, parseAudioSeekBar, parseAudioProgress, parseAudioPosition, parseAudioContent);
                    }
                }

                // In the footer the exam point rows and the teacher comment are always hidden; the
                // comment text is still filled below.
                examPointTitleTv.setVisibility(View.GONE);
                examPointContentTv.setVisibility(View.GONE);
                teacherCommentLab.setVisibility(View.GONE);
                teacherComment.setVisibility(View.GONE);
                if (TextUtils.isEmpty(subTrunkListBean.getUserAnswerJson().getComment())) {
                    teacherComment.setText("暂无");
                } else {
                    teacherComment.setText(subTrunkListBean.getUserAnswerJson().getComment());
                }
                // With no mark text only the add button shows; with mark text only the view toggle
                // shows.
                if (TextUtils.isEmpty(markContent)) {
                    addMarks.setVisibility(View.VISIBLE);
                    showMarks.setVisibility(View.GONE);
                } else {
                    addMarks.setVisibility(View.GONE);
                    showMarks.setVisibility(View.VISIBLE);
                }
                // Add and edit both post a mark event with both flags false and the current mark
                // text; the receiver does the editing.
                addMarks.setOnClickListener(view -> EventBus.getDefault().post(new SubMarkUpdateEvent(false, false, marksContent.getText().toString().trim())));
                // The panel's starting state comes from the showMark field, so after markUpdate
                // rebinds, the footer opens in the state the activity last set.
                if (showMark) {
                    showMarksText.setText("收起");
                    showMarksIcon.setImageResource(R.drawable.marks_hide);
                    marksContent.setVisibility(View.VISIBLE);
                    marksEditArea.setVisibility(View.VISIBLE);
                } else {
                    showMarksText.setText("查看");
                    showMarksIcon.setImageResource(R.drawable.marks_show);
                    marksContent.setVisibility(View.GONE);
                    marksEditArea.setVisibility(View.GONE);
                }
                marksContent.setText(markContent);
                marksTimes.setText(markTime);
                // The label text itself holds the state. Expanding posts a mark event with both
                // flags true and collapsing posts one with true then false, both with empty text.
                showMarks.setOnClickListener(v -> {
                    if (showMarksText.getText().equals("查看")) {
                        showMarksText.setText("收起");
                        showMarksIcon.setImageResource(R.drawable.marks_hide);
                        marksContent.setVisibility(View.VISIBLE);
                        marksEditArea.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new SubMarkUpdateEvent(true, true, ""));
                    } else {
                        showMarksText.setText("查看");
                        showMarksIcon.setImageResource(R.drawable.marks_show);
                        marksContent.setVisibility(View.GONE);
                        marksEditArea.setVisibility(View.GONE);
                        EventBus.getDefault().post(new SubMarkUpdateEvent(true, false, ""));
                    }
                });
                marksEdit.setOnClickListener(v -> {
                    EventBus.getDefault().post(new SubMarkUpdateEvent(false, false, marksContent.getText().toString().trim()));
                });
            }
        }
        // Runs even when no footer was added, so every choice row gets the option adapter built in
        // this call.
        recyclerView.setAdapter(examOptionAdapter);
    }

    /**
     * Sets up an audio player for analysis or comment media. It works like the header audio branch
     * in convertHead but uses initParseAudio to decide between loading and resuming.
     */
    private void setParseAudio(String mediaUrl_analyze, ImageView parseAudioPlay, TextView parseAudioDuration, SeekBar parseAudioSeekBar, ProgressBar parseAudioProgress, TextView parseAudioPosition, View parseAudioContent) {
        Log.i("ExamMediaManager", "setParseAudio");
        parseAudioContent.setVisibility(View.VISIBLE);
        ExamMediaManager audioManager = ((ExamAnalysisActivity) mContext).audioManager;
        parseAudioPlay.setOnClickListener((view) -> {
            if (audioManager.isPlaying() && parseAudioSeekBar.getProgress() > 0) {
                audioManager.pause(true);
            } else {
                // A fresh start resets the video manager and the audio manager, shows the spinner,
                // and installs a listener bound to these views before loading the URL; it also runs
                // when another row's clip holds the audio manager.
                if (initParseAudio || audioOwner != parseAudioPlay) {
                    ((ExamAnalysisActivity) mContext).videoManager.reset();
                    audioManager.reset();
                    parseAudioProgress.setVisibility(View.VISIBLE);
                    parseAudioPlay.setVisibility(View.INVISIBLE);
                    audioManager.clearOnMediaListener();
                    audioManager.addOnMediaListener(addAudioListener(parseAudioPlay, parseAudioDuration, parseAudioSeekBar, parseAudioProgress, parseAudioPosition));
                    audioManager.setDataSource(mediaUrl_analyze);
                } else {
                    // Already prepared, so the tap only resumes.
                    audioManager.start();
                }
            }
        });

        //SeekBar
        parseAudioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last dragged position, kept per listener and used only when the drag ends.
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
                ExamSubTrunkAnalysisAdapter.this.fromUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clears the shared drag flag, then seeks to the released position.
                ExamSubTrunkAnalysisAdapter.this.fromUser = false;
                audioManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Sets up a video player for analysis or comment media. It mirrors the header video branch in
     * convertHead, with the same poster, play, full-screen, tap and seek behaviour.
     */
    private void setParseVideo(String mediaUrl_analyze, ImageView parseVideoPlay, TextView parseVideoDuration, SeekBar parseVideoSeekBar, ProgressBar parseVideoProgress, TextView parseVideoPosition, LinearLayout parseControllerContent, FrameLayout parseVideoContent, SurfaceView parseSurfaceView, ImageView parseVideoInitFrame,ImageView parseVideoFull,View parseVideoProgressView) {
        Log.i("ExamMediaManager", "setParseVideo");
        parseVideoContent.setVisibility(View.VISIBLE);
        ExamMediaManager videoManager = ((ExamAnalysisActivity) mContext).videoManager;
        // The shared surface callback re-attaches the video display to this surface on every
        // change while isShow is true.
        parseSurfaceView.getHolder().addCallback(surfaceCallback);
        parseVideoPlay.setOnClickListener((view) -> {
            toggleController(false, parseControllerContent);
            if (videoManager.isPlaying()) {
                videoManager.pause(true);
            } else {
                videoManager.start();
            }
        });

        parseVideoInitFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses only when playing with the bar past zero; otherwise it resets both
                // managers and loads this clip from scratch.
                if (videoManager.isPlaying() && parseVideoSeekBar.getProgress() > 0) {
                    videoManager.pause(true);
                } else {
                    ((ExamAnalysisActivity) mContext).audioManager.reset();
                    videoManager.reset();
                    parseSurfaceView.setVisibility(View.VISIBLE);
                    parseVideoInitFrame.setVisibility(View.GONE);
                    videoManager.clearOnMediaListener();
                    videoManager.addOnMediaListener(addVideoListener(parseVideoPlay, parseVideoDuration, parseVideoSeekBar, parseVideoProgress, parseVideoPosition, parseControllerContent, parseVideoContent, parseSurfaceView, parseVideoInitFrame, parseVideoProgressView));
                    // As in the header player, the surface is attached before the URL is set.
                    videoManager.setDisplay(parseSurfaceView.getHolder());
                    videoManager.setDataSource(mediaUrl_analyze);
                }
            }
        });

        parseVideoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamAnalysisActivity) mContext).changeScreenOrientation();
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
                ExamSubTrunkAnalysisAdapter.this.fromUser = true;
                // Shows the spinner for the seek; onSeekComplete in the video listener hides it.
                parseVideoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExamSubTrunkAnalysisAdapter.this.fromUser = false;
                toggleController(false, parseControllerContent);
                videoManager.seekTo(userSelectedPosition);
            }
        });
    }

    /**
     * Fills a text view with rich text using the shared image sizing, a placeholder drawable for
     * failed images, and this adapter as the image click handler. Null content is shown as a fixed
     * fallback text.
     */
    private void setRichTextContent(String content, TextView textView) {
        try {
            RichText.from(content == null ? "无" : content)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView target) {
                            return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .imageClick(this)
                    .into(textView);
        } catch (Exception e) {
            // If the rich-text build throws, the raw string is set as plain text.
            textView.setText(content);
        }
    }

    /**
     * One callback object is added to every video surface this adapter sets up, header and
     * analysis alike, so any of them that changes will take the video display.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceCreated sub");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Only while isShow is true is the changed surface given to the video manager as its
            // display; while it is false, surface changes leave the current display alone.
            if (isShow) {
                Log.i("ExamMediaManager", "surfaceChanged sub");
                ((ExamAnalysisActivity) mContext).videoManager.setDisplay(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("ExamMediaManager", "surfaceDestroyed sub");
        }
    };

    /**
     * Handles taps on images inside rich text. It rebinds all rows, then opens ExamPhotoActivity
     * with only the tapped image's URL.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int clickPosition) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        // Only the tapped URL is passed; the rest of the image list is not sent to the photo
        // screen.
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(clickPosition));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Turns on or off whether surface changes in this adapter take over the video display; turning
     * it off, as the page is left, also makes the next audio tap load its clip again.
     */
    public void showSubSurface(boolean show) {
        isShow = show;
        if (!show) audioOwner = null;
    }

    /**
     * Lists blanks for type 4 sub-questions, used for both the correct answers and the user's
     * answers.
     */
    static class AnswerAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {

        public AnswerAdapter() {
            super(R.layout.item_blank_answer_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity item) {
            // The right or wrong icon is drawn only for entries marked to show; other entries hide
            // the icon.
            if (item.isShow()) {
                helper.setVisible(R.id.item_answer_img, true);
                if (item.isTrue()) {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_right);
                } else {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_wrong);
                }
            } else {
                helper.setVisible(R.id.item_answer_img, false);
            }
            // Blank label from the row position: position 0 reads as blank 1, position 2 as blank
            // 3.
            helper.setText(R.id.item_answer_num, "（" + "空" + (helper.getAdapterPosition() + 1) + "）");
            helper.setText(R.id.item_answer_tv, item.getAnswer());
        }
    }

    /**
     * Shows the player controller, or hides it when tapped while visible;
     * a shown controller hides itself after 5 seconds unless the user is seeking.
     *
     * @param isAuto true when triggered by a tap on the video area
     */
    private void toggleController(boolean isAuto, View controller) {
        // A hidden controller is shown and stamped with the current time. A visible one is hidden
        // only for a tap on the video area; otherwise it stays up and a new timer is still posted.
        if (controller.getVisibility() == View.GONE) {
            controllerInterval = System.currentTimeMillis();
            controller.setVisibility(View.VISIBLE);
        } else if (isAuto) {
            controller.setVisibility(View.GONE);
            return;
        }

        // Every call that does not return early posts a new check, so several can be waiting at
        // once; each hides the controller only if the last stamp is old enough.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromUser) {
                    return;
                }
                // Shown at t=0 and shown again after hiding at t=3000: the check at t=5000 sees
                // 2000 ms and leaves it, and the check at t=8000 sees 5000 or more and hides it.
                if (System.currentTimeMillis() - controllerInterval >= 5000) {
                    controller.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Fits the video's aspect ratio to the container's height, then centres the surface in the
     * container.
     */
    private void resizePlayer(int videoWidth, int videoHeight, View parent, View child) {
        // A zero size would divide by zero below, so size reports with a zero dimension are
        // ignored.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision: a 540-pixel-high container and a
        // 1280 by 720 video give 540 times 1280 divided by 720, a width of 960.
        int width = parent.getHeight() * videoWidth / videoHeight;
        // The cast needs the surface's parent to be a FrameLayout, which is true for the video
        // containers passed here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height = parent.getHeight();
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;
        child.setLayoutParams(layoutParams);
    }

    /**
     * Called with new mark state; the full rebind lets footers built from now on use the new panel
     * state, text and time.
     */
    public void markUpdate(boolean showMark, String markContent, String markTime) {
        this.showMark = showMark;
        this.markContent = markContent;
        this.markTime = markTime;
        notifyDataSetChanged();
    }

    /**
     * Request code passed to EasyPermissions and named in the annotation on photoPreviewWrapper.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    /**
     * Opens a photo preview for a grid tap once storage write permission is granted, and asks for
     * it otherwise. The annotation ties the method to the request code above.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGASortableNinePhotoLayout sortableNinePhotoLayout, String s, int position) {
        if (sortableNinePhotoLayout == null) {
            return;
        }
        // Directory where previewed images are saved
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        // Write permission to external storage is checked, matching the download folder that is
        // passed to the preview screen.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // A grid with one image previews just that URL; a larger grid passes all its images
            // and the tapped index; an empty grid opens nothing.
            if (sortableNinePhotoLayout.getItemCount() == 1) {
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, downloadDir, s));

            } else if (sortableNinePhotoLayout.getItemCount() > 1) {
                ArrayList<String> photos = sortableNinePhotoLayout.getData();
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, downloadDir, photos, position));
            }
        } else {
            // Without permission it asks with the fixed rationale text and the request code above,
            // and opens no preview at this time.
            EasyPermissions.requestPermissions((ExamAnalysisActivity) mContext, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

}
