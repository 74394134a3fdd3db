/*
 * Tells the user that a newer app version is out and offers to update; the update tap reaches
 * OnUpdateListener (the host starts the download service). A forced update has no cancel button
 * and cannot be closed otherwise.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

public class UpdateDialog extends UsualDialog {

    private OnUpdateListener listener;

    public static UpdateDialog create(String versionName, boolean force) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString("VERSION", versionName);
        args.putBoolean("FORCE", force);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean force = args.getBoolean("FORCE", false);
        setTitle("发现新版本");
        setMessage("新版本 " + args.getString("VERSION", "") + " 已发布，是否立即更新？");
        if (!force) {
            setOnNegativeClickListener("以后再说", null);
        }
        setOnKeyBack(!force);
        setCanceledOnTouchOutside(!force);
        setOnPositiveClickListener("立即更新", () -> {
            if (listener != null) listener.onUpdate();
        });
        super.initComponent(view, savedInstanceState);
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
