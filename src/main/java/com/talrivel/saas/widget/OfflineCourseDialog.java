/*
 * Shows a notice dialog that taps outside do not dismiss. Pressing its confirm button first calls
 * the optional OnOfflineListener and then cancels the dialog, so the listener runs while the
 * dialog is still showing.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class OfflineCourseDialog extends BaseDialogFragment {

    private OnOfflineListener listener;

    public void setOnOfflineListener(OnOfflineListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_offline_course_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // The listener is read at click time, so one set after the views are built still gets the
        // call.
        view.findViewById(R.id.offline_course_confirm).setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onOffline();
            }
            cancel();
        });
    }

    public interface OnOfflineListener {
        void onOffline();
    }
}
