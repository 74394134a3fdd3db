/*
 * Binds RealExamDetailActivity to its layout. The constructor looks up thirty-nine views by id and
 * stores them in the activity's fields: price labels, exam info texts, a line chart and a scatter
 * chart, three CompletedView difficulty gauges, user row views and five recycler views. It also
 * routes clicks on seven views to the single onViewClicked(View), which must tell them apart by
 * the clicked view's id. unbind sets every field to null and detaches the listeners, and may be
 * called only once.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.view.CompletedView;

public class RealExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private RealExamDetailActivity target;

  /**
   * The seven view fields below keep the clickable views so unbind can remove their listeners
   * after the activity's fields are set to null. view7f09041c and view7f090421 are the same
   * objects as buyExam and userStart.
   */
  private View view7f09041c;

  private View view7f090421;

  private View view7f090407;

  private View view7f090418;

  private View view7f090408;

  private View view7f090423;

  private View view7f090424;

  public RealExamDetailActivity_ViewBinding(RealExamDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. If one throws, the fields assigned before it stay set and
   * the later click listeners are never attached.
   */
  public RealExamDetailActivity_ViewBinding(final RealExamDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here, when the screen is bound.
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_free_price, "field 'freePrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_price, "field 'price'", TextView.class);
    target.memberPrice = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_member_price, "field 'memberPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_old_price, "field 'oldPrice'", TextView.class);
    target.buyMemberLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_buy_member_layout, "field 'buyMemberLayout'", LinearLayout.class);
    // The buy view is both a field and a click source. It is found untyped first, then cast to
    // TextView for buyExam, and the untyped reference is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_buy, "field 'buyExam' and method 'onViewClicked'");
    target.buyExam = Utils.castView(view, R.id.real_exam_detail_buy, "field 'buyExam'", TextView.class);
    view7f09041c = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first one, so a rapid double tap on buy calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examNewTag = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_new_tag, "field 'examNewTag'", TextView.class);
    target.examName = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_name, "field 'examName'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_time, "field 'examTime'", TextView.class);
    target.examInfo = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_info, "field 'examInfo'", TextView.class);
    target.examSubjects = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_subjects, "field 'examSubjects'", TextView.class);
    target.examTotalNumber = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_total_number, "field 'examTotalNumber'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_score, "field 'examScore'", TextView.class);
    target.examAverage = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_average, "field 'examAverage'", TextView.class);
    target.examTotalCount = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_total_count, "field 'examTotalCount'", TextView.class);
    target.examStudentScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_student_score, "field 'examStudentScore'", TextView.class);
    // The line chart and scatter chart come from the MPAndroidChart library. Only the references
    // are set here; their data and styling are left to the activity.
    target.scoreChart = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_chart, "field 'scoreChart'", LineChart.class);
    target.pointChart = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_point_chart, "field 'pointChart'", ScatterChart.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.noScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_no_score, "field 'noScore'", TextView.class);
    // Three CompletedView gauges, each paired below with a TextView of the same difficulty name:
    // examEasy, examMedium and examHard.
    target.examEasyPercent = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_easy_percent, "field 'examEasyPercent'", CompletedView.class);
    target.examMediumPercent = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_medium_percent, "field 'examMediumPercent'", CompletedView.class);
    target.examHardPercent = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_hard_percent, "field 'examHardPercent'", CompletedView.class);
    target.examEasy = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_easy, "field 'examEasy'", TextView.class);
    target.examMedium = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_medium, "field 'examMedium'", TextView.class);
    target.examHard = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_hard, "field 'examHard'", TextView.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank, "field 'rankLayout'", LinearLayout.class);
    target.noRankLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_no_rank, "field 'noRankLayout'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.startLine = Utils.findRequiredView(source, R.id.real_exam_detail_start_line, "field 'startLine'");
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_name, "field 'userName'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_time, "field 'userTime'", TextView.class);
    target.userScore = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_user_score, "field 'userScore'", TextView.class);
    // Same pattern as buyExam: the start view is cast into userStart and also kept untyped for its
    // listener.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_start, "field 'userStart' and method 'onViewClicked'");
    target.userStart = Utils.castView(view, R.id.real_exam_detail_start, "field 'userStart'", TextView.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the five recycler views are found here; adapters and layout managers are not set by
    // this binding.
    target.rankTop3Listview = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank_top3, "field 'rankTop3Listview'", RecyclerView.class);
    target.rankListview = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank_listview, "field 'rankListview'", RecyclerView.class);
    target.paperInfo = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_paper_info, "field 'paperInfo'", RecyclerView.class);
    target.paperData = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_paper_data, "field 'paperData'", RecyclerView.class);
    target.rankInfo = Utils.findRequiredViewAsType(source, R.id.real_exam_detail_rank_info, "field 'rankInfo'", RecyclerView.class);
    // The remaining five click targets have no field in the activity. These references are the
    // only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_back, "method 'onViewClicked'");
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_share, "method 'onViewClicked'");
    view7f090418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both this view and the buy view above call the same onViewClicked, which receives the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.real_exam_detail_buy2, "method 'onViewClicked'");
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_buy_member, "method 'onViewClicked'");
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_exam_detail_rank_tips, "method 'onViewClicked'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local first, so the null check and the field clearing act on the same
    // instance.
    RealExamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that runs after unbind sees null views instead of
    // detached ones.
    target.freePrice = null;
    target.price = null;
    target.memberPrice = null;
    target.oldPrice = null;
    target.buyMemberLayout = null;
    target.buyExam = null;
    target.examNewTag = null;
    target.examName = null;
    target.examTime = null;
    target.examInfo = null;
    target.examSubjects = null;
    target.examTotalNumber = null;
    target.examScore = null;
    target.examAverage = null;
    target.examTotalCount = null;
    target.examStudentScore = null;
    target.scoreChart = null;
    target.pointChart = null;
    target.scoreLayout = null;
    target.noScore = null;
    target.examEasyPercent = null;
    target.examMediumPercent = null;
    target.examHardPercent = null;
    target.examEasy = null;
    target.examMedium = null;
    target.examHard = null;
    target.rankLayout = null;
    target.noRankLayout = null;
    target.startLine = null;
    target.userAvatar = null;
    target.userName = null;
    target.userTime = null;
    target.userScore = null;
    target.userStart = null;
    target.rankTop3Listview = null;
    target.rankListview = null;
    target.paperInfo = null;
    target.paperData = null;
    target.rankInfo = null;

    // Each anonymous listener captures target, so removing them breaks the views' link back to the
    // activity.
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
  }
}
