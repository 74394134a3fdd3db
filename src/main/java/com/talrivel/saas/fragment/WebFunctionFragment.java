/*
 * An H5 page of the tenant in a web view: the LIVESCHEDULE and LIBRARY tabs of MainActivity
 * (create(url)) and the page of WebFunctionActivity (create with share data and the face-check
 * flag). The page can call window.android.onBack() to leave. When share data came with the page a
 * share button opens the share sheet. After a login (ReloadWebEvent) the page loads again so it
 * sees the user. The back key walks back through the page history first (onKeyDown).
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.ReloadWebEvent;
import com.talrivel.saas.util.JsCallBack;
import com.talrivel.saas.widget.BottomShareDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFunctionFragment extends BaseFragment {

    FrameLayout rootView;
    private AgentWeb mAgentWeb;

    public static WebFunctionFragment create(String url) {
        return create(url, null, null, null, null, false);
    }

    /** faceChecked tells the page that the user passed the face check (faceChecked=true in the url). */
    public static WebFunctionFragment create(String url, String shareUrl, String shareTitle, String shareSubtitle,
                                             String shareIconUrl, boolean faceChecked) {
        WebFunctionFragment fragment = new WebFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_SUBTITLE", shareSubtitle);
        bundle.putString("SHARE_ICON_URL", shareIconUrl);
        bundle.putBoolean("FACE_CHECKED", faceChecked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_function;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String shareUrl = args.getString("SHARE_URL");
        View share = getView() == null ? null : getView().findViewById(R.id.web_share);
        if (share != null && !TextUtils.isEmpty(shareUrl)) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(v -> BottomShareDialog.create(shareUrl, args.getString("SHARE_TITLE"),
                    args.getString("SHARE_SUBTITLE"), args.getString("SHARE_ICON_URL")).show(getChildFragmentManager(), "BottomShareDialog"));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadPage();
    }

    @Override
    protected void doRetry() {
        loadPage();
    }

    private void loadPage() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String url = args.getString("WEB_URL", "");
        if (args.getBoolean("FACE_CHECKED", false)) {
            url += (url.contains("?") ? "&" : "?") + "faceChecked=true";
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        rootView.removeAllViews();
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootView, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(url);
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void onBack() {
                if (getActivity() instanceof WebFunctionActivity) {
                    getActivity().finish();
                }
            }
        });
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadWebEvent(ReloadWebEvent event) {
        if (rootView != null) {
            loadPage();
        }
    }

    /** True when the page consumed the key (went back in its history). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
        super.onDestroyView();
    }
}
