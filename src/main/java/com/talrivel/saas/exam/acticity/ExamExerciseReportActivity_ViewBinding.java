/*
 * Binds ExamExerciseReportActivity to act_exam_exercise_report: the report texts, the progress
 * ring, the score grid and the back-to-detail button go into the activity's fields, and the back,
 * record, redo and redo-text views send their clicks (debounced) to onViewClicked. unbind clears
 * the fields and the listeners and may run only once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.view.CompletedView;

public class ExamExerciseReportActivity_ViewBinding implements Unbinder {
    private ExamExerciseReportActivity target;

    /**
     * The click targets, kept so that unbind can detach their listeners.
     */
    private View[] clickViews;

    /**
     * Uses the window's decor view as the lookup root, so every id below is searched across the
     * whole content of the activity; the layout must already be set when this runs.
     */
    public ExamExerciseReportActivity_ViewBinding(ExamExerciseReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamExerciseReportActivity_ViewBinding(final ExamExerciseReportActivity target, View source) {
        this.target = target;

        // Each lookup requires its id to be present; a missing view makes findRequiredViewAsType
        // throw with the quoted field description, and the AsType form also casts the view to the
        // given class.
        target.backToDetail = Utils.findRequiredViewAsType(source, R.id.back_to_detail, "field 'backToDetail'", TextView.class);
        target.examReportTitleName = Utils.findRequiredViewAsType(source, R.id.exam_report_title_name, "field 'examReportTitleName'", TextView.class);
        target.tasksView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'tasksView'", CompletedView.class);
        target.examReportRightCount = Utils.findRequiredViewAsType(source, R.id.exam_report_right_count, "field 'examReportRightCount'", TextView.class);
        target.examReportTime = Utils.findRequiredViewAsType(source, R.id.exam_report_time, "field 'examReportTime'", TextView.class);
        target.examReportUserScore = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score, "field 'examReportUserScore'", TextView.class);
        target.examReportSites = Utils.findRequiredViewAsType(source, R.id.exam_report_sites, "field 'examReportSites'", TextView.class);
        target.examReportRecord = Utils.findRequiredViewAsType(source, R.id.exam_report_record, "field 'examReportRecord'", TextView.class);
        target.examReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_report_recycler_view, "field 'examReportRecyclerView'", RecyclerView.class);
        target.examReportPercent = Utils.findRequiredViewAsType(source, R.id.exam_report_percent, "field 'examReportPercent'", TextView.class);
        target.examReportAgainTv = Utils.findRequiredViewAsType(source, R.id.exam_report_again_tv, "field 'examReportAgainTv'", TextView.class);
        // The score line is kept as a plain View, so no cast is done for it.
        target.examReportUserScoreLine = Utils.findRequiredView(source, R.id.exam_report_user_score_line, "field 'examReportUserScoreLine'");
        target.examExamFlag = Utils.findRequiredViewAsType(source, R.id.exam_exam_flag, "field 'examExamFlag'", TextView.class);
        target.examPercentFlag = Utils.findRequiredViewAsType(source, R.id.exam_percent_flag, "field 'examPercentFlag'", TextView.class);
        // The redo text sits inside the redo area; both are click targets and onViewClicked tells
        // them apart by id.
        int[] ids = {R.id.exam_report_back, R.id.exam_report_record, R.id.exam_report_again, R.id.exam_report_again_tv};
        // Sized to the id list so that index i of clickViews holds the view found for ids[i];
        // unbind walks this array to detach the listeners.
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            // The debouncing listener drops repeated taps in quick succession, so a double tap on
            // record or redo reaches onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Passes the tapped view itself, because one handler serves all four ids and
                    // switches on view.getId().
                    target.onViewClicked(p0);
                }
            });
            clickViews[i] = view;
        }
    }

    @Override
    public void unbind() {
        ExamExerciseReportActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before the views are released, so target doubles as the "still
        // bound" flag checked above.
        this.target = null;

        // Dropping every view reference lets the activity's views be collected once the binding is
        // released.
        target.backToDetail = null;
        target.examReportTitleName = null;
        target.tasksView = null;
        target.examReportRightCount = null;
        target.examReportTime = null;
        target.examReportUserScore = null;
        target.examReportSites = null;
        target.examReportRecord = null;
        target.examReportRecyclerView = null;
        target.examReportPercent = null;
        target.examReportAgainTv = null;
        target.examReportUserScoreLine = null;
        target.examExamFlag = null;
        target.examPercentFlag = null;

        // The listeners capture target, so they are detached before the array is dropped;
        // otherwise a view would still hold the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
