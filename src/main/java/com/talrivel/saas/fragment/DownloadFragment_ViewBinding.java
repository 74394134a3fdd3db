/*
 * Binds the download screen's count row, its separator, the count text and the list to the
 * fragment's fields. It also makes the count row call onViewClicked when tapped. A missing view,
 * or one of another type, fails in the constructor. unbind clears every field, removes the click
 * listener, and throws if called a second time.
 */
package com.talrivel.saas.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class DownloadFragment_ViewBinding implements Unbinder {

    private DownloadFragment target;
    /**
     * Holds the clickable row apart from the fragment field, so unbind can still detach its
     * listener after that field is cleared.
     */
    private View myDownloadingButton;

    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
        // The same view is stored as a LinearLayout field and also serves as the click target.
        target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
        myDownloadingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.myDownloadingView = Utils.findRequiredView(source, R.id.my_downloading_view, "field 'myDownloadingView'");
        target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
        target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final DownloadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myDownloading = null;
        target.myDownloadingView = null;
        target.downloadingNum = null;
        target.downloadedRecyclerView = null;

        // The listener is removed after the fields are cleared, using the reference kept by this
        // binding.
        myDownloadingButton.setOnClickListener(null);
        myDownloadingButton = null;
    }
}
