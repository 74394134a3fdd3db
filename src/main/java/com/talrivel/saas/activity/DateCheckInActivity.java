/*
 * Shows a monthly check-in calendar, the user's sign-in totals and a check-in button. Loading is a
 * chain of presenter callbacks. getData requests the current month's sign-ins, and
 * getSignInSuccess marks those dates, builds the calendar and asks for the running total. The
 * total's handler then asks for today's record, and that handler sets the button label. A
 * successful check-in shows a dialog and restarts the chain through getData. The presenter field,
 * the mark map and the calendar adapter are shared by all of these steps.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.DateCheckInActivityContract;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.presenter.DateCheckInActivityPresenter;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.widget.CheckInCustomDayView;
import com.talrivel.saas.widget.CheckInDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, DataCheckSignInEntity> implements DateCheckInActivityContract.View {


    /**
     * These views are assigned by DateCheckInActivity_ViewBinding, so they must not be private,
     * and they stay null until the binding has run.
     */
    LinearLayout checkInDaysTitleBack;
    TextView checkInDaysCounts;
    TextView checkInDaysAllRecord;
    TextView checkInDaysDate;
    MonthPager checkInDaysCalendarView;
    TextView checkInDaysCheckIn;
    TextView checkInDaysNoScroll;


    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Holds the last date picked, either by a tap or by the page currently shown.
     */
    private CalendarDate currentDate;
    /**
     * Starts at the library's current-day index and is updated whenever a page is selected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private DateCheckInActivityPresenter dateCheckInActivityPresenter;
    /**
     * Maps each signed date, formatted by TimeUtils, to "0" and is handed to the calendar adapter
     * as its marks.
     */
    private HashMap<String, String> markData;
    private PopupWindow popupWindow;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.checkIn_days_stateView);
    }

    @Override
    protected void initView() {
        // Uses the field assigned in getPresenter, so getPresenter must have run before this.
        dateCheckInActivityPresenter.attachView(this, this);
        // The back control stays disabled until getSignInSuccess or showDataError enables it again.
        checkInDaysTitleBack.setEnabled(false);
    }

    @Override
    protected void initData() {
        getData();
        // When initData runs again the same map is reused and cleared, so marks from an earlier
        // load do not linger.
        if (markData == null) {
            markData = new HashMap<>();
        } else {
            markData.clear();
        }
    }

    private void getData() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        String year = String.valueOf(calendar.get(java.util.Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March gives 2 and is sent as "3". Both values go out as
        // strings without zero padding.
        String month = String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
        dateCheckInActivityPresenter.getDataSignIn(year, month);
    }

    @Override
    public void showDataError(String message) {
        checkInDaysTitleBack.setEnabled(true);
        showShortToast(message);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(DataCheckSignInEntity datas) {


    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        // Keeps its own reference to the presenter, which the other methods use.
        dateCheckInActivityPresenter = new DateCheckInActivityPresenter(this);
        return dateCheckInActivityPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected void reloadActivity() {

    }

    private void initCanlendar() {
        checkInDaysCalendarView.setViewheight(370);
        initCurrentDate();
        initCalendarView();
    }

    /**
     * 初始化CalendarView
     */
    private void initCalendarView() {
        // The listener must exist before the adapter is built, because the adapter's constructor
        // receives onSelectDateListener.
        initCanlendarListener();
        CheckInCustomDayView customDayView = new CheckInCustomDayView(this, R.layout.custom_day_check_in);
        calendarAdapter = new com.ldf.calendar.component.CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    /**
     * 设置监听器
     */
    private void initCanlendarListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate data) {

                refreshClickDate(data);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上个月，1表示下个月
                checkInDaysCalendarView.selectOtherMonth(offset);
            }


        };
    }

    /**
     * 记录选中的日期
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
    }


    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        checkInDaysDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }


    /**
     * 初始化monthPager，MonthPager继承自ViewPager
     */
    private void initMonthPager() {
        checkInDaysCalendarView.setAdapter(calendarAdapter);
        checkInDaysCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        checkInDaysCalendarView.setPageTransformer(false,
                (page, position) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        checkInDaysCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // Pages cycle over the adapter's pager list, so the position is reduced modulo its
                // size; with 3 pagers, position 1000 maps to entry 1. The instanceof test fails
                // only for a null entry.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The seed date of the page now shown replaces any date picked earlier by a
                    // tap.
                    currentDate = date;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkIn_days_title_back:
                finish();
                break;
            case R.id.checkIn_days_checkIn:
                dateCheckInActivityPresenter.checkIn();
                break;
            case R.id.checkIn_days_no_scroll:


                break;

        }
    }

    @Override
    public void signIn(DateCheckSaveSingInEntity dateCheckSaveSingInEntity) {
        // Sets the signed label at once, then reloads the data, which sets the label again later
        // through getDataRecordSuccess.
        checkInDaysCheckIn.setText("已签到");
        CheckInDialog dialog = new CheckInDialog();
        // The dialog shows the score and the day count taken from the check-in response.
        dialog.setInfo(dateCheckSaveSingInEntity.getEntity().getScore(), dateCheckSaveSingInEntity.getEntity().getDay());
        dialog.show(getSupportFragmentManager(), "CheckInDialog");
        getData();
    }

    @Override
    public void getSignInSuccess(DataCheckSignInEntity dataCheckSignInEntity) {
        // Starts the next link of the load chain before this method updates the screen.
        dateCheckInActivityPresenter.getDataAccumulative();
        checkInDaysTitleBack.setEnabled(true);
        if (dataCheckSignInEntity.getEntity() != null) {
            // The count shown is the number of sign-in entries returned for the requested month.
            checkInDaysCounts.setText(String.valueOf(dataCheckSignInEntity.getEntity().size()));
            for (int i = 0; i < dataCheckSignInEntity.getEntity().size(); i++) {
                String signIn = TimeUtils.getDataCheckInTime(dataCheckSignInEntity.getEntity().get(i).getSignDate());
                // Relies on markData having been created in initData; a repeated date just
                // overwrites the same key.
                markData.put(signIn, "0");
            }
        }

        // The calendar is built here so that it can take the marks gathered above; the adapter
        // then receives the map and is refreshed.
        initCanlendar();
        calendarAdapter.setMarkData(markData);
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity dateCheckSeccessEntity) {
        if (dateCheckSeccessEntity.isSuccess()) {
            // On failure the label is left unchanged and the chain stops here.
            checkInDaysAllRecord.setText("累计签到" + dateCheckSeccessEntity.getEntity() + "天");
            dateCheckInActivityPresenter.getDataRecord();
        }
    }

    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity dateCheckIChectEntity) {
        // A successful record shows the signed label; otherwise the button reads as not signed and
        // autoCheckIn is called on the presenter.
        if (dateCheckIChectEntity.isSuccess()) {
            checkInDaysCheckIn.setText("已签到");
        } else {
            checkInDaysCheckIn.setText("签到");
            dateCheckInActivityPresenter.autoCheckIn();
        }
    }
}
