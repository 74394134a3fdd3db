/*
 * Popup that asks the user to get real-name certified: shows the reason (setTitleString) and
 * reports the tap that goes to the certification screen.
 */
package com.talrivel.saas.widget;

import android.content.Context;

public class CertificatePopView extends MessagePop {

    private OnCertificateClickListener listener;

    public CertificatePopView(Context context) {
        super(context);
        setTitleText("实名认证");
        setButtons("取消", null, "去认证", () -> {
            if (listener != null) listener.onCertificate();
        });
    }

    public void setTitleString(String text) {
        setMessageText(text);
    }

    public void setOnCertificateClickListener(OnCertificateClickListener listener) {
        this.listener = listener;
    }

    public interface OnCertificateClickListener {
        void onCertificate();
    }
}
