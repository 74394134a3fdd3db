/*
 * Wires the views of an exam-analysis screen into the fields of its fragment and later releases
 * them. The constructor looks up every view by resource id in the given root view, checks its type
 * and stores it on the fragment. unbind() reverses this by nulling each of those fields. The
 * fields fall into groups: question header, correct and user answers, analysis text, score entry,
 * marks, teacher-comment media, analysis media and the question's own audio and video player.
 * Construction must come first, and unbind() may run only once per binding.
 */
package com.talrivel.saas.exam.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;

/**
 * Implements the ButterKnife Unbinder contract: a binding is made against one inflated view tree,
 * and unbind() later clears it, so the caller keeps this object until the view is torn down.
 */
public class ExamAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it becomes null after unbind(), which is how a second unbind()
   * call is detected.
   */
  private ExamAnalysisFragment target;

  /**
   * Binds eagerly: each lookup searches source for the id, and ButterKnife throws
   * IllegalStateException naming the field (the third argument) if the id is absent or the view is
   * not of the requested class. The layout given as source must therefore contain every id below,
   * or the fragment fails while it is being created. A field assigned before a failed lookup stays
   * set, and the constructor does not return an Unbinder.
   */
  public ExamAnalysisFragment_ViewBinding(ExamAnalysisFragment target, View source) {
    this.target = target;

    // Question header views: type name, the index of the current question, the total count and the
    // toolbar that holds them.
    target.analysisTypeName = Utils.findRequiredViewAsType(source, R.id.analysis_typeName, "field 'analysisTypeName'", TextView.class);
    target.analysisQuestionIndex = Utils.findRequiredViewAsType(source, R.id.analysis_question_index, "field 'analysisQuestionIndex'", TextView.class);
    target.analysisTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.analysis_totalquestionCount, "field 'analysisTotalquestionCount'", TextView.class);
    target.analysisContentToolBar = Utils.findRequiredViewAsType(source, R.id.analysis_content_toolBar, "field 'analysisContentToolBar'", Toolbar.class);
    target.analysisQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.analysis_question_content_tv, "field 'analysisQuestionContentTv'", TextView.class);
    // The question's option images use the nine-photo layout class, so the layout element must be
    // that exact widget type for the cast to succeed.
    target.examOptionImages = Utils.findRequiredViewAsType(source, R.id.exam_option_Images, "field 'examOptionImages'", BGASortableNinePhotoLayout.class);
    // Correct-answer and grade views; the field names differ from some ids (for example
    // rightAnswerList comes from answer_list), so a layout rename must change the R.id reference
    // here, not the field name.
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.userExamGrade = Utils.findRequiredViewAsType(source, R.id.user_exam_grade, "field 'userExamGrade'", TextView.class);
    target.rightAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'rightAnswerList'", RecyclerView.class);
    target.userAnswerList = Utils.findRequiredViewAsType(source, R.id.user_answer_list, "field 'userAnswerList'", RecyclerView.class);
    // Correct or wrong indicator image, with the containers that group the answer rows and answer
    // lists.
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.userExamGradeLayout = Utils.findRequiredViewAsType(source, R.id.user_exam_grade_layout, "field 'userExamGradeLayout'", LinearLayout.class);
    target.answerListLayout = Utils.findRequiredViewAsType(source, R.id.answer_list_layout, "field 'answerListLayout'", LinearLayout.class);
    target.userAnswerListLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_list_layout, "field 'userAnswerListLayout'", LinearLayout.class);
    // A second answer block for the user's own answer, with its own correctness image and
    // container, separate from the correct-answer block above.
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    // Analysis text, knowledge-point title and content, and the teacher comment with its label;
    // the comment fields take their ids from teacher_comment and teacher_comment_lab.
    target.analysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'analysisContent'", TextView.class);
    target.examPointTitle = Utils.findRequiredViewAsType(source, R.id.exam_point_title, "field 'examPointTitle'", TextView.class);
    target.examTeacherComment = Utils.findRequiredViewAsType(source, R.id.teacher_comment, "field 'examTeacherComment'", TextView.class);
    target.examTeacherCommentLab = Utils.findRequiredViewAsType(source, R.id.teacher_comment_lab, "field 'examTeacherCommentLab'", TextView.class);
    target.examPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'examPointContent'", TextView.class);
    // The answer-type area is bound as a NestedScrollView, so the layout must use that class or a
    // subclass of it.
    target.analysisAnswerTypeLayout = Utils.findRequiredViewAsType(source, R.id.analysis_answerType_layout, "field 'analysisAnswerTypeLayout'", NestedScrollView.class);
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_recyclerView, "field 'analysisRecyclerView'", RecyclerView.class);
    // Score entry is an EditText inside its own LinearLayout, next to the total-score text, so
    // code that reads or hides the input uses these three fields together.
    target.examScoreUser = Utils.findRequiredViewAsType(source, R.id.exam_score_user, "field 'examScoreUser'", EditText.class);
    target.userInputScore = Utils.findRequiredViewAsType(source, R.id.user_input_score, "field 'userInputScore'", LinearLayout.class);
    target.examScoreTrunk = Utils.findRequiredViewAsType(source, R.id.exam_score_trunk, "field 'examScoreTrunk'", TextView.class);
    // Marks (note) section: outer layout, edit area, add button, a show toggle with icon and text,
    // then the stored note content, its times value and an edit action.
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", LinearLayout.class);
    target.marksEditArea = Utils.findRequiredViewAsType(source, R.id.marks_edit_area, "field 'marksEditArea'", LinearLayout.class);
    target.addMarks = Utils.findRequiredViewAsType(source, R.id.add_marks, "field 'addMarks'", TextView.class);
    target.showMarks = Utils.findRequiredViewAsType(source, R.id.show_marks, "field 'showMarks'", LinearLayout.class);
    target.showMarksIcon = Utils.findRequiredViewAsType(source, R.id.show_marks_icon, "field 'showMarksIcon'", ImageView.class);
    target.showMarksText = Utils.findRequiredViewAsType(source, R.id.show_marks_text, "field 'showMarksText'", TextView.class);
    target.marksContent = Utils.findRequiredViewAsType(source, R.id.marks_content, "field 'marksContent'", TextView.class);
    target.marksTimes = Utils.findRequiredViewAsType(source, R.id.marks_times, "field 'marksTimes'", TextView.class);
    target.marksEdit = Utils.findRequiredViewAsType(source, R.id.marks_edit, "field 'marksEdit'", TextView.class);
    // Teacher-comment audio player: container, loading progress, play button, position and
    // duration texts and a seek bar. Ids here lack the Subjective part of the field names.
    target.commentSubjectiveAudioContent = Utils.findRequiredViewAsType(source, R.id.commentAudioContent, "field 'commentSubjectiveAudioContent'", LinearLayout.class);
    target.commentSubjectiveAudioProgress = Utils.findRequiredViewAsType(source, R.id.commentAudioProgress, "field 'commentSubjectiveAudioProgress'", ProgressBar.class);
    target.commentSubjectiveAudioPlay = Utils.findRequiredViewAsType(source, R.id.commentAudioPlay, "field 'commentSubjectiveAudioPlay'", ImageView.class);
    target.commentSubjectiveAudioPosition = Utils.findRequiredViewAsType(source, R.id.commentAudioPosition, "field 'commentSubjectiveAudioPosition'", TextView.class);
    target.commentSubjectiveAudioDuration = Utils.findRequiredViewAsType(source, R.id.commentAudioDuration, "field 'commentSubjectiveAudioDuration'", TextView.class);
    target.commentSubjectiveAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.commentAudioSeekBar, "field 'commentSubjectiveAudioSeekBar'", SeekBar.class);
    // Teacher-comment video player: frame container, SurfaceView for rendering and a controller
    // bar with play, position, duration, seek and full-screen controls.
    target.commentSubjectiveVideoContent = Utils.findRequiredViewAsType(source, R.id.commentVideoContent, "field 'commentSubjectiveVideoContent'", FrameLayout.class);
    target.commentSubjectiveSurfaceView = Utils.findRequiredViewAsType(source, R.id.commentSurfaceView, "field 'commentSubjectiveSurfaceView'", SurfaceView.class);
    target.commentSubjectiveControllerContent = Utils.findRequiredViewAsType(source, R.id.commentControllerContent, "field 'commentSubjectiveControllerContent'", LinearLayout.class);
    target.commentSubjectiveVideoPlay = Utils.findRequiredViewAsType(source, R.id.commentVideoPlay, "field 'commentSubjectiveVideoPlay'", ImageView.class);
    target.commentSubjectiveVideoPosition = Utils.findRequiredViewAsType(source, R.id.commentVideoPosition, "field 'commentSubjectiveVideoPosition'", TextView.class);
    target.commentSubjectiveVideoDuration = Utils.findRequiredViewAsType(source, R.id.commentVideoDuration, "field 'commentSubjectiveVideoDuration'", TextView.class);
    target.commentSubjectiveVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.commentVideoSeekBar, "field 'commentSubjectiveVideoSeekBar'", SeekBar.class);
    target.commentSubjectiveVideoFull = Utils.findRequiredViewAsType(source, R.id.commentVideoFull, "field 'commentSubjectiveVideoFull'", ImageView.class);
    // Bound with findRequiredView instead of the typed form, so only presence is checked and the
    // field is a plain View of any widget class.
    target.commentSubjectiveVideoProgressView = Utils.findRequiredView(source, R.id.commentVideoProgressView, "field 'commentSubjectiveVideoProgressView'");
    // Video loading indicator and the initial-frame image that can stand in before the video
    // renders.
    target.commentSubjectiveVideoProgress = Utils.findRequiredViewAsType(source, R.id.commentVideoProgress, "field 'commentSubjectiveVideoProgress'", ProgressBar.class);
    target.commentSubjectiveVideoInitFrame = Utils.findRequiredViewAsType(source, R.id.commentVideoInitFrame, "field 'commentSubjectiveVideoInitFrame'", ImageView.class);
    // Teacher-comment images also use the nine-photo layout, matching the option images above.
    target.commentSubjectiveImages = Utils.findRequiredViewAsType(source, R.id.commentImages, "field 'commentSubjectiveImages'", BGASortableNinePhotoLayout.class);
    // Analysis (parse) media repeats the comment media structure one to one, with parse ids in
    // place of comment ids; a change to one group's layout usually needs the same change in the
    // other.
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
    // Untyped lookup, as in the comment video group; any view class with this id is accepted.
    target.parseSubjectiveVideoProgressView = Utils.findRequiredView(source, R.id.parseVideoProgressView, "field 'parseSubjectiveVideoProgressView'");
    target.parseSubjectiveVideoProgress = Utils.findRequiredViewAsType(source, R.id.parseVideoProgress, "field 'parseSubjectiveVideoProgress'", ProgressBar.class);
    target.parseSubjectiveVideoInitFrame = Utils.findRequiredViewAsType(source, R.id.parseVideoInitFrame, "field 'parseSubjectiveVideoInitFrame'", ImageView.class);
    target.parseSubjectiveImages = Utils.findRequiredViewAsType(source, R.id.parseImages, "field 'parseSubjectiveImages'", BGASortableNinePhotoLayout.class);
    // Media attached to the question itself, with exam-prefixed ids; the container audioContent is
    // found after its children, which works because every lookup searches the whole source tree
    // independently.
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.examAudioProgress, "field 'audioProgress'", ProgressBar.class);
    target.audioPlay = Utils.findRequiredViewAsType(source, R.id.examAudioPlay, "field 'audioPlay'", ImageView.class);
    target.audioPosition = Utils.findRequiredViewAsType(source, R.id.examAudioPosition, "field 'audioPosition'", TextView.class);
    target.audioDuration = Utils.findRequiredViewAsType(source, R.id.examAudioDuration, "field 'audioDuration'", TextView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.examAudioSeekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioContent = Utils.findRequiredViewAsType(source, R.id.examAudioContent, "field 'audioContent'", LinearLayout.class);
    // Question video player; unlike the two subjective groups, its controller is bound from
    // controllerContent with no exam prefix.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'surfaceView'", SurfaceView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'videoPlay'", ImageView.class);
    target.videoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'videoPosition'", TextView.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'videoDuration'", TextView.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'videoSeekBar'", SeekBar.class);
    target.videoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'videoFull'", ImageView.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controller'", LinearLayout.class);
    // Untyped lookup again, so the layout may use any view class for this id.
    target.videoProgressView = Utils.findRequiredView(source, R.id.examVideoProgressView, "field 'videoProgressView'");
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'videoProgress'", ProgressBar.class);
    // The initial-frame image comes from videoInitFrame, an id that does not follow the exam
    // prefix used by its neighbours.
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.videoInitFrame, "field 'videoFrame'", ImageView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'videoContent'", FrameLayout.class);
  }

  /**
   * Must be called once when the fragment's view is destroyed; after it returns, the fragment's
   * bound fields are all null, so code running later must not touch them without a null check.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so it can be cleared before the fragment's fields are reset.
    ExamAnalysisFragment target = this.target;
    // A second call finds target already null and throws, which makes double unbinding visible
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the back reference first, so even if a later assignment fails this binding no longer
    // holds the fragment.
    this.target = null;

    // Each field set in the constructor is reset here, so the fragment drops every view from the
    // old layout and cannot reach it afterwards. A field added to the constructor needs a matching
    // line in this list.
    target.analysisTypeName = null;
    target.analysisQuestionIndex = null;
    target.analysisTotalquestionCount = null;
    target.analysisContentToolBar = null;
    target.analysisQuestionContentTv = null;
    target.examOptionImages = null;
    target.examRightAnswer = null;
    target.userExamGrade = null;
    target.rightAnswerList = null;
    target.userAnswerList = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.userExamGradeLayout = null;
    target.answerListLayout = null;
    target.userAnswerListLayout = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.analysisContent = null;
    target.examPointTitle = null;
    target.examTeacherComment = null;
    target.examTeacherCommentLab = null;
    target.examPointContent = null;
    target.analysisAnswerTypeLayout = null;
    target.analysisRecyclerView = null;
    target.examScoreUser = null;
    target.userInputScore = null;
    target.examScoreTrunk = null;
    target.marksLayout = null;
    target.marksEditArea = null;
    target.addMarks = null;
    target.showMarks = null;
    target.showMarksIcon = null;
    target.showMarksText = null;
    target.marksContent = null;
    target.marksTimes = null;
    target.marksEdit = null;
    // Teacher-comment audio, video and image fields are released in the same order they were
    // bound.
    target.commentSubjectiveAudioContent = null;
    target.commentSubjectiveAudioProgress = null;
    target.commentSubjectiveAudioPlay = null;
    target.commentSubjectiveAudioPosition = null;
    target.commentSubjectiveAudioDuration = null;
    target.commentSubjectiveAudioSeekBar = null;
    target.commentSubjectiveVideoContent = null;
    target.commentSubjectiveSurfaceView = null;
    target.commentSubjectiveControllerContent = null;
    target.commentSubjectiveVideoPlay = null;
    target.commentSubjectiveVideoPosition = null;
    target.commentSubjectiveVideoDuration = null;
    target.commentSubjectiveVideoSeekBar = null;
    target.commentSubjectiveVideoFull = null;
    target.commentSubjectiveVideoProgressView = null;
    target.commentSubjectiveVideoProgress = null;
    target.commentSubjectiveVideoInitFrame = null;
    target.commentSubjectiveImages = null;
    // Analysis media fields are released, mirroring the comment group just above.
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
    target.parseSubjectiveImages = null;
    // Question audio and video fields come last; video views such as the SurfaceView, controller
    // and progress view are only dereferenced here, while stopping playback is left to the
    // fragment's own code.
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
    target.videoProgressView = null;
    target.videoProgress = null;
    target.videoFrame = null;
    // The last reset; after this the fragment holds none of the views bound by this class.
    target.videoContent = null;
  }
}
