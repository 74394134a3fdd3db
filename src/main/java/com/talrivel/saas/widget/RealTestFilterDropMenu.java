/*
 * Filter bar of the past-paper list: subject, sort order ("" default, "1" newest, "2" most
 * taken) and year ("" all), over the list the host fills; each pick is reported through
 * OnFilterListener.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

/**
 * The three tabs get indices 0, 1 and 2 from addTab in this order, and onPicked routes each pick
 * to the listener method for its tab. Until setData supplies the map, the subject tab offers only
 * the "全部" row.
 */
public class RealTestFilterDropMenu extends FilterDropMenu {

    private final int typeTab;
    private final int sortTab;
    private final int yearTab;
    private OnFilterListener listener;

    public RealTestFilterDropMenu(Context context) {
        this(context, null);
    }

    public RealTestFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeTab = addTab("全部科目");
        sortTab = addTab("默认排序");
        yearTab = addTab("年份");
        setTabOptions(typeTab, subjectOptions(null));
        // Picking "最新" stores "1" as the tab's value and calls onSortResult("1").
        setTabOptions(sortTab, options("默认排序", "", "最新", "1", "最热", "2"));
        setTabOptions(yearTab, yearOptions());
    }

    public void setData(Map<String, List<SubjectTypeEntity.EntityBean>> data) {
        setTabOptions(typeTab, subjectOptions(data));
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(int tab, String value) {
        // Without a listener, a pick still updates the tab's label and picked value but is not
        // reported.
        if (listener == null) {
            return;
        }
        if (tab == typeTab) {
            listener.onTypeResult(value);
        } else if (tab == sortTab) {
            listener.onSortResult(value);
        } else {
            listener.onFilterResult(value);
        }
    }

    public interface OnFilterListener {
        void onTypeResult(String subjectId);

        void onSortResult(String sortName);

        void onFilterResult(String year);
    }
}
