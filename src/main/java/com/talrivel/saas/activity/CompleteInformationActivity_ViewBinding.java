/*
 * Binds eight views of the complete-information layout into the activity's fields. Clicks on the
 * back, get-code, agreement-text and done views all go to the single onViewClicked(View), which
 * tells them apart by id. Each clickable view is also kept in its own field here so unbind can
 * detach its listener. unbind clears the activity fields and the listeners and may run only once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CompleteInformationActivity_ViewBinding implements Unbinder {
    private CompleteInformationActivity target;

    private View view2131299361;
    private View view2131299357;
    private View view2131299366;
    private View view2131299360;

    public CompleteInformationActivity_ViewBinding(CompleteInformationActivity target) {
        // Binding against the decor view lets every id in the window's layout be found.
        this(target, target.getWindow().getDecorView());
    }

    public CompleteInformationActivity_ViewBinding(final CompleteInformationActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener; castView checks the type and fails
        // with the given description if it does not match.
        view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
        target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
        // Kept only so unbind can clear this view's listener later.
        view2131299361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onViewClicked switches on its id; all four
                // listeners in this class are identical.
                target.onViewClicked(p0);
            }
        });
        // The two text inputs are bound as fields only; their text is read by the activity when a
        // button is tapped.
        target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
        target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
        // The get-code view is both a field, used as the countdown's display, and a click source.
        view = Utils.findRequiredView(source, R.id.register_getVerfication, "field 'registerGetVerfication' and method 'onViewClicked'");
        target.registerGetVerfication = Utils.castView(view, R.id.register_getVerfication, "field 'registerGetVerfication'", TextView.class);
        view2131299357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Password and checkbox views get no listener; the checkbox is only read when the done
        // view is tapped.
        target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
        target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
        // The agreement text is clickable and, through onViewClicked, opens ProtocolActivity.
        view = Utils.findRequiredView(source, R.id.registermsg_tv, "field 'registermsgTv' and method 'onViewClicked'");
        target.registermsgTv = Utils.castView(view, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
        view2131299366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The done view's click leads to the presenter's completeInformation call.
        view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
        target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
        view2131299360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompleteInformationActivity target = this.target;
        // A second unbind throws, so it is a one-shot operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer holds the activity even after the rest of the
        // teardown.
        this.target = null;

        // Activity fields are nulled so the activity stops referencing views after unbinding.
        target.registerTitleBack = null;
        target.registerAccountEdt = null;
        target.registerVerificationEdt = null;
        target.registerGetVerfication = null;
        target.registerPwdEdt = null;
        target.registerYesCkb = null;
        target.registermsgTv = null;
        target.registerSuccessTv = null;

        // Each listener is removed before its reference is dropped, because the listeners capture
        // target.
        view2131299361.setOnClickListener(null);
        view2131299361 = null;
        view2131299357.setOnClickListener(null);
        view2131299357 = null;
        view2131299366.setOnClickListener(null);
        view2131299366 = null;
        view2131299360.setOnClickListener(null);
        view2131299360 = null;
    }
}
