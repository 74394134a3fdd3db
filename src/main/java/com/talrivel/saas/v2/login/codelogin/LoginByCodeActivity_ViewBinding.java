/*
 * Connects LoginByCodeActivity's annotated fields to views in a layout and routes five buttons'
 * clicks to onViewClicked. It keeps references so that unbind can undo all of it. The constructor
 * must run after the layout is set, because every lookup is required and fails if the view is
 * missing or of the wrong type. unbind may run only once, since a second call throws, and
 * afterwards the activity's view fields are null.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class LoginByCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private LoginByCodeActivity target;

    /**
     * Views holding click listeners, kept only so that unbind can detach them.
     */
    private View viewCodeLoginQQ;
    private View viewCodeLoginWechat;
    private View viewCodeLoginBack;
    private View viewCodeLoginGet;
    private View viewCodeLoginSwitchMode;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * window.
     */
    @UiThread
    public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
        this.target = target;

        View view;
        target.accountInput = Utils.findRequiredViewAsType(source, R.id.code_login_account_input, "field 'accountInput'", EditText.class);
        target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.code_login_agreement_check, "field 'agreementCheck'", CheckBox.class);
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.code_login_agreement, "field 'agreementText'", TextView.class);
        target.loginWaysLine = Utils.findRequiredViewAsType(source, R.id.login_ways, "field 'loginWaysLine'", LinearLayout.class);
        // The QQ and WeChat views are both a field and a click target, so each is looked up once,
        // cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.code_login_QQ, "field 'loginByQQ' and method 'onViewClicked'");
        target.loginByQQ = Utils.castView(view, R.id.code_login_QQ, "field 'loginByQQ'", TextView.class);
        viewCodeLoginQQ = view;
        // ButterKnife's debouncing listener drops a tap that follows another too closely, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_login_wechat, "field 'loginByWechat' and method 'onViewClicked'");
        target.loginByWechat = Utils.castView(view, R.id.code_login_wechat, "field 'loginByWechat'", TextView.class);
        viewCodeLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spacing = Utils.findRequiredViewAsType(source, R.id.spacing, "field 'spacing'", Space.class);
        // Back, get-code and switch-mode are click targets only and have no field.
        view = Utils.findRequiredView(source, R.id.code_login_back, "method 'onViewClicked'");
        viewCodeLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_login_get, "method 'onViewClicked'");
        viewCodeLoginGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_login_switch_mode, "method 'onViewClicked'");
        viewCodeLoginSwitchMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and clearing the field first makes a second unbind fail
        // fast with IllegalStateException.
        LoginByCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountInput = null;
        target.agreementCheck = null;
        target.agreementText = null;
        target.loginWaysLine = null;
        target.loginByQQ = null;
        target.loginByWechat = null;
        target.spacing = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        viewCodeLoginQQ.setOnClickListener(null);
        viewCodeLoginQQ = null;
        viewCodeLoginWechat.setOnClickListener(null);
        viewCodeLoginWechat = null;
        viewCodeLoginBack.setOnClickListener(null);
        viewCodeLoginBack = null;
        viewCodeLoginGet.setOnClickListener(null);
        viewCodeLoginGet = null;
        viewCodeLoginSwitchMode.setOnClickListener(null);
        viewCodeLoginSwitchMode = null;
    }
}
