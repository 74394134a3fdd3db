/*
 * The app's plain message dialog: an optional title, a message and up to two buttons (negative on
 * the left, positive on the right), each with its own text, colour and callback; a tap on either
 * button closes the dialog before its callback runs. setOnKeyBack / setCanceledOnTouchOutside
 * decide whether the back key or a touch outside may close it. The other message dialogs of
 * widget/ extend it and only fill in their texts.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class UsualDialog extends BaseDialogFragment {

    private CharSequence title;
    private CharSequence message;
    private String positiveText;
    private String negativeText;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;
    private int positiveColor;
    private int negativeColor;
    private boolean keyBack = true;
    private boolean touchOutside = true;

    @Override
    protected int setContentView() {
        return R.layout.view_message_box_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView titleView = view.findViewById(R.id.message_box_title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        TextView messageView = view.findViewById(R.id.message_box_message);
        messageView.setText(message);
        if (message instanceof Spanned) {
            // Lets the links of the message (clickable spans) react to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (positiveText == null && negativeText == null) {
            positiveText = "确定";
        }
        initButton(view.findViewById(R.id.message_box_negative), negativeText, negativeColor, negativeListener);
        initButton(view.findViewById(R.id.message_box_positive), positiveText, positiveColor, positiveListener);
    }

    private void initButton(TextView button, String text, int colorRes, OnButtonClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
        }
        button.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setOnPositiveClickListener(String text, OnButtonClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setOnNegativeClickListener(String text, OnButtonClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    /**
     * Colour resource of the positive button's text.
     */
    public void setPositiveColor(int colorRes) {
        positiveColor = colorRes;
    }

    public void setNegativeColor(int colorRes) {
        negativeColor = colorRes;
    }

    /**
     * false keeps the dialog open on the back key.
     */
    public void setOnKeyBack(boolean keyBack) {
        this.keyBack = keyBack;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        touchOutside = cancel;
    }

    @Override
    protected boolean onKeyBack() {
        return keyBack;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return touchOutside;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
