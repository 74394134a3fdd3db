/*
 * Dialog that hosts a web page for a check before an SMS code is sent. It loads the page into an
 * AgentWeb view 173 dp high inside rootView and exposes a JavaScript object named "android". When
 * the page reports success, the dialog cancels itself and then calls the listener the caller set.
 */
package com.talrivel.saas.v2.login.codelogin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.JsCallBack;

public class VerCodeDialog extends BaseDialogFragment {
    @BindView(R.id.web_code_root_view)
    FrameLayout rootView;

    private AgentWeb mAgentWeb;

    /**
     * Optional; if it is not set, a successful check only closes the dialog.
     */
    private OnSuccessListener onSuccessListener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        String url = Address.H5URL + Address.VER_CODE;
        // Set before go(url), so the page request carries this cookie.
        AgentWebConfig.syncCookie(Address.H5URL, "noMobile=1");

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                        rootView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireActivity(), 173.0F)))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(url);

        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void verifySuccess() {
                VerCodeDialog.this.cancel();
                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess();
                }
            }
        });
        // The page reaches jsCallBack as window.android; verifySuccess is the only callback
        // handled here.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Destroys the web view along with the fragment's view, so it does not outlive the dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_ver_code;
    }

    /**
     * A single-method callback, so callers can pass a lambda.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }
}
