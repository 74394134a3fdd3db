/*
 * Plain stand-in for the CC (bokecc) VOD SDK's MarqueeView, the watermark over PlayerView's video.
 * It shows the text with the given size and colour at the first action's start point and alpha
 * once start() is called; it does not animate between the actions.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;

public class MarqueeView extends TextView {
    private ArrayList<MarqueeAction> actions = new ArrayList<>();
    private String textContent = "";
    private int loop, type;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop(int loop) { this.loop = loop; }

    public void setType(int type) { this.type = type; }

    public void setMarqueeActions(ArrayList<MarqueeAction> actions) {
        this.actions = actions == null ? new ArrayList<MarqueeAction>() : actions;
    }

    public void setTextContent(String text) {
        textContent = text == null ? "" : text;
    }

    public void setTextFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Takes a colour such as "#ff0000"; an unparsable value keeps the current colour. */
    public void setTextColor(String color) {
        try {
            setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
        } catch (RuntimeException ignored) {
            // keeps the previous colour
        }
    }

    public void start() {
        setText(textContent);
        if (!actions.isEmpty()) {
            MarqueeAction first = actions.get(0);
            setAlpha(first.startAlpha);
            post(() -> {
                android.view.View parent = (android.view.View) getParent();
                if (parent == null) return;
                setTranslationX(first.startXpos * Math.max(0, parent.getWidth() - getWidth()));
                setTranslationY(first.startYpos * Math.max(0, parent.getHeight() - getHeight()));
            });
        }
        setVisibility(VISIBLE);
    }
}
