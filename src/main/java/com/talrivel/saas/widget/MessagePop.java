/*
 * Base of the widget popups that show a message box (title, message, one or two buttons) over
 * the screen. A tap on a button runs its callback first, so the host can still read the popup's
 * state, and then closes the popup.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;

import razerdp.basepopup.BasePopupWindow;

abstract class MessagePop extends BasePopupWindow {

    private final TextView titleView;
    private final TextView messageView;

    MessagePop(Context context) {
        super(context);
        titleView = findViewById(R.id.message_box_title);
        messageView = findViewById(R.id.message_box_message);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_message_box_layout);
    }

    void setTitleText(CharSequence title) {
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
    }

    void setMessageText(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Shows the buttons; a null text hides its button.
     */
    void setButtons(String negative, Runnable onNegative, String positive, Runnable onPositive) {
        initButton(findViewById(R.id.message_box_negative), negative, onNegative);
        initButton(findViewById(R.id.message_box_positive), positive, onPositive);
    }

    private void initButton(TextView button, String text, Runnable action) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (action != null) {
                action.run();
            }
            dismiss();
        });
    }
}
