/*
 * Input of the comment boxes: refuses emoji and other symbols outside the Basic Multilingual Plane
 * (the server cannot store them), whatever the input method sends.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

public class SeriousEdit extends AppCompatEditText {

    public SeriousEdit(Context context) {
        super(context);
        init();
    }

    public SeriousEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }});
    }
}
