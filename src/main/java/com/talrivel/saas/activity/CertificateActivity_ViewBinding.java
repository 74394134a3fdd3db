/*
 * Binds CertificateActivity's two input fields and sends clicks on the confirm, cancel and
 * title-back views to its click methods. unbind undoes all of this and may run only once.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class CertificateActivity_ViewBinding implements Unbinder {
    private CertificateActivity target;

    private View view2131296836;
    private View view2131296525;
    private View view2131296640;

    public CertificateActivity_ViewBinding(CertificateActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails here, at construction, when the id is missing or has the wrong
        // type.
        target.nameText = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'nameText'", EditText.class);
        target.cardNoText = Utils.findRequiredViewAsType(source, R.id.card_idno, "field 'cardNoText'", EditText.class);
        // The confirm view is not stored on the activity; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirmClick'");
        view2131296836 = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the next
        // frame, which guards against double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClick'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
        // Both the title back arrow and the cancel button go to cancelClick, so both simply
        // finish.
        view = Utils.findRequiredView(source, R.id.certificate_title_back, "method 'cancelClick'");
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        CertificateActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.cardNoText = null;

        // Listeners are removed because each one captures target and would otherwise keep the
        // activity reachable.
        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
    }
}
