/*
 * Notice bar of the home page: shows one line of a list of texts at a time and scrolls the next
 * one in from below every few seconds (startAutoScroll / stopAutoScroll); a tap reports the index
 * of the line shown (OnItemClickListener).
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one Runnable on a main-thread Handler that shows the next text and posts itself again every
 * INTERVAL ms. setTextList shows the first text at once without starting the cycle,
 * startAutoScroll starts it and stopAutoScroll or detaching stops it.
 */
public class VerticalTextview extends TextSwitcher {

    /**
     * Milliseconds between two texts.
     */
    private static final long INTERVAL = 3000;
    private final List<String> texts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no text is shown yet; clicks are ignored until it is 0 or more.
     */
    private int index = -1;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // On an empty list nothing is shown and the runnable does not post itself again, so
            // the cycle ends by itself.
            if (!texts.isEmpty()) {
                // Wraps around to the first text. Example: with 3 texts, index 2 becomes (2+1)%3 =
                // 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher calls this factory once for each of its two child views, so both children
        // are single-line, ellipsized and styled the same.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(13);
            view.setTextColor(0xFF333333);
            return view;
        });
        // The new line slides up from 60 px below its place while the old one moves 60 px up, each
        // in 300 ms.
        TranslateAnimation in = new TranslateAnimation(0, 0, 60, 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -60);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(v -> {
            // The index reported is the text on screen now; taps before any text is shown report
            // nothing.
            if (listener != null && index >= 0) {
                listener.onItemClick(index);
            }
        });
    }

    /**
     * list must not be null, because addAll throws NullPointerException on null. An empty list
     * leaves the old text on screen with index -1, so taps on it are ignored.
     */
    public void setTextList(List<String> list) {
        texts.clear();
        texts.addAll(list);
        index = -1;
        // Shows texts[0] at once; run() also posts itself again, and the next line removes that
        // post.
        next.run();
        // Leaves the list still until startAutoScroll is called. It also cancels any cycle that
        // was running before.
        handler.removeCallbacks(next);
    }

    public void startAutoScroll() {
        // Removing first keeps a single pending post, so calling this twice does not double the
        // scroll speed.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting runnable, so the Handler stops changing a view that has left the
        // window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
