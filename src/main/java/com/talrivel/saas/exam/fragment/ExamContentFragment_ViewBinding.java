/*
 * Connects an ExamContentFragment to the views of its inflated layout, and later disconnects it.
 * The constructor takes the fragment and a root view, looks up each resource id once under that
 * root, and stores the result straight into the fragment's fields. unbind, called through the
 * Unbinder interface, sets each of those fields back to null and forgets the fragment. The object
 * holds the fragment reference between the two calls, so binding must happen after the layout
 * exists, and unbind may run only once per binding.
 */
package com.talrivel.saas.exam.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;

/**
 * As an Unbinder, an instance stands for one binding: the caller keeps it and calls unbind to undo
 * exactly what the constructor did.
 */
public class ExamContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on it being null afterwards
   * to detect a repeated call.
   */
  private ExamContentFragment target;

  /**
   * source must be the view tree that contains every id listed below. Each lookup is required, so
   * a layout missing any one id, or holding it on a view of another class, makes construction fail
   * rather than leave a field null. Because the fields are assigned directly from this class in
   * the same package, none of them can be private in the fragment.
   */
  public ExamContentFragment_ViewBinding(ExamContentFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message; if exam_typeName were absent, the failure
    // would name field 'examTypeName', so the broken binding can be traced to its field.
    target.examTypeName = Utils.findRequiredViewAsType(source, R.id.exam_typeName, "field 'examTypeName'", TextView.class);
    target.examQuestionIndex = Utils.findRequiredViewAsType(source, R.id.exam_question_index, "field 'examQuestionIndex'", TextView.class);
    target.examTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.exam_totalquestionCount, "field 'examTotalquestionCount'", TextView.class);
    target.examQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.exam_question_content_tv, "field 'examQuestionContentTv'", TextView.class);
    // The option images are bound as the photo-picker library's sortable nine-photo grid, so the
    // layout must use that widget class at this id.
    target.examOptionContentImages = Utils.findRequiredViewAsType(source, R.id.exam_option_Images, "field 'examOptionContentImages'", BGASortableNinePhotoLayout.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    target.marksEditArea = Utils.findRequiredViewAsType(source, R.id.marks_edit_area, "field 'marksEditArea'", LinearLayout.class);
    target.addMarks = Utils.findRequiredViewAsType(source, R.id.add_marks, "field 'addMarks'", TextView.class);
    target.showMarks = Utils.findRequiredViewAsType(source, R.id.show_marks, "field 'showMarks'", LinearLayout.class);
    target.showMarksIcon = Utils.findRequiredViewAsType(source, R.id.show_marks_icon, "field 'showMarksIcon'", ImageView.class);
    target.showMarksText = Utils.findRequiredViewAsType(source, R.id.show_marks_text, "field 'showMarksText'", TextView.class);
    target.marksContent = Utils.findRequiredViewAsType(source, R.id.marks_content, "field 'marksContent'", TextView.class);
    target.marksTimes = Utils.findRequiredViewAsType(source, R.id.marks_times, "field 'marksTimes'", TextView.class);
    target.marksEdit = Utils.findRequiredViewAsType(source, R.id.marks_edit, "field 'marksEdit'", TextView.class);
    // Both lists below are the support-library RecyclerView imported above, so the layout must
    // declare that same class; a RecyclerView from another package would fail the type check.
    target.examSubQuestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.exam_sub_question_recyclerview, "field 'examSubQuestionRecyclerview'", RecyclerView.class);
    target.examSplitviewRl = Utils.findRequiredViewAsType(source, R.id.exam_splitview_rl, "field 'examSplitviewRl'", RelativeLayout.class);
    target.examOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_option_recyclerView, "field 'examOptionRecyclerView'", RecyclerView.class);
    // examAnswerEdit is the only EditText bound here, the one view in this set that accepts typed
    // input.
    target.examAnswerEdit = Utils.findRequiredViewAsType(source, R.id.exam_answer_edit, "field 'examAnswerEdit'", EditText.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    // Field names and ids do not always match: answerAnalysisContent reads R.id.analysis_content,
    // and answerExamPointContent reads R.id.exam_point_content. Renaming a layout id therefore
    // means editing the id here, not the field name.
    target.answerAnalysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'answerAnalysisContent'", TextView.class);
    target.answerExamPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'answerExamPointContent'", TextView.class);
    target.examAnswerLayout = Utils.findRequiredViewAsType(source, R.id.exam_answer_layout, "field 'examAnswerLayout'", LinearLayout.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", TextView.class);
    target.answerContentLayout = Utils.findRequiredViewAsType(source, R.id.answer_content_layout, "field 'answerContentLayout'", LinearLayout.class);
    // The audio player ids are camelCase, such as examAudioProgress, unlike the snake_case ids
    // above; either style must match the layout exactly.
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.examAudioProgress, "field 'audioProgress'", ProgressBar.class);
    target.audioPlay = Utils.findRequiredViewAsType(source, R.id.examAudioPlay, "field 'audioPlay'", ImageView.class);
    target.audioPosition = Utils.findRequiredViewAsType(source, R.id.examAudioPosition, "field 'audioPosition'", TextView.class);
    target.audioDuration = Utils.findRequiredViewAsType(source, R.id.examAudioDuration, "field 'audioDuration'", TextView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.examAudioSeekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioContent = Utils.findRequiredViewAsType(source, R.id.examAudioContent, "field 'audioContent'", LinearLayout.class);
    // surfaceView and parseSubjectiveSurfaceView are two separate SurfaceViews. Each video block,
    // the exam one here and the parse one below, has its own play button, position and duration
    // texts, seek bar and progress views, each bound to its own field.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'surfaceView'", SurfaceView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'videoPlay'", ImageView.class);
    target.videoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'videoPosition'", TextView.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'videoDuration'", TextView.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'videoSeekBar'", SeekBar.class);
    target.videoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'videoFull'", ImageView.class);
    // The field named controller reads R.id.controllerContent, while the parse block's counterpart
    // keeps the id's name as parseSubjectiveControllerContent.
    target.controller = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controller'", LinearLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'videoProgress'", ProgressBar.class);
    // findRequiredView takes no class, so whatever View sits at examVideoProgressView satisfies
    // it. The field receives a plain View, and no type check is made.
    target.videoProgressView = Utils.findRequiredView(source, R.id.examVideoProgressView, "field 'videoProgressView'");
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.videoInitFrame, "field 'videoFrame'", ImageView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'videoContent'", FrameLayout.class);
    target.parseSubjectiveAudioContent = Utils.findRequiredViewAsType(source, R.id.parseAudioContent, "field 'parseSubjectiveAudioContent'", LinearLayout.class);
    target.parseSubjectiveAudioProgress = Utils.findRequiredViewAsType(source, R.id.parseAudioProgress, "field 'parseSubjectiveAudioProgress'", ProgressBar.class);
    target.parseSubjectiveAudioPlay = Utils.findRequiredViewAsType(source, R.id.parseAudioPlay, "field 'parseSubjectiveAudioPlay'", ImageView.class);
    target.parseSubjectiveAudioPosition = Utils.findRequiredViewAsType(source, R.id.parseAudioPosition, "field 'parseSubjectiveAudioPosition'", TextView.class);
    target.parseSubjectiveAudioDuration = Utils.findRequiredViewAsType(source, R.id.parseAudioDuration, "field 'parseSubjectiveAudioDuration'", TextView.class);
    target.parseSubjectiveAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.parseAudioSeekBar, "field 'parseSubjectiveAudioSeekBar'", SeekBar.class);
    target.parseSubjectiveVideoContent = Utils.findRequiredViewAsType(source, R.id.parseVideoContent, "field 'parseSubjectiveVideoContent'", FrameLayout.class);
    target.parseSubjectiveSurfaceView = Utils.findRequiredViewAsType(source, R.id.parseSurfaceView, "field 'parseSubjectiveSurfaceView'", SurfaceView.class);
    target.parseSubjectiveControllerContent = Utils.findRequiredViewAsType(source, R.id.parseControllerContent, "field 'parseSubjectiveControllerContent'", LinearLayout.class);
    target.parseSubjectiveVideoPlay = Utils.findRequiredViewAsType(source, R.id.parseVideoPlay, "field 'parseSubjectiveVideoPlay'", ImageView.class);
    target.parseSubjectiveVideoPosition = Utils.findRequiredViewAsType(source, R.id.parseVideoPosition, "field 'parseSubjectiveVideoPosition'", TextView.class);
    target.parseSubjectiveVideoDuration = Utils.findRequiredViewAsType(source, R.id.parseVideoDuration, "field 'parseSubjectiveVideoDuration'", TextView.class);
    target.parseSubjectiveVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.parseVideoSeekBar, "field 'parseSubjectiveVideoSeekBar'", SeekBar.class);
    target.parseSubjectiveVideoFull = Utils.findRequiredViewAsType(source, R.id.parseVideoFull, "field 'parseSubjectiveVideoFull'", ImageView.class);
    // Same untyped lookup as videoProgressView, so any view class at parseVideoProgressView is
    // accepted.
    target.parseSubjectiveVideoProgressView = Utils.findRequiredView(source, R.id.parseVideoProgressView, "field 'parseSubjectiveVideoProgressView'");
    target.parseSubjectiveVideoProgress = Utils.findRequiredViewAsType(source, R.id.parseVideoProgress, "field 'parseSubjectiveVideoProgress'", ProgressBar.class);
    target.parseSubjectiveVideoInitFrame = Utils.findRequiredViewAsType(source, R.id.parseVideoInitFrame, "field 'parseSubjectiveVideoInitFrame'", ImageView.class);
    // Last lookup; parseSubjectiveImages uses the same nine-photo grid class as
    // examOptionContentImages.
    target.parseSubjectiveImages = Utils.findRequiredViewAsType(source, R.id.parseImages, "field 'parseSubjectiveImages'", BGASortableNinePhotoLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local first lets the method check and clear this.target before touching any
    // field.
    ExamContentFragment target = this.target;
    // A second unbind finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object stops pointing at the fragment; together with
    // the check above, this makes unbind a one-shot call.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added to one
    // list must be added to the other, or the fragment keeps a view reference after unbinding.
    target.examTypeName = null;
    target.examQuestionIndex = null;
    target.examTotalquestionCount = null;
    target.examQuestionContentTv = null;
    target.examOptionContentImages = null;
    target.marksLayout = null;
    target.marksEditArea = null;
    target.addMarks = null;
    target.showMarks = null;
    target.showMarksIcon = null;
    target.showMarksText = null;
    target.marksContent = null;
    target.marksTimes = null;
    target.marksEdit = null;
    target.examSubQuestionRecyclerview = null;
    target.examSplitviewRl = null;
    target.examOptionRecyclerView = null;
    target.examAnswerEdit = null;
    target.examRightAnswer = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.answerAnalysisContent = null;
    target.answerExamPointContent = null;
    target.examAnswerLayout = null;
    target.answerContent = null;
    target.answerContentLayout = null;
    target.audioProgress = null;
    target.audioPlay = null;
    target.audioPosition = null;
    target.audioDuration = null;
    target.audioSeekBar = null;
    target.audioContent = null;
    target.surfaceView = null;
    target.videoPlay = null;
    target.videoPosition = null;
    target.videoDuration = null;
    target.videoSeekBar = null;
    target.videoFull = null;
    target.controller = null;
    target.videoProgress = null;
    target.videoProgressView = null;
    target.videoFrame = null;
    target.videoContent = null;
    target.parseSubjectiveAudioContent = null;
    target.parseSubjectiveAudioProgress = null;
    target.parseSubjectiveAudioPlay = null;
    target.parseSubjectiveAudioPosition = null;
    target.parseSubjectiveAudioDuration = null;
    target.parseSubjectiveAudioSeekBar = null;
    target.parseSubjectiveVideoContent = null;
    target.parseSubjectiveSurfaceView = null;
    target.parseSubjectiveControllerContent = null;
    target.parseSubjectiveVideoPlay = null;
    target.parseSubjectiveVideoPosition = null;
    target.parseSubjectiveVideoDuration = null;
    target.parseSubjectiveVideoSeekBar = null;
    target.parseSubjectiveVideoFull = null;
    target.parseSubjectiveVideoProgressView = null;
    target.parseSubjectiveVideoProgress = null;
    target.parseSubjectiveVideoInitFrame = null;
    // After this line the fragment holds no views from this binding; reading these fields before a
    // new binding is made yields null.
    target.parseSubjectiveImages = null;
  }
}
