/*
 * Stand-in for the ldf calendar (com.ldf.calendar.component): the MonthPager's adapter. Three
 * month pages (Calendar views) are reused in turn; page position p shows the month
 * p - CURRENT_DAY_INDEX months from now. setMarkData gives the marked dates.
 */
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] shownPositions = {-1, -1, -1};

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType type, IDayRenderer renderer) {
        for (int i = 0; i < 3; i++) calendars.add(new Calendar(context, listener, renderer));
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (Calendar calendar : calendars) calendar.invalidate();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % 3);
        shownPositions[position % 3] = position;
        calendar.showDate(new CalendarDate().modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        if (calendar.getParent() instanceof ViewGroup) ((ViewGroup) calendar.getParent()).removeView(calendar);
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page may already show another position, since the three pages are reused.
        if (shownPositions[position % 3] == position) container.removeView((View) object);
    }
}
