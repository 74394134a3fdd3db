/*
 * Base of the list screens' filter bars (CourseListFilterDropMenu, RealTestFilterDropMenu): a row
 * of tabs over a pull-to-refresh list that the host fills (getRefreshLayout / getListView). A tap
 * on a tab drops its options down over the dimmed list; picking one shows it on the tab, closes
 * the menu and hands the option's value to onPicked. Built in code, as the host layouts only
 * place the bar.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one entry per tab in four parallel lists (tab views, titles, option lists, picked values),
 * all indexed by the number addTab returns, plus openTab for the tab whose options are showing. A
 * subclass calls addTab, then setTabOptions for that index. openMenu rebuilds the option rows from
 * the stored list on every open, so options replaced later take effect on the next open. The
 * dimming mask and the option panel share one FrameLayout over the list; openMenu shows both and
 * closeMenu hides both.
 */
abstract class FilterDropMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView listView;
    private final View mask;
    private final ScrollView panel;
    private final LinearLayout options;
    /**
     * Tab views, in the order of the addTab calls; each list below holds the same tab at the same
     * index.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<List<String[]>> tabOptions = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private final List<String> picked = new ArrayList<>();
    /**
     * -1 while no tab is open; a tab's click handler compares its own index with this to decide
     * between opening and closing.
     */
    private int openTab = -1;

    FilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        FrameLayout body = new FrameLayout(context);
        // Height 0 with weight 1 lets the body take all the height left under the 44dp tab bar.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        refreshLayout = new SwipeRefreshLayout(context);
        listView = new RecyclerView(context);
        refreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        body.addView(refreshLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(v -> closeMenu());
        // Added after the refresh layout, so it lies above the list; a tap on the dimmed area
        // closes the menu.
        body.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel = new ScrollView(context);
        panel.setBackgroundColor(Color.WHITE);
        panel.setVisibility(GONE);
        options = new LinearLayout(context);
        options.setOrientation(VERTICAL);
        panel.addView(options);
        // Added last, so the panel draws over the mask from its top edge and only as tall as its
        // rows; the mask stays visible and tappable below a short option list.
        body.addView(panel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Adds a tab; its options are {text, value} pairs, the first one picked at the start.
     */
    int addTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(14);
        tab.setText(title);
        tab.setTextColor(0xFF333333);
        // The index this tab has in every parallel list, captured by the click handler below.
        final int index = tabs.size();
        tab.setOnClickListener(v -> {
            if (openTab == index) {
                closeMenu();
            } else {
                openMenu(index);
            }
        });
        tabs.add(tab);
        tabTitles.add(title);
        tabOptions.add(new ArrayList<>());
        // Starts as the empty value, which is the value of the first option in the lists built by
        // subjectOptions and yearOptions and in the sort options, so that row shows as chosen.
        picked.add("");
        tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return index;
    }

    void setTabOptions(int tab, List<String[]> list) {
        tabOptions.set(tab, list);
    }

    void setTabVisible(int tab, boolean visible) {
        tabs.get(tab).setVisibility(visible ? VISIBLE : GONE);
    }

    String picked(int tab) {
        return picked.get(tab);
    }

    private void openMenu(int tab) {
        openTab = tab;
        // Rows are rebuilt on each open, so the highlight follows the current picked value.
        options.removeAllViews();
        for (String[] option : tabOptions.get(tab)) {
            TextView item = new TextView(getContext());
            item.setText(option[0]);
            item.setTextSize(14);
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            // The row whose value equals the tab's picked value is blue; with picked "2" on the
            // sort tab, the "最热" row is blue.
            item.setTextColor(option[1].equals(picked.get(tab)) ? 0xFF3E83E5 : 0xFF333333);
            item.setOnClickListener(v -> {
                picked.set(tab, option[1]);
                // An empty value means no filter, so the tab goes back to its title (for example
                // "全部科目") instead of showing "全部".
                tabs.get(tab).setText(option[1].isEmpty() ? tabTitles.get(tab) : option[0]);
                closeMenu();
                // Runs after closeMenu, so the host receives the value with the menu already shut
                // and picked(tab) already updated.
                onPicked(tab, option[1]);
            });
            options.addView(item);
        }
        // Only the open tab's label turns blue; closeMenu sets every label back to grey.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == tab ? 0xFF3E83E5 : 0xFF333333);
        }
        mask.setVisibility(VISIBLE);
        panel.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        openTab = -1;
        mask.setVisibility(GONE);
        panel.setVisibility(GONE);
        for (TextView tab : tabs) {
            tab.setTextColor(0xFF333333);
        }
    }

    /**
     * Whether the options of a tab are open (the host closes them on back).
     */
    public boolean isVisibility() {
        // Read from the panel, which openMenu and closeMenu always show and hide together with the
        // mask.
        return panel.getVisibility() == VISIBLE;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getListView() {
        return listView;
    }

    abstract void onPicked(int tab, String value);

    /**
     * {text, value} pairs: "全部" (no filter) and then the subjects of the map, each once.
     */
    static List<String[]> subjectOptions(java.util.Map<String, List<com.talrivel.saas.entity.SubjectTypeEntity.EntityBean>> data) {
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"全部", ""});
        List<String> ids = new ArrayList<>();
        if (data != null) {
            for (List<com.talrivel.saas.entity.SubjectTypeEntity.EntityBean> subjects : data.values()) {
                for (com.talrivel.saas.entity.SubjectTypeEntity.EntityBean subject : subjects) {
                    String id = String.valueOf(subject.getId());
                    // A subject that appears under several keys of the map is added once, keyed by
                    // its id as text; the first name met is the one shown.
                    if (!ids.contains(id)) {
                        ids.add(id);
                        list.add(new String[]{subject.getSubjectName(), id});
                    }
                }
            }
        }
        return list;
    }

    /**
     * {text, value} pairs: "全部" and the current year with the four before it.
     */
    static List<String[]> yearOptions() {
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"全部", ""});
        // Taken from the device clock at call time: in year Y the rows after "全部" are Y, Y-1, Y-2,
        // Y-3 and Y-4, five in all.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            list.add(new String[]{(year - i) + "年", String.valueOf(year - i)});
        }
        return list;
    }

    static List<String[]> options(String... pairs) {
        List<String[]> list = new ArrayList<>();
        // Reads the arguments two at a time as text and value; with an odd count the last text has
        // no value and is dropped. ("A", "", "B", "1") gives two rows.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            list.add(new String[]{pairs[i], pairs[i + 1]});
        }
        return list;
    }
}
