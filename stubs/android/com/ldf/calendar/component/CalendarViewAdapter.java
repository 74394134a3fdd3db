/*
 * Stand-in for the ldf calendar (com.ldf.calendar.component): the MonthPager's adapter. Page
 * position p shows the month p - CURRENT_DAY_INDEX months from now, on the month page (Calendar
 * view) held at getPagers().get(p % 3), as the check-in screen reads it. A page still on the pager
 * for another position is not moved: a new page takes its place in the list, so that each page the
 * pager lays out is its own view. setMarkData gives the marked dates.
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
    private final Context context;
    private final OnSelectDateListener listener;
    private final IDayRenderer renderer;
    private final ArrayList<Calendar> calendars = new ArrayList<>();

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType type, IDayRenderer renderer) {
        this.context = context;
        this.listener = listener;
        this.renderer = renderer;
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
        if (calendar.getParent() != null) {
            calendar = new Calendar(context, listener, renderer);
            calendars.set(position % 3, calendar);
        }
        calendar.showDate(new CalendarDate().modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
