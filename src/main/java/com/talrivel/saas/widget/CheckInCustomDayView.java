/*
 * Day cell of the check-in calendar (a SuperCalendar DayView over the given layout): the day of
 * the month in the layout's first TextView, grey outside the month shown, blue for today, and,
 * for a day that holds a check-in mark, white on blue with the layout's first ImageView shown.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

public class CheckInCustomDayView extends DayView {

    private final TextView dateView;
    private final ImageView markView;
    private final CalendarDate today = new CalendarDate();

    public CheckInCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateView = first(this, TextView.class);
        markView = first(this, ImageView.class);
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        boolean inMonth = day.getState() != State.PAST_MONTH && day.getState() != State.NEXT_MONTH;
        boolean marked = inMonth && Utils.loadMarkData().containsKey(date.toString());
        if (dateView != null) {
            dateView.setText(String.valueOf(date.getDay()));
            dateView.setBackgroundColor(marked ? 0xFF3E83E5 : Color.TRANSPARENT);
            dateView.setTextColor(marked ? Color.WHITE : !inMonth ? 0xFFCCCCCC : date.equals(today) ? 0xFF3E83E5 : 0xFF333333);
        }
        if (markView != null) {
            markView.setVisibility(marked ? VISIBLE : INVISIBLE);
        }
        super.refreshContent();
    }
}
