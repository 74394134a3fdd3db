/*
 * Sets up process-wide state when the app process starts. onCreate restores the saved login token
 * and shop key into static fields and copies saved H5 and live settings into Address. It runs the
 * third-party SDK setup in initThirdParty only once the first-install flag has been stored as
 * false. Every live activity is tracked in a static list through lifecycle callbacks. kickActivity
 * closes certain screens and calls logout, which clears credentials and sets isKickOut, so the
 * next activity destruction shows a dialog that leads to LoginActivity. The DRM server started
 * during SDK setup is stopped in onTerminate.
 */
package com.talrivel.saas.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.room.ClassroomInit;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.talrivel.saas.R;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.ccdownload.utils.ObjectBox;
import com.talrivel.saas.v2.download.utils.DownloadManager;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.UsualDialog;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用类，单例模式
 */
public class DemoApplication extends MultiDexApplication {

    /**
     * Activities are appended in creation order and removed when destroyed, so getLast() is the
     * most recently created activity still alive, which is not necessarily the one on screen.
     */
    public static LinkedList<Activity> activityLinkedList;
    //全局上下文
    private static DemoApplication demoApplication;
    public static boolean promoteOpen;
    public static String promoteExplain = "";
    public static boolean myAccountOpen;
    //底部导航
    public static List<BottomNavigationEntity.EntityBean.ContentMapBean> navigation;
    //shopKey
    public static String shopKey = "";
    //全局用户标识
    public static String userLoginToken = "";
    public static String sealSwitch;
    //本地解密播放的DRM服务
    private DRMServer drmServer;
    //DRM服务的端口号
    private int drmServerPort;
    /*被踢下线*/
    private boolean isKickOut;

