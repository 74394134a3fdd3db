/*
 * First-start dialog of the splash screen: asks the user to accept the user agreement and the
 * privacy policy (both open ProtocolActivity from the text) and reports the answer through
 * OnAgreeListener. It only closes through its two buttons.
 */
package com.talrivel.saas.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talrivel.saas.activity.ProtocolActivity;

/**
 * Builds the consent text with two tappable links and leaves everything else to UsualDialog. The
 * back key and outside touches are switched off here, and each button closes the dialog before it
 * reports the user's choice.
 */
public class UserPolicyAndPrivacyDialog extends UsualDialog {

    private OnAgreeListener listener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Each part is appended in reading order because appendLink takes its span range from the
        // builder's current length.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！我们非常重视您的个人信息和隐私保护，请您在使用前仔细阅读");
        appendLink(text, "《用户服务协议》", false);
        text.append("和");
        appendLink(text, "《隐私政策》", true);
        text.append("，了解我们收集、使用您个人信息的方式。点击“同意”即表示您已阅读并同意上述协议。");
        setTitle("用户协议与隐私政策");
        // The message is a Spanned, so UsualDialog sets LinkMovementMethod on it; that is what
        // lets taps on the two links work.
        setMessage(text);
        setOnKeyBack(false);
        setCanceledOnTouchOutside(false);
        // UsualDialog cancels the dialog first and only then calls onAgree(false).
        setOnNegativeClickListener("不同意", () -> {
            if (listener != null) listener.onAgree(false);
        });
        setOnPositiveClickListener("同意", () -> {
            if (listener != null) listener.onAgree(true);
        });
        // Called last because UsualDialog.initComponent reads the title, message, buttons and
        // flags that were set above.
        super.initComponent(view, savedInstanceState);
    }

    /**
     * Appends the title and covers exactly those characters with a ClickableSpan. Example: for an
     * 8-character title appended at length 36, the span covers 36 to 44.
     */
    private void appendLink(SpannableStringBuilder text, String title, boolean privacy) {
        int start = text.length();
        text.append(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the link from growing over the text appended right after
        // it.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // requireActivity throws IllegalStateException if the tap arrives while the dialog
                // is not attached to an activity.
                Intent intent = new Intent(requireActivity(), ProtocolActivity.class);
                // Only the privacy link sets isPrivacy; the agreement link starts ProtocolActivity
                // with no extra.
                if (privacy) {
                    intent.putExtra("isPrivacy", true);
                }
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Because super is not called, the link gets this fixed colour and no underline,
                // instead of ClickableSpan's default link colour and underline.
                ds.setColor(0xFF3E83E5);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeListener {
        void onAgree(boolean agreed);
    }
}
