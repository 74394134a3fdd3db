/*
 * Filter bar of the course, live and small-class lists: subject, sort order and (course lists
 * only) price and year, over the list the host fills. Each pick is reported through
 * OnFilterListener: onTypeResult with the subject id ("" for all), onSortResult with the sort
 * ("" default, "1" newest, "2" most popular), onFilterResult with the type tab, the price (""
 * all, "1" free, "2" paid) and the year ("" all). setShowYear hides the year choice.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivel.saas.entity.SubjectTypeEntity;

import java.util.List;
import java.util.Map;

public class CourseListFilterDropMenu extends FilterDropMenu {

    private final int typeTab;
    private final int sortTab;
    private final int priceTab;
    private final int yearTab;
    private OnFilterListener listener;

    public CourseListFilterDropMenu(Context context) {
        this(context, null);
    }

    public CourseListFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeTab = addTab("全部分类");
        sortTab = addTab("综合排序");
        priceTab = addTab("价格");
        yearTab = addTab("年份");
        setTabOptions(typeTab, subjectOptions(null));
        setTabOptions(sortTab, options("综合排序", "", "最新", "1", "最热", "2"));
        setTabOptions(priceTab, options("全部", "", "免费", "1", "付费", "2"));
        setTabOptions(yearTab, yearOptions());
    }

    /**
     * The subjects to filter by; a live list (isLive) has no price or year choice.
     */
    public void setData(Map<String, List<SubjectTypeEntity.EntityBean>> data, boolean isLive) {
        setTabOptions(typeTab, subjectOptions(data));
        setTabVisible(priceTab, !isLive);
        setTabVisible(yearTab, !isLive);
    }

    public void setShowYear(boolean show) {
        setTabVisible(yearTab, show);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(int tab, String value) {
        if (listener == null) {
            return;
        }
        if (tab == typeTab) {
            listener.onTypeResult(value);
        } else if (tab == sortTab) {
            listener.onSortResult(value);
        } else {
            listener.onFilterResult(picked(typeTab), picked(priceTab), picked(yearTab));
        }
    }

    public interface OnFilterListener {
        void onTypeResult(String typeId);

        void onSortResult(String sort);

        void onFilterResult(String type, String price, String year);
    }
}
