/*
 * Shows a user's practice totals and a two-line chart of daily, weekly or monthly question counts
 * and accuracy, and sends taps on the exam entries to the matching screens. initView attaches the
 * presenter and sets up the chart axes. initData, pull-to-refresh, the login event and the period
 * tabs ask the presenter for data, and the presenter answers through setSelectSubject,
 * setExamUserData and setExamChartData, each of which stops the refresh spinner. isLogin is
 * re-read from stored preferences on resume and when the fragment is unhidden, and it gates
 * refresh and every click. subjectIds and customCombo come from the user-data reply and feed
 * navigation, while period is shared by the tabs, the refresh and the login event.
 */
package com.talrivel.saas.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.ExamContract;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamSelectSubject;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionActivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.acticity.ExamPlanActivity;
import com.talrivel.saas.exam.acticity.ExamPracticeActivity;
import com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saas.exam.view.ExamChartMarkView;
import com.talrivel.saas.presenter.ExamPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamFragment extends BaseFragment<ExamPresenter, ExamSelectSubject> implements ExamContract.View {
    @BindView(R.id.exam_select_subject)
    TextView selectSubject;
    @BindView(R.id.exam_question_count)
    TextView examQuestionCount;
    @BindView(R.id.exam_paper_count)
    TextView examPaperCount;
    @BindView(R.id.exam_average_score)
    TextView examAverageScore;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_chart)
    LineChart examChart;
    @BindView(R.id.exam_chart_empty)
    TextView examChartEmpty;
    @BindView(R.id.exam_chart_week)
    TextView chartWeek;
    @BindView(R.id.exam_chart_day)
    TextView chartDay;
    @BindView(R.id.exam_chart_month)
    TextView chartMonth;
    @BindView(R.id.exam_chart_day_indicator)
    View chartDayIndicator;
    @BindView(R.id.exam_chart_month_indicator)
    View chartMonthIndicator;
    @BindView(R.id.exam_chart_week_indicator)
    View chartWeekIndicator;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Request code for the subject picker; onActivityResult compares against the literal 1, which
     * equals this value.
     */
    final int SWITCH_SUBJECT = 1;
    private String customCombo = "";//自选套卷id
    /**
     * Stays empty until a successful user-data reply arrives and is cleared again on failure.
     * While it is empty, the practice, wrong-answer, error and collection entries open the subject
     * picker instead.
     */
    private String subjectIds = "";
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYAxis;
    /**
     * False until onResume or onHiddenChanged compares the stored user id with the default id.
     * While it is false, refresh stops at once and every click opens the login screen.
     */
    private boolean isLogin = false;

    /**
     * Chart period passed to the presenter: the day tab sets 1, the week tab 2 and the month tab
     * 3. It starts at 2, the same value the login event restores along with the week highlight.
     */
    private int period = 2;

    @Override
    public ExamPresenter getPresenter() {
        return new ExamPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_layout;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // Attaching this view is what lets the presenter's replies reach the set* callbacks below.
        mPresenter.attachView(this, getActivity());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        initChart(examChart);
        // The axis references are kept because setExamChartData installs a new x-axis label
        // formatter on every successful reply.
        xAxis = initChartXAxis(examChart);
        leftYAxis = initChartLYAxis(examChart);
        rightYAxis = initChartRYAxis(examChart);
        refreshLayout.setOnRefreshListener(() -> {
            if (isLogin) {
                mPresenter.getSelectSubject();
                mPresenter.getExamUserData();
                mPresenter.getExamChartData(period);
            } else {
                // Nothing is fetched when logged out, so the spinner that the swipe started has to
                // be stopped here.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Shows the spinner until the first reply clears it. User totals are not requested here;
        // onResume and onHiddenChanged fetch them once login is confirmed.
        refreshLayout.setRefreshing(true);
        mPresenter.getSelectSubject();
        mPresenter.getExamChartData(period);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Login state is recomputed every time the fragment is shown again, because the user
            // may have logged in or out while it was hidden.
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getExamUserData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed while hidden skips the fetch; onHiddenChanged performs it
        // later when the fragment is shown.
        if (isVisible()) {
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getExamUserData();
            }
        }
    }

    //设置已选科目名称
    @Override
    public void setSelectSubject(boolean success, String message, ExamSelectSubject.EntityBean data) {
        refreshLayout.setRefreshing(false);
        if (success) {
            // Displays the parent name and the first child subject name joined by a slash, for
            // example "A/B".
            selectSubject.setText(String.format("%s/%s", data.getSubjectName(), data.getChildSubjectList().get(0).getSubjectName()));
        } else {
            selectSubject.setText("专业/科目");
        }
    }

    //设置用户刷题数据
    @Override
    public void setExamUserData(boolean success, String message, ExamCountEntity.EntityBean data, boolean show) {
        refreshLayout.setRefreshing(false);
        if (success) {
            // Both values are stored for the click handlers: subjectIds decides whether
            // subject-dependent entries open, and customCombo is passed to the custom paper
            // screen.
            subjectIds = data.getLastSelectSubjectIds();
            examQuestionCount.setText(data.getTotalCount());
            examPaperCount.setText(data.getExamCount());
            examAverageScore.setText(data.getAverageScore());
            examRightPercent.setText(data.getAveragePrecision());
            examRank.setText(data.getRank());
            customCombo = data.getCustom();
            // An empty subject selection prompts a dialog whose confirm button opens the subject
            // picker. The prompt is shown only while the fragment is visible.
            if (TextUtils.isEmpty(subjectIds) && isVisible()) {
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("还未选择考试所属的专业科目，请先前往选择");
                dialog.setPositiveColor(R.color.main_color);
                dialog.setOnPositiveClickListener("确定", () -> {
                    dialog.cancel();
                    Intent intent = new Intent(getActivity(), ExamSubjectNewAct.class);
                    startActivityForResult(intent, SWITCH_SUBJECT);
                });
                dialog.show(getFragmentManager(), "UsualDialog");
            }
        } else {
            // On failure the totals are reset to zero and subjectIds is cleared, so
            // subject-dependent clicks fall back to the picker. When show is true, the host
            // activity is asked to show its logout dialog.
            subjectIds = "";
            examQuestionCount.setText("0");
            examPaperCount.setText("0");
            examAverageScore.setText("0.0");
            examRightPercent.setText("0.0");
            examRank.setText("0");
            if (show) ((MainActivity) requireActivity()).showLogoutDialog();
        }
    }

    //设置刷题图表数据
    @Override
    public void setExamChartData(boolean success, String message, ExamChartEntity.EntityBean data) {
        refreshLayout.setRefreshing(false);
        if (success) {
            // The chart is made visible before the null check, so a reply with missing lists
            // returns early and leaves the previous chart data on screen.
            examChartEmpty.setVisibility(View.INVISIBLE);
            examChart.setVisibility(View.VISIBLE);
            if (data == null || data.getCount() == null || data.getAccuracy() == null || data.getxTagList() == null) {
                return;
            }
            List<String> dates = data.getxTagList();
            // The formatter maps an x position to a date by truncating and wrapping the index.
            // With 7 dates, a label at 3.6 reads dates[3] and one at 8 reads dates[1].
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return dates.get((int) value % dates.size());
                }
            });
            setChartLine(examChart, data);
        } else {
            examChartEmpty.setVisibility(View.VISIBLE);
            examChart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with SWITCH_SUBJECT refetches the
        // subject heading.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.getSelectSubject();
        }
    }

    /**
     * Runs on the main thread after a login event. It refetches the subject and resets the chart
     * to the week tab; user totals are left to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent event) {
        mPresenter.getSelectSubject();
        period = 2;
        resetChatTab();
        chartWeek.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
        chartWeekIndicator.setVisibility(View.VISIBLE);
        mPresenter.getExamChartData(period);
    }

    @OnClick({R.id.exam_chart_day, R.id.exam_chart_month, R.id.exam_chart_week, R.id.exam_select_subject,
            R.id.exam_test_points, R.id.exam_test_wrong, R.id.exam_test_real, R.id.exam_test_plan, R.id.exam_test_combo,
            R.id.exam_open_collect, R.id.exam_open_error, R.id.exam_open_history})
    public void onViewClicked(View view) {
        // Every entry, including the chart tabs, is blocked and redirected to login while isLogin
        // is false.
        if (!isLogin) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            // Each tab case follows the same order: clear all tab highlights, highlight its own
            // tab, store the period, then request that period's chart data.
            case R.id.exam_chart_day:
                period = 1;
                resetChatTab();
                chartDay.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
                chartDayIndicator.setVisibility(View.VISIBLE);
                mPresenter.getExamChartData(period);
                break;
            case R.id.exam_chart_week:
                period = 2;
                resetChatTab();
                chartWeek.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
                chartWeekIndicator.setVisibility(View.VISIBLE);
                mPresenter.getExamChartData(period);
                break;
            case R.id.exam_chart_month:
                period = 3;
                resetChatTab();
                chartMonth.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
                chartMonthIndicator.setVisibility(View.VISIBLE);
                mPresenter.getExamChartData(period);
                break;
            case R.id.exam_select_subject:
                Intent intent = new Intent(getActivity(), ExamSubjectNewAct.class);
                // Started for a result so that a subject picked there refreshes the heading
                // through onActivityResult.
                startActivityForResult(intent, SWITCH_SUBJECT);
                break;
            case R.id.exam_test_points:
                // Without a selected subject, the user is sent to the picker with a toast instead
                // of opening practice.
                if (TextUtils.isEmpty(subjectIds)) {
                    Toast.makeText(requireActivity(), "需选择专业科目", Toast.LENGTH_SHORT).show();
                    startActivityForResult(ExamSubjectNewAct.class, null, SWITCH_SUBJECT);
                } else {
                    ExamPracticeActivity.start(getActivity(), subjectIds);
                }
                break;
            case R.id.exam_test_wrong:
                if (TextUtils.isEmpty(subjectIds)) {
                    ToastUtil.show("需选择专业科目", Toast.LENGTH_SHORT);
                    startActivityForResult(ExamSubjectNewAct.class, null, SWITCH_SUBJECT);
                } else {
                    // The wrong-answer and error entries send identical bundles. Only the
                    // collection entry adds collection=true to the same activity.
                    Bundle bundle = new Bundle();
                    bundle.putString("lastSelectSubjectIds", subjectIds);
                    startActivity(ErrorAndCollectionActivity.class, bundle);
                }
                break;
            case R.id.exam_test_real:
                startActivity(ExamRealTopicTestActivity.class);
                break;
            case R.id.exam_test_plan:
                startActivity(ExamPlanActivity.class);
                break;
            case R.id.exam_test_combo:
                Bundle bundle = new Bundle();
                // customCombo is still an empty string if no successful user-data reply has
                // arrived yet.
                bundle.putString("custom", customCombo);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                break;
            case R.id.exam_open_collect:
                if (TextUtils.isEmpty(subjectIds)) {
                    ToastUtil.show("需选择专业科目", Toast.LENGTH_SHORT);
                    startActivityForResult(ExamSubjectNewAct.class, null, SWITCH_SUBJECT);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("collection", true);
                    bundle1.putString("lastSelectSubjectIds", subjectIds);
                    startActivity(ErrorAndCollectionActivity.class, bundle1);
                }
                break;
            case R.id.exam_open_error:
                if (TextUtils.isEmpty(subjectIds)) {
                    ToastUtil.show("需选择专业科目", Toast.LENGTH_SHORT);
                    startActivityForResult(ExamSubjectNewAct.class, null, SWITCH_SUBJECT);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("lastSelectSubjectIds", subjectIds);
                    startActivity(ErrorAndCollectionActivity.class, bundle2);
                }
                break;
            case R.id.exam_open_history:
                startActivity(ExamMyHistoryActivity.class);
                break;
        }
    }

    private void initChart(LineChart chart) {
        // Only vertical scaling and double-tap zoom are turned off, so horizontal pinch zoom still
        // works. The no-data text shows until setData is first called.
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setNoDataText("没有相关数据");
    }

    //初始化X轴
    private XAxis initChartXAxis(LineChart chart) {
        XAxis chartXAxis = chart.getXAxis();
        chartXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        chartXAxis.setDrawGridLines(true);
        chartXAxis.setDrawAxisLine(false);
        // At most 10 labels, spaced at least one unit apart, so each label sits on an entry.
        chartXAxis.setLabelCount(10, false);
        chartXAxis.setGranularity(1f);
        chartXAxis.setTextSize(8f);
        chartXAxis.setLabelRotationAngle(45f);
        return chartXAxis;
    }

    //设置折线点击之后显示markView
    public void setChartMarkerView(LineChart mChart, List<String> countList, List<String> precisionList) {
        // The marker receives the raw count and accuracy strings for the tapped index.
        // setChartView lets it keep itself inside the chart's bounds.
        ExamChartMarkView mv = new ExamChartMarkView(requireActivity(), R.layout.exam_chart_markview, countList, precisionList);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        mChart.invalidate();
    }

    //初始化左Y轴
    private YAxis initChartLYAxis(LineChart chart) {
        YAxis axis = chart.getAxisLeft();
        axis.setLabelCount(5, true);
        axis.setTextSize(8f);
        // Both y axes start at zero, so neither axis goes negative.
        axis.setAxisMinimum(0f);
        axis.setDrawGridLines(true);
        return axis;
    }

    //初始化右Y轴
    private YAxis initChartRYAxis(LineChart chart) {
        YAxis axis = chart.getAxisRight();
        axis.setLabelCount(5, true);
        axis.setDrawGridLines(true);
        axis.setAxisMinimum(0f);
        axis.setTextSize(8f);
        axis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are truncated to whole percents, for example 87.5 becomes "87%".
                return (int) value + "%";
            }
        });
        return axis;
    }

    //设置图表属性
    private void setChartLine(LineChart lineChart1, ExamChartEntity.EntityBean pData) {
        // setData replaces whatever was plotted before, and animateX redraws the lines left to
        // right over 500 ms.
        lineChart1.setData(generateDataLine(pData));
        lineChart1.animateX(500);
    }

    //为折线添加数据
    private LineData generateDataLine(ExamChartEntity.EntityBean data) {
        //初始化数据
        List<Integer> points1 = new ArrayList<>();
        // Counts arrive as strings and are parsed as ints; a non-numeric entry throws
        // NumberFormatException.
        for (String temp : data.getCount()) {
            points1.add(Integer.parseInt(temp));
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0, size = points1.size(); i < size; i++) {
            // The x value is the list index, the same index the x formatter uses into xTagList;
            // for example, the third count sits at x = 2.
            values1.add(new Entry((float) i, points1.get(i)));
        }
        LineDataSet setGreen = new LineDataSet(values1, "做题量");
        setGreen.setLineWidth(2.0f);
        setGreen.setDrawCircles(true);
        setGreen.setDrawCircleHole(false);
        setGreen.setCircleRadius(3.0f);
        // A highlight color of 0 is fully transparent, so tapping shows only the marker and no
        // highlight lines.
        setGreen.setHighLightColor(0);
        setGreen.setColor(ContextCompat.getColor(requireActivity(), R.color.col_efd681));
        setGreen.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.col_efd681));
        setGreen.setDrawFilled(true);
        setGreen.setFillColor(ContextCompat.getColor(requireActivity(), R.color.col_efd681));
        setGreen.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setGreen.setDrawValues(true);
        //初始化数据
        List<Float> points2 = new ArrayList<>();
        for (String temp : data.getAccuracy()) {
            // Accuracy values are parsed as floats; a non-numeric entry throws
            // NumberFormatException.
            points2.add(Float.parseFloat(temp));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0, size = points2.size(); i < size; i++) {
            values2.add(new Entry((float) i, points2.get(i)));
        }
        LineDataSet setRed = new LineDataSet(values2, "正确率");
        setRed.setLineWidth(2.0f);
        setRed.setDrawCircles(true);
        setRed.setDrawCircleHole(false);
        setRed.setCircleRadius(3.0f);
        setRed.setHighLightColor(0);
        setRed.setColor(ContextCompat.getColor(requireActivity(), R.color.col_70e0b3));
        setRed.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.col_70e0b3));
        setRed.setDrawFilled(true);
        setRed.setFillColor(ContextCompat.getColor(requireActivity(), R.color.col_70e0b3));
        setRed.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        setRed.setDrawValues(true);

        // The marker is fed the unparsed string lists, not the Entry values built above.
        setChartMarkerView(examChart, data.getCount(), data.getAccuracy());

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The count set is added first and accuracy second, which fixes their dataset indices in
        // the returned LineData.
        dataSets.add(setGreen);
        dataSets.add(setRed);

        return new LineData(dataSets);
    }

    private void resetChatTab() {
        // All three tabs are reset to the unselected color with their indicators hidden; callers
        // then highlight the one tab they chose.
        chartDay.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_333333));
        chartWeek.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_333333));
        chartMonth.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_333333));
        chartDayIndicator.setVisibility(View.INVISIBLE);
        chartWeekIndicator.setVisibility(View.INVISIBLE);
        chartMonthIndicator.setVisibility(View.INVISIBLE);
    }
}
