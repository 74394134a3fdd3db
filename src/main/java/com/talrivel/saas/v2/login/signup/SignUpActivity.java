/*
 * Sign-up entry screen. It collects a phone number, requires the agreement box to be ticked, and
 * after a VerCodeDialog succeeds asks the presenter to send a verification code. verCodeSend then
 * opens CodeInputActivity with the number and type 1, or shows the error message. initData also
 * builds the agreement sentence with two tappable titles that open ProtocolActivity: one for the
 * service terms, and one with isPrivacy set for the privacy policy.
 */
package com.talrivel.saas.v2.login.signup;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ProtocolActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LoginByCodeEntity;
import com.talrivel.saas.v2.login.codelogin.CodeInputActivity;
import com.talrivel.saas.v2.login.codelogin.VerCodeDialog;

/**
 * @Description 用户注册
 */
public class SignUpActivity extends BaseActivity<SignUpPresenter, LoginByCodeEntity> implements SignUpContract.View {

    EditText accountInput;
    CheckBox agreementCheck;
    TextView agreementText;

    @Override
    public SignUpPresenter getPresenter() {
        return new SignUpPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sign_up_content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);

        // Each title is its own SpannableString, so its span can cover exactly its characters,
        // from 0 to its length.
        SpannableString clickableSpan_title = new SpannableString("《用户服务协议》");
        SpannableString clickableSpan_title2 = new SpannableString("《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(SignUpActivity.this, ProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This override only sets the colour and does not call super, so the title is
                // drawn in main_color without the default link underline.
                ds.setColor(ContextCompat.getColor(SignUpActivity.this, R.color.main_color));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignUpActivity.this, ProtocolActivity.class);
                // The only difference from the first span is this isPrivacy extra set to true; the
                // first span starts ProtocolActivity with no extras.
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(SignUpActivity.this, R.color.main_color));
            }
        };
        // The exclusive end stops the text appended after each title, "和" or "。", from joining the
        // clickable range.
        clickableSpan_title.setSpan(clickableSpan, 0, clickableSpan_title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        clickableSpan_title2.setSpan(clickableSpan2, 0, clickableSpan_title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意").append(clickableSpan_title).append("和").append(clickableSpan_title2).append("。");
        // Without LinkMovementMethod the TextView would still draw the spans but would never call
        // their onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableStringBuilder);
    }

    @Override
    public void verCodeSend(boolean success, String msg, String mobile) {
        if (success) {
            Intent intent = new Intent();
            intent.setClass(this, CodeInputActivity.class);
            intent.putExtra("mobile", mobile);
            // Type 1 marks the sign-up flow; FindPwdActivity passes 2 to the same screen.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_up_back:
                finish();
                break;
            case R.id.sign_up_get:
                final String phone = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This is the same rule as in FindPwdActivity: at least 11 characters starting
                // with "1". "0" followed by ten digits and a ten-digit number starting with "1"
                // are both rejected.
                if (phone.length() < 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The agreement check comes after the phone checks, so a malformed number is
                // reported first even when the box is unticked.
                if (!agreementCheck.isChecked()) {
                    Toast.makeText(context, "请同意《用户服务协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                VerCodeDialog dialog = new VerCodeDialog();
                // The validated phone is captured here, so the code is sent to the number checked
                // above, whatever happens to the field while the dialog is showing.
                dialog.setOnSuccessListener(() -> {
                    mPresenter.sendVerCode(phone);
                });
                dialog.show(getSupportFragmentManager(), "VerCodeDialog");
                break;
        }
    }
}
