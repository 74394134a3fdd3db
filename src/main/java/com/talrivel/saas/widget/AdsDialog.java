/*
 * Shows a single ad image loaded from a URL passed in the arguments, together with a close
 * control. create stores the URL under "URL"; initComponent reads it back and hands it to
 * GlideUtil with the image view. onViewClicked, wired up by AdsDialog_ViewBinding, notifies the
 * optional OnAdsClickListener on an image tap, and cancels the dialog on either tap.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.util.GlideUtil;

/**
 * <p>Description: 广告宣传弹窗<p>
 */
public class AdsDialog extends BaseDialogFragment {


    ImageView adsImageview;

    private OnAdsClickListener onAdsClickListener;

    public static AdsDialog create(String adsImageUrl) {
        AdsDialog adsDialog = new AdsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("URL",adsImageUrl);
        adsDialog.setArguments(bundle);
        return adsDialog;
    }


    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Stays empty when the dialog was built without arguments rather than through create.
        String url = "";
        if(getArguments() != null)
            url = getArguments().getString("URL");
        GlideUtil.loadImage(requireActivity(),url,adsImageview);
    }

    public void setOnAdsClickListener(OnAdsClickListener onAdsClickListener) {
        this.onAdsClickListener = onAdsClickListener;
    }

    public interface OnAdsClickListener {
        void onAdsClick();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_ads_layout;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    /**
     * Tapping the image reports the click before cancelling; the close view only cancels, without
     * calling the listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ads_imageview:
                if (onAdsClickListener != null) {
                    onAdsClickListener.onAdsClick();
                }
                cancel();
                break;
            case R.id.ads_close:
                cancel();
                break;
        }
    }
}
