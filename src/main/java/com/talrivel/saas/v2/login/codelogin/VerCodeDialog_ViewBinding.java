/*
 * Looks up the dialog's required FrameLayout under the given root and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class VerCodeDialog_ViewBinding implements Unbinder {
    private VerCodeDialog target;

    @UiThread
    public VerCodeDialog_ViewBinding(VerCodeDialog target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing or is not a FrameLayout.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.web_code_root_view, "field 'rootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerCodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
