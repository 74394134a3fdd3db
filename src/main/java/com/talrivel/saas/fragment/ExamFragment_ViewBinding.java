/*
 * Binds the statistics header, chart, chart period tabs and refresh layout of an ExamFragment, and
 * sends clicks on the tabs and the exam entries to its onViewClicked, which tells them apart by
 * view id. unbind clears the fields and the listeners; a second unbind throws.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talrivel.saas.R;

/**
 * Binds the views of an ExamFragment, and ButterKnife's Utils throws when a required id is missing
 * from source or has the wrong type, so binding fails at once rather than leaving a field null.
 * The twelve View fields below keep the clickable views so that unbind can remove their listeners.
 */
public class ExamFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; while it is null the bindings count as
   * cleared, and a second unbind throws.
   */
  private ExamFragment target;

  /**
   * The three chart tab views (day, month, week) are also stored on the target as TextViews; they
   * are kept here so that their listeners can be removed.
   */
  private View viewExamChartDay;

  private View viewExamChartMonth;

  private View viewExamChartWeek;

  /**
   * The subject picker is the fourth view that is both a target field and a click source.
   */
  private View viewExamSelectSubject;

  /**
   * The exam entries from here on have no field on the target; they are held only so that unbind
   * can clear their click listeners.
   */
  private View viewExamTestPoints;

  private View viewExamTestWrong;

  private View viewExamTestReal;

  private View viewExamTestPlan;

  private View viewExamTestCombo;

  private View viewExamOpenCollect;

  private View viewExamOpenError;

  private View viewExamOpenHistory;

  /**
   * Runs on the UI thread. Plain display fields are bound first. Each clickable view is then
   * found, stored in its field, optionally cast into a target field, and given a listener.
   */
  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable lookup, so the same View instance can be cast,
    // stored and given a listener.
    View view;
    // The quoted description only goes into the exception message when the id is missing or has
    // the wrong type.
    target.examQuestionCount = Utils.findRequiredViewAsType(source, R.id.exam_question_count, "field 'examQuestionCount'", TextView.class);
    target.examPaperCount = Utils.findRequiredViewAsType(source, R.id.exam_paper_count, "field 'examPaperCount'", TextView.class);
    target.examAverageScore = Utils.findRequiredViewAsType(source, R.id.exam_average_score, "field 'examAverageScore'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examChart = Utils.findRequiredViewAsType(source, R.id.exam_chart, "field 'examChart'", LineChart.class);
    target.examChartEmpty = Utils.findRequiredViewAsType(source, R.id.exam_chart_empty, "field 'examChartEmpty'", TextView.class);
    target.chartDayIndicator = Utils.findRequiredViewAsType(source, R.id.exam_chart_day_indicator, "field 'chartDayIndicator'", View.class);
    target.chartMonthIndicator = Utils.findRequiredViewAsType(source, R.id.exam_chart_month_indicator, "field 'chartMonthIndicator'", View.class);
    target.chartWeekIndicator = Utils.findRequiredViewAsType(source, R.id.exam_chart_week_indicator, "field 'chartWeekIndicator'", View.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The lookup and the cast are separate steps because the untyped View is also needed for the
    // listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.exam_chart_day, "field 'chartDay' and method 'onViewClicked'");
    target.chartDay = Utils.castView(view, R.id.exam_chart_day, "field 'chartDay'", TextView.class);
    viewExamChartDay = view;
    // ButterKnife's debouncing listener ignores a second click posted in the same frame as the
    // first, so a quick double tap on a tab runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners pass the clicked view to the same onViewClicked, so that method has
        // to tell them apart by getId.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_chart_month, "field 'chartMonth' and method 'onViewClicked'");
    target.chartMonth = Utils.castView(view, R.id.exam_chart_month, "field 'chartMonth'", TextView.class);
    viewExamChartMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_chart_week, "field 'chartWeek' and method 'onViewClicked'");
    target.chartWeek = Utils.castView(view, R.id.exam_chart_week, "field 'chartWeek'", TextView.class);
    viewExamChartWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_select_subject, "field 'selectSubject' and method 'onViewClicked'");
    target.selectSubject = Utils.castView(view, R.id.exam_select_subject, "field 'selectSubject'", TextView.class);
    viewExamSelectSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because this view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.exam_test_points, "method 'onViewClicked'");
    viewExamTestPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_wrong, "method 'onViewClicked'");
    viewExamTestWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_real, "method 'onViewClicked'");
    viewExamTestReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_plan, "method 'onViewClicked'");
    viewExamTestPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_test_combo, "method 'onViewClicked'");
    viewExamTestCombo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_open_collect, "method 'onViewClicked'");
    viewExamOpenCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_open_error, "method 'onViewClicked'");
    viewExamOpenError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_open_history, "method 'onViewClicked'");
    viewExamOpenHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    // A second call finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor set is cleared, so the fragment stops referring to views of
    // a layout that may be gone.
    target.selectSubject = null;
    target.examQuestionCount = null;
    target.examPaperCount = null;
    target.examAverageScore = null;
    target.examRightPercent = null;
    target.examRank = null;
    target.examChart = null;
    target.examChartEmpty = null;
    target.chartWeek = null;
    target.chartDay = null;
    target.chartMonth = null;
    target.chartDayIndicator = null;
    target.chartMonthIndicator = null;
    target.chartWeekIndicator = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the target, so removing it from its view drops that
    // reference; the field is then cleared as well.
    viewExamChartDay.setOnClickListener(null);
    viewExamChartDay = null;
    viewExamChartMonth.setOnClickListener(null);
    viewExamChartMonth = null;
    viewExamChartWeek.setOnClickListener(null);
    viewExamChartWeek = null;
    viewExamSelectSubject.setOnClickListener(null);
    viewExamSelectSubject = null;
    viewExamTestPoints.setOnClickListener(null);
    viewExamTestPoints = null;
    viewExamTestWrong.setOnClickListener(null);
    viewExamTestWrong = null;
    viewExamTestReal.setOnClickListener(null);
    viewExamTestReal = null;
    viewExamTestPlan.setOnClickListener(null);
    viewExamTestPlan = null;
    viewExamTestCombo.setOnClickListener(null);
    viewExamTestCombo = null;
    viewExamOpenCollect.setOnClickListener(null);
    viewExamOpenCollect = null;
    viewExamOpenError.setOnClickListener(null);
    viewExamOpenError = null;
    viewExamOpenHistory.setOnClickListener(null);
    viewExamOpenHistory = null;
  }
}