    /**
     * Returns the instance stored in onCreate, so it is null before onCreate has run.
     */
    public static Context getAppContext() {
        return demoApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes held in them can be used
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the PreferencesUtils calls below, because they receive
        // getAppContext(), which reads this field.
        demoApplication = this;
        activityLinkedList = new LinkedList<>();
        //初始化Fresco
        Fresco.initialize(this);
        //友盟初始化
        UMConfigure.preInit(this, "appkey", "channel");
        //全局用户标识
        String loginToken = PreferencesUtils.getString(getAppContext(), Constant.USER_LOGIN_TOKEN);
        String shopkeyStr = PreferencesUtils.getString(getAppContext(), Constant.SHOP_KEY, null);
        // A missing token is turned into "", so other code only has to test for empty. With no
        // token, the next step resets the stored user id to Constant.USERDEFAULTID.
        userLoginToken = loginToken == null ? "" : loginToken;
        if(TextUtils.isEmpty(userLoginToken)){
            PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        }
        // A missing shop key gets the same null-to-empty handling as the token.
        shopKey = shopkeyStr == null ? "" : shopkeyStr;
        // Address.H5URL is only overwritten when a non-empty value was saved; otherwise the value
        // it already holds stays in place.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, Constant.H5URL, null))) {
            Address.H5URL = PreferencesUtils.getString(this, Constant.H5URL, null);
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, Constant.LIVE_ID, null))) {
            Address.LIVE_ID = PreferencesUtils.getString(this, Constant.LIVE_ID, null);
        }
        // The flag defaults to true when it was never stored, so on a fresh install every SDK in
        // initThirdParty stays uninitialised and only the log line below runs.
        boolean firstInstall = PreferencesUtils.getBoolean(this, Constant.FIRSTINSTALL, true);
        if (!firstInstall) {
            //第三方的初始化提取出来
            initThirdParty();
        } else {
            LogUtils.e("未同意用户隐私协议");
        }

        // These callbacks keep activityLinkedList in step with the real activities and show the
        // kick-out dialog. Only the create and destroy callbacks do any work.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityLinkedList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The activity is removed first, so getLast() below points to the activity that
                // remains, not the one being destroyed.
                activityLinkedList.remove(activity);
                if (!isKickOut)
                    return;
                if (activityLinkedList.isEmpty() || !(activityLinkedList.getLast() instanceof FragmentActivity)) {
                    // No activity can host the dialog, so the login page is opened directly.
                    isKickOut = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                    Intent intentLogin = new Intent(DemoApplication.this, LoginActivity.class);
                    intentLogin.putExtras(bundle);
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentLogin);
                    return;
                }
                // This is reached only after logout set isKickOut. For example, kickActivity
                // finishes a player screen, that screen's onDestroy removes it here, and the
                // dialog is shown over the activity left at the end of the list.
                UsualDialog dg = new UsualDialog();
                dg.setMessage("您当前账号已在其它设备登录，已被强制退出");
                dg.setOnPositiveClickListener("确定", () -> {
                    Bundle bundle = new Bundle();
                    // 跳转到登录页面
                    bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                    // The last activity is read when the button is clicked, not when the dialog is
                    // built. FLAG_ACTIVITY_NEW_TASK lets startActivity be called on the
                    // Application context.
                    Intent intentLogin = new Intent(activityLinkedList.getLast(), LoginActivity.class);
                    intentLogin.putExtras(bundle);
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentLogin);
                });
                dg.setPositiveColor(R.color.main_color);
                // The cast needs the last remaining activity to be a FragmentActivity.
                // showAllowingStateLoss lets the dialog appear even if that activity has already
                // saved its state.
                dg.showAllowingStateLoss(((FragmentActivity) activityLinkedList.getLast()).getSupportFragmentManager(), "logout");
                // Clearing the flag makes the dialog appear once per logout, not on every later
                // destroy.
                isKickOut = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 退出课堂,则释放资源
        LiveSDKHelper.onTerminate();
        ClassroomInit.terminate();
        // drmServer is null when initThirdParty never ran, because only startDRMServer creates it.
        if(drmServer != null){
            drmServer.stop();
        }
    }

    /**
     * 启有限制的第三方库
     */
    public void initThirdParty() {
        LogUtils.e("已同意用户隐私协议");
        AutoLayoutConifg.getInstance().useDeviceSize();
        //富文本加载
        RichText.initCacheDir(this);
        //网络请求信息
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .tag("demonet")
                .build();
        // isLoggable always returns false, so this adapter drops every Logger message. The format
        // strategy built above never produces output.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        // 初始化数据库greenDao
        GreenDaoManager.getInstance();
        //底层日志关闭
        IjkPlayerManager.setLogLevel(8);
        //shareSDK
        initShareSDK();
        //友盟
        UMConfigure.init(this, "appkey", "channel", UMConfigure.DEVICE_TYPE_PHONE, "messageSecret");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Both callbacks only log the result. A failed registration does not stop the rest of the
        // setup.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("注册成功 deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                LogUtils.e("注册失败 code:" + code + ", desc:" + desc);
            }
        });
        PushAgent.getInstance(this).onAppStart();
        //CC 直播
        LiveSDKHelper.initSDK(this);
        //CC 双师课堂
        ClassroomInit.init(this);
        //CC 点播本地加密视频
        // 本地播放功能依赖于DRM服务，添加本地播放功能则需要在此启动此服务
        startDRMServer();
        //点播SDK初始化
        InitializeManager.getInstance(this).initialize();
        // 初始化的时候可以根据不同的需求，选择保存的内容,然后在通过实现DWSdkStorage接口，把实现的类加入到这个类中
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // The preferences file is opened once, when the storage object is created, and is
            // shared by put and get.
            private SharedPreferences sp = DemoApplication.this.getApplicationContext().getSharedPreferences("mystorage", MODE_PRIVATE);
            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(key, value);
                // commit writes to disk synchronously before put returns.
                edit.commit();
            }

            @Override
            public String get(String key) {
                // Returns "" for keys that were never stored, never null.
                return sp.getString(key, "");
            }
        });
        ObjectBox.init(this);
        // The uid and key default to "" when not saved, and are passed unchanged to the download
        // manager together with DownloadManager.DOWNLOAD_PATH.
        String uid = PreferencesUtils.getString(this, Constant.VIDEO_USER_ID, "");
        String key = PreferencesUtils.getString(this, Constant.VIDEO_API_KEY, "");
        VodDownloadManager.getInstance().init(DemoApplication.getAppContext(), uid, key, DownloadManager.DOWNLOAD_PATH);
        // Reports the privacy consent as granted to MobSDK. Both callbacks only log.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                LogUtils.i("shareSdk init success");
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.e("shareSdk:"+throwable.getMessage());
            }
        });
    }

    /**
     * 踢下线
     */
    public void kickActivity() {
        Toast.makeText(this, "您当前账号已在其它设备登录，已被强制退出", Toast.LENGTH_SHORT).show();
        //在退出之前判断当前页面，做特殊处理 finish掉过程页面
        String topActivity = getTopActivity();
        switch (topActivity) {
            // A default placed before the cases is valid Java. Any listed class name falls through
            // to the shared finish below, and any other name does nothing here.
            default:
                break;
            case "com.bokecc.livemodule.LivePlayActivity":                          // CC直播
            case "com.bokecc.livemodule.ReplayPlayActivity":                        // CC回放
            case "com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity":         // 课程详情
            case "com.talrivel.saas.course96k.LocalVideoPlayActivity":               // 本地视频
            case "com.talrivel.saas.activity.DocDetailActivity":                     // 普通文档详情页
            case "com.talrivel.saas.v2.coursedetail.AudioPlayActivity":              // 音频播放页
            case "com.talrivel.saas.activity.WebPlaybackActivity":                   // H5页面播放录播
            case "com.bokecc.room.ui.view.activity.DirectionActivity":              // cc双师课堂
            case "com.bokecc.room.ui.view.activity.StudentRoomActivity":            // 双师课堂学生端
            case "com.bokecc.room.drag.view.activity.SaasStudentRoomActivity":      // 双师课堂学生端
                // Finishes the last tracked activity, which matches the screen named above only
                // when creation order matches stack order. Its onDestroy later triggers the
                // kick-out dialog.
                activityLinkedList.getLast().finish();
                break;
        }
        // Runs whether or not a screen was finished.
        logout();
    }

    /**
     * 获取当前页面包名类名信息
     */
    public String getTopActivity() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        // Asks for at most one task. tasks.get(0) below expects the list to hold at least one
        // entry.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo;
        runningTaskInfo = tasks.get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        return componentName.getClassName();
    }

    /**
     * clear用户标识
     */
    protected void logout() {
        // Arms the dialog in onActivityDestroyed, which then waits for the next activity to be
        // destroyed.
        isKickOut = true;
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        // The stored token and the static copy are both cleared, so a later onCreate also starts
        // logged out.
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        userLoginToken = "";
        //清除本地缓存
        File externalCacheDir = DemoApplication.getAppContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            FileUtil.deleteFolderFile(externalCacheDir.getAbsolutePath(), false);
        }
        //通知主页更新数据
        Message msg = new Message();
        // Subscribers to Message on the default EventBus receive this event. The what and arg1
        // pair is the only thing that tells it apart from other Message posts.
        msg.what = 27;
        msg.arg1 = 28;
        EventBus.getDefault().post(msg);
    }

    private void startDRMServer(){
        // The server is created only once. Later calls reuse it and call start again.
        if(drmServer == null){
            drmServer = new DRMServer();
            // Sets the number of retries when fetching playback information over the network
            // fails.
            drmServer.setRequestRetryCount(20);// 设置网络获取视频播放信息过程的失败重试次数
        }
        // If start fails, the error is only logged and drmServerPort keeps its previous value,
        // which is 0 if start never succeeded.
        try {
            drmServer.start();
            drmServerPort = drmServer.getPort();
        } catch (Exception e) {
            LogUtils.e("启动解密服务失败，请检查网络限制情况:"+e.getMessage());
        }
    }

    public DRMServer getDRMServer(){
        return drmServer;
    }

    /**
     * Returns 0 until startDRMServer has started the server successfully.
     */
    public int getDRMServerPort(){
        return drmServerPort;
    }

    /**
     * Initialises MobSDK, then builds one map of settings for each of the four share platforms.
     * Every value is a String, with Id and SortId set to the same number. ShareSDK receives the
     * whole list in a single call.
     */
    private void initShareSDK(){
        MobSDK.init(this);
        HashMap<String, Object> qzone = new HashMap<>();
        qzone.put("platformName", QZone.NAME);
        qzone.put("Id", "3");
        qzone.put("SortId", "3");
        qzone.put("AppId", "YOUR_QQ_APP_ID");
        qzone.put("AppKey", "YOUR_QQ_APP_KEY");
        qzone.put("ShareByAppClient", "true");
        qzone.put("Enable", "true");

        HashMap<String, Object> qq = new HashMap<>();
        qq.put("platformName", QQ.NAME);
        qq.put("Id", "7");
        qq.put("SortId", "7");
        qq.put("AppId", "YOUR_QQ_APP_ID");
        qq.put("AppKey", "YOUR_QQ_APP_KEY");
        qq.put("ShareByAppClient", "true");
        qq.put("Enable", "true");

        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("platformName", Wechat.NAME);
        wechat.put("Id", "4");
        wechat.put("SortId", "4");
        wechat.put("AppId", "YOUR_WECHAT_APP_ID");
        wechat.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        wechat.put("BypassApproval", "false");
        wechat.put("Enable", "true");

        HashMap<String, Object> wechatMoments = new HashMap<>();
        wechatMoments.put("platformName", WechatMoments.NAME);
        wechatMoments.put("Id", "5");
        wechatMoments.put("SortId", "5");
        wechatMoments.put("AppId", "YOUR_WECHAT_APP_ID");
        wechatMoments.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        wechatMoments.put("BypassApproval", "false");
        wechatMoments.put("Enable", "true");

        List<HashMap<String, Object>> platformList = new ArrayList<>();
        platformList.add(qzone);
        platformList.add(qq);
        platformList.add(wechat);
        platformList.add(wechatMoments);
        // The list order here is QZone, QQ, WeChat, WeChat Moments. Each platform's own SortId is
        // also passed in its map.
        ShareSDK.setPlatformDevInfos(platformList);
    }
}
