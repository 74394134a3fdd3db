/*
 * Side menu of the players (speed, definition): a column of choices over the right edge of the
 * video, the chosen one in blue. A tap chooses an item, reports its title and value
 * (OnMenuSelectedListener) and hides the menu. T is the type of the values (speed factor,
 * definition id).
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list passed to setMenuData is copied into menuData, and one TextView child is built per
 * entry in the same order. select walks both by the same index to recolour them, so the children
 * must only change through setMenuData. A tap updates the checked flags, hides the view and then
 * calls the listener. show and hide only toggle visibility; show also raises the menu above its
 * siblings.
 */
public class PlayerMenuView<T> extends LinearLayout {

    private final List<Menu<T>> menuData = new ArrayList<>();
    private OnMenuSelectedListener<T> listener;

    public PlayerMenuView(Context context) {
        this(context, null);
    }

    public PlayerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        // Clickable, so taps on the menu's background are consumed instead of reaching the video
        // underneath.
        setClickable(true);
        setVisibility(GONE);
        // Built in code without attributes, it sizes itself 160dp wide and full height, pinned to
        // the end edge; these are FrameLayout params, so the parent is expected to be a
        // FrameLayout.
        if (attrs == null) {
            int width = (int) (160 * context.getResources().getDisplayMetrics().density);
            setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }

    public void setMenuData(List<Menu<T>> data) {
        // Copied before the clear, so passing back the list from getMenuData does not empty it.
        List<Menu<T>> copy = new ArrayList<>(data);
        menuData.clear();
        menuData.addAll(copy);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (Menu<T> menu : menuData) {
            TextView item = new TextView(getContext());
            item.setText(menu.title);
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            item.setTextColor(menu.checked ? 0xFF3E83E5 : Color.WHITE);
            item.setOnClickListener(v -> select(menu));
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(Menu<T> chosen) {
        for (int i = 0; i < menuData.size(); i++) {
            Menu<T> menu = menuData.get(i);
            // Compared by identity, so the chosen item ends as the only checked one; the clicked
            // Menu is the same object stored in menuData.
            menu.checked = menu == chosen;
            ((TextView) getChildAt(i)).setTextColor(menu.checked ? 0xFF3E83E5 : Color.WHITE);
        }
        // Hidden before the listener runs, so a listener that calls show again leaves the menu
        // visible.
        hide();
        if (listener != null) {
            listener.onMenuSelected(chosen.title, chosen.value);
        }
    }

    public List<Menu<T>> getMenuData() {
        // The live list, whose checked flags reflect the last selection.
        return menuData;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * One choice: its title, its value and whether it is the current one.
     */
    public static class Menu<T> {
        boolean checked;
        final String title;
        final T value;

        public Menu(boolean checked, String title, T value) {
            this.checked = checked;
            this.title = title;
            this.value = value;
        }
    }

    public interface OnMenuSelectedListener<T> {
        void onMenuSelected(String title, T value);
    }
}
