/*
 * Base of the app's fragments: inflates getLayoutResource, binds the views through the
 * fragment's _ViewBinding (ButterKnife), takes the presenter from getPresenter and attaches the
 * fragment to it, lays a StateView over the view with the id injectTarget (the retry calls
 * doRetry), then runs initView and initData and registers the fragment on EventBus when it has
 * @Subscribe methods. onDestroyView undoes the rest of it but leaves the bound views set, since
 * fragments use them after super.onDestroy(). P is the presenter, T the data the presenter hands
 * to showDataSuccess.
 */
package com.talrivel.saas.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment implements BaseViewI<T> {

    protected P mPresenter;
    /**
     * Extras for LoginActivity when a guest taps something that needs an account: type 2 makes
     * the login screen return here.
     */
    protected Bundle bundleHere;
    /**
     * The signed-in user's id (Constant.USERDEFAULTID for a guest), read again on every resume.
     */
    protected long localUserId;
    private StateView mStateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        localUserId = PreferencesUtils.getLong(requireContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this, getActivity());
        }
        int targetId = injectTarget();
        View target = targetId != 0 ? view.findViewById(targetId) : null;
        if (target instanceof ViewGroup) {
            mStateView = StateView.inject((ViewGroup) target);
            mStateView.setOnRetryClickListener(this::doRetry);
        }
        initView();
        initData(savedInstanceState);
        if (BaseActivity.hasSubscribeMethod(this, BaseFragment.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getLong(requireContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
    }

    @Override
    public void onDestroyView() {
        unRegisterSomething();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mStateView = null;
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    /**
     * Id of the view the state view covers; 0 for none.
     */
    protected int injectTarget() {
        return 0;
    }

    protected abstract void initView();

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Called by the retry button of the state view; by default it runs initData again.
     */
    protected void doRetry() {
        initData(null);
    }

    /**
     * The fragment's presenter, or null for a fragment without one.
     */
    public P getPresenter() {
        return null;
    }

    /**
     * Releases what the fragment registered itself; runs in onDestroyView.
     */
    public void unRegisterSomething() {
    }

    @Override
    public void showLoadingView() {
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mStateView != null) {
            mStateView.showContent();
        }
    }

    @Override
    public void showRetryView() {
        if (mStateView != null) {
            mStateView.showRetry();
        }
    }

    @Override
    public void showNetErrorView() {
        showRetryView();
        showShortToast("网络连接异常,请检查网络后重试");
    }

    @Override
    public void showEmptyView(String message) {
        if (mStateView != null) {
            BaseActivity.setFirstText(mStateView.showEmpty(), message);
        }
    }

    @Override
    public void showDataSuccess(T data) {
        showContentView();
    }

    @Override
    public void showDataError(String message) {
        showContentView();
        showShortToast(message);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }

    public void showShortToast(String text) {
        if (getActivity() != null && text != null && text.length() > 0) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
