/*
 * Binds the views of a DownloadShopFragment layout into its fields and routes taps on the
 * downloading row to the fragment's onViewClicked. The constructor runs once on the UI thread and
 * fills every field. unbind then nulls those fields and detaches the click listener, and may be
 * called only once.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadShopFragment_ViewBinding implements Unbinder {
    private DownloadShopFragment target;

    /**
     * Kept only so unbind can detach the click listener it was given in the constructor.
     */
    private View view7f090a39;

    @UiThread
    public DownloadShopFragment_ViewBinding(final DownloadShopFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent from source, and the quoted field name
        // appears in the error message.
        target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
        target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
        view7f090a39 = view;
        // The debouncing listener drops a repeated tap that arrives before the first one is
        // handled, so onViewClicked does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
        target.myDownloadingView = Utils.findRequiredView(source, R.id.my_downloading_view, "field 'myDownloadingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadShopFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downloadedRecyclerView = null;
        target.myDownloading = null;
        target.downloadingNum = null;
        target.myDownloadingView = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which it
        // captured through target.
        view7f090a39.setOnClickListener(null);
        view7f090a39 = null;
    }
}
