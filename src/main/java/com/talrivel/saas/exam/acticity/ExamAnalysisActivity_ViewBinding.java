/*
 * Binds ExamAnalysisActivity's layout to the activity's fields and click handling. The constructor
 * finds each required view by id and stores it in a field: the pager, report link, bottom buttons,
 * question card, correction and collection controls, and a set of video player views. Six
 * clickable views get debouncing listeners that all forward to the activity's single
 * onViewClicked, which tells them apart by view id. unbind nulls every field and detaches every
 * listener, and may run only once per binding.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class ExamAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the guard against running twice.
   */
  private ExamAnalysisActivity target;

  /**
   * These six views are kept only so unbind can remove their click listeners, including the back
   * and collection views that have no activity field.
   */
  private View analysisToReportView;

  private View examBottomEvalView;

  private View questionCardView;

  private View questionCorrectionView;

  private View analysisBackView;

  private View questionCollectionView;

  public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target) {
    // Defaults the search root to the window's decor view, so all ids must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ExamAnalysisActivity_ViewBinding(final ExamAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.analysisViewpager = Utils.findRequiredViewAsType(source, R.id.analysis_viewpager, "field 'analysisViewpager'", ViewPager.class);
    target.analysisToReportTv = Utils.findRequiredViewAsType(source, R.id.analysis_to_report_tv, "field 'analysisToReportTv'", TextView.class);
    // A single lookup serves both the field and the click binding. castView then checks that the
    // view is a LinearLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.analysis_to_report, "field 'analysisToReport' and method 'onViewClicked'");
    target.analysisToReport = Utils.castView(view, R.id.analysis_to_report, "field 'analysisToReport'", LinearLayout.class);
    analysisToReportView = view;
    // Debouncing drops a click that arrives while another bound click is still being handled, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one have no listener and are cleared only by nulling the
    // field in unbind.
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_bottom_eval, "field 'examBottomEval' and method 'onViewClicked'");
    // Stored as a Button, so changing this view's type in the layout breaks binding at
    // construction time.
    target.examBottomEval = Utils.castView(view, R.id.exam_bottom_eval, "field 'examBottomEval'", Button.class);
    examBottomEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examBottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'examBottomBtn'", LinearLayout.class);
    // The field name questionCard differs from the id analysis_question_card; the quoted
    // description names the field, and it appears only in error messages.
    view = Utils.findRequiredView(source, R.id.analysis_question_card, "field 'questionCard' and method 'onViewClicked'");
    target.questionCard = Utils.castView(view, R.id.analysis_question_card, "field 'questionCard'", LinearLayout.class);
    questionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The correction entry point; it gets the same debounced dispatch to onViewClicked as the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.analysis_question_correction, "field 'questionCorrection' and method 'onViewClicked'");
    target.questionCorrection = Utils.castView(view, R.id.analysis_question_correction, "field 'questionCorrection'", LinearLayout.class);
    questionCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the following lookups fill the video player's surface, play and fullscreen icons,
    // position and duration labels, seek bar, container, progress bar and controller row, all as
    // required views.
    target.examSurfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'examSurfaceView'", SurfaceView.class);
    target.examVideoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'examVideoPlay'", ImageView.class);
    // collectionIcon comes from a child id of the clickable analysis_question_collection view,
    // which is bound separately below without a field.
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.analysis_question_collection_icon, "field 'collectionIcon'", ImageView.class);
    target.examVideoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'examVideoPosition'", TextView.class);
    target.examVideoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'examVideoDuration'", TextView.class);
    target.examVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'examVideoSeekBar'", SeekBar.class);
    target.examVideoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'examVideoFull'", ImageView.class);
    target.examVideoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'examVideoContent'", FrameLayout.class);
    target.examVideoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'examVideoProgress'", ProgressBar.class);
    target.controllerContent = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controllerContent'", LinearLayout.class);
    // The back and collection views are bound only for clicks, so the activity reaches them only
    // through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.analysis_back, "method 'onViewClicked'");
    analysisBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_collection, "method 'onViewClicked'");
    questionCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamAnalysisActivity target = this.target;
    // Throws on a second call, so whatever calls unbind must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above holds even if a later step in this method throws.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; any activity code
    // that runs afterwards and reads these fields sees null.
    target.analysisViewpager = null;
    target.analysisToReportTv = null;
    target.analysisToReport = null;
    target.examTitleName = null;
    target.examBottomEval = null;
    target.examBottomBtn = null;
    target.questionCard = null;
    target.questionCorrection = null;
    target.examSurfaceView = null;
    target.examVideoPlay = null;
    target.collectionIcon = null;
    target.examVideoPosition = null;
    target.examVideoDuration = null;
    target.examVideoSeekBar = null;
    target.examVideoFull = null;
    target.examVideoContent = null;
    target.examVideoProgress = null;
    target.controllerContent = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the activity.
    analysisToReportView.setOnClickListener(null);
    analysisToReportView = null;
    examBottomEvalView.setOnClickListener(null);
    examBottomEvalView = null;
    questionCardView.setOnClickListener(null);
    questionCardView = null;
    questionCorrectionView.setOnClickListener(null);
    questionCorrectionView = null;
    analysisBackView.setOnClickListener(null);
    analysisBackView = null;
    questionCollectionView.setOnClickListener(null);
    questionCollectionView = null;
  }
}
