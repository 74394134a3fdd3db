/*
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds the views through
 * the screen's _ViewBinding (ButterKnife), takes the presenter from getPresenter and attaches the
 * screen to it, lays a StateView over injectTarget (loading / content / empty / retry, the retry
 * calling reloadActivity), then runs initToolbar, initView and initData, and registers the screen
 * on EventBus when it has @Subscribe methods. On each resume of a signed-in user it asks the server
 * whether the login is still current (kick-out). onDestroy undoes the rest of it but leaves the
 * bound views set, since screens use them after super.onDestroy(). P is the presenter, T
 * the data the presenter hands to showDataSuccess. Also offers the helpers the screens share:
 * toasts, startActivity by class, status bar styles, logout, the logout dialog and the course
 * contract check.
 */
package com.talrivel.saas.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.UsualDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.TreeMap;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity<P extends BasePresenter, T> extends AppCompatActivity implements BaseViewI<T> {

    protected P mPresenter;
    protected Context context;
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
    private Disposable mContractCheck;
    private Disposable mLoginCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
        }
        initStateView();
        initToolbar();
        initView();
        initData();
        if (hasSubscribeMethod(this, BaseActivity.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        if (localUserId != Constant.USERDEFAULTID && !TextUtils.isEmpty(DemoApplication.userLoginToken)) {
            checkLogin(DemoApplication.userLoginToken);
        }
    }

    /**
     * Asks the server whether this login is still the current one; when a login elsewhere has
     * ended it (and the user has not changed since), the app signs out (kick-out).
     */
    private void checkLogin(String token) {
        mLoginCheck = new LoginModel().loginCheck(localUserId, token)
                .subscribe(entity -> {
                    if (!entity.isSuccess() && token.equals(DemoApplication.userLoginToken)) {
                        ((DemoApplication) getApplication()).kickActivity();
                    }
                }, throwable -> { }); // no answer: asked again on the next resume
    }

    @Override
    protected void onDestroy() {
        unRegisterSomething();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mContractCheck != null) {
            mContractCheck.dispose();
        }
        if (mLoginCheck != null) {
            mLoginCheck.dispose();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /**
     * The view the state view covers; null covers the whole content area.
     */
    protected abstract View injectTarget();

    protected abstract void initData();

    /**
     * The screen's presenter, or null for a screen without one.
     */
    public P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    /**
     * By default the status bar turns white with dark icons; a screen with its own bar overrides.
     */
    protected void initToolbar() {
        setStatusBarNormal();
    }

    /**
     * Called by the retry button of the state view: sends the screen's first request again.
     */
    protected void reloadActivity() {
        initData();
    }

    /**
     * Releases what the screen registered itself (receivers, services, EventBus); runs in
     * onDestroy.
     */
    public void unRegisterSomething() {
    }

    /**
     * Unregisters the given subscriber from EventBus if it is registered.
     */
    public void unRegisterSomething(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedEvent();
    }

    /**
     * What the back key does; a screen that must hand back a result overrides it.
     */
    public void onBackPressedEvent() {
        super.onBackPressed();
    }

    private void initStateView() {
        View target = injectTarget();
        if (target == null) {
            target = findViewById(android.R.id.content);
        }
        ViewGroup parent = target instanceof ViewGroup ? (ViewGroup) target
                : (target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null);
        if (parent == null) {
            return;
        }
        mStateView = StateView.inject(parent);
        mStateView.setOnRetryClickListener(this::reloadActivity);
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
            setFirstText(mStateView.showEmpty(), message);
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
        if (text != null && text.length() > 0) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * White status bar with dark icons.
     */
    protected void setStatusBarNormal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Transparent status bar over the content, which then starts at the top of the screen; the
     * screen pads its title by getStatusBarHeight.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Forgets the signed-in user (id, token, real name) and tells the other screens through
     * EventBus, as the settings screen's logout does.
     */
    protected void logout() {
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        PreferencesUtils.putString(this, Constant.REAL_NAME, "");
        PreferencesUtils.putString(this, Constant.ID_NO, "");
        DemoApplication.userLoginToken = "";
        localUserId = Constant.USERDEFAULTID;
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
    }

    /**
     * The session ended on the server: offers to log in again, after clearing the local login.
     */
    public void showLogoutDialog() {
        UsualDialog dialog = new UsualDialog();
        dialog.setMessage("登录信息已失效,请重新登录");
        dialog.setOnNegativeClickListener("取消", null);
        dialog.setPositiveColor(R.color.main_color);
        dialog.setOnPositiveClickListener("重新登录", () -> {
            logout();
            startActivity(LoginActivity.class, bundleHere);
        });
        dialog.showAllowingStateLoss(getSupportFragmentManager(), "LogoutDialog");
    }

    /**
     * Asks the server whether the signed-in user still has to sign the purchase contract of the
     * course; if so, the user signs it on its web page or leaves the course.
     */
    protected void checkContractStatus(String courseId) {
        long userId = PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        if (userId == Constant.USERDEFAULTID) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        mContractCheck = RetrofitUtil.getDemoApi().checkContractStatus("YOUR_APP_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId), courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!entity.isSuccess() || entity.getEntity() == null || entity.getEntity().isSigned()) {
                        return;
                    }
                    String signUrl = entity.getEntity().getSignUrl();
                    UsualDialog dialog = new UsualDialog();
                    dialog.setMessage("学习该课程前需要先签署购课协议");
                    dialog.setOnKeyBack(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnNegativeClickListener("暂不学习", this::finish);
                    dialog.setPositiveColor(R.color.main_color);
                    dialog.setOnPositiveClickListener("去签署", () -> WebFunctionActivity.start(this, signUrl, 0, true));
                    dialog.showAllowingStateLoss(getSupportFragmentManager(), "ContractDialog");
                }, throwable -> showShortToast("获取协议签署状态失败"));
    }

    /**
     * Puts the text into the first TextView of the given view (the empty view of the state view).
     */
    static boolean setFirstText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (setFirstText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the class of the subscriber, below the base class, declares a @Subscribe method:
     * EventBus refuses to register a subscriber without one.
     */
    static boolean hasSubscribeMethod(Object subscriber, Class<?> base) {
        for (Class<?> c = subscriber.getClass(); c != null && c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
