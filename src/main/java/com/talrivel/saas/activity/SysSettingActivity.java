/*
 * Settings screen: it shows login state, version, the wifi-only preference and cache size, and
 * onViewClicked sends each row's click to a dialog, another screen or the presenter.
 * SettingPresenter checks for updates and answers through versionChecked, which shows a badge and
 * an update dialog. A log-upload listener is added to the LogUploadUtils instance in initView and
 * removed in onDestroy. Its callback hides the loading view that was shown when the upload
 * started. Logging out clears the stored session and posts EventBus events before closing.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettingContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.presenter.SettingPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.LogUploadUtils;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.VersionUtils;
import com.talrivel.saas.widget.UpdateDialog;
import com.talrivel.saas.widget.UsualDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SysSettingActivity extends BaseActivity<SettingPresenter, SettingEntity> implements SettingContract.View {
    TextView cacheSize;
    CheckBox wifiOnly;
    ImageView hasNewVersion;
    TextView versionName;
    TextView loginOut;
    View sysAboutUsLine;
    TextView sysAboutBtn;
    View sysPlatformSwitchLine;
    TextView switchPlatformBtn;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_setting_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        // The listener uses this screen's views, so it is added here and removed in onDestroy to
        // limit it to the screen's lifetime.
        LogUploadUtils.getInstance().addOnUploadListener(uploadListener);
        mPresenter.attachView(this, this);
        // 判断是否登录
        long userId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        // The logout button is shown only when the stored user id differs from the default id,
        // which is the value logout writes back.
        if (userId == Constant.USERDEFAULTID) {
            loginOut.setVisibility(View.GONE);
        } else {
            loginOut.setVisibility(View.VISIBLE);
        }
        //显示版本名称
        versionName.setText(String.format("当前版本：%s", VersionUtils.getVersionName()));
        //恢复设置项
        wifiOnly.setChecked(PreferencesUtils.getBoolean(this,Constant.ONLY_WIFI));
        //获取缓存大小
        try {
            // If measuring the cache fails, the error is only printed and the label keeps whatever
            // text it had.
            cacheSize.setText(FileUtil.FormetFileSize(FileUtil.getFolderSize(getCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The about row is always shown and the platform-switch row is always hidden on this
        // screen.
        sysAboutUsLine.setVisibility(View.VISIBLE);
        sysAboutBtn.setVisibility(View.VISIBLE);
        sysPlatformSwitchLine.setVisibility(View.GONE);
        switchPlatformBtn.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Passing false keeps this check quiet: when the app is already current, versionChecked
        // shows no toast.
        mPresenter.checkVersion(false);
    }

    @Override
    public void versionChecked(boolean hasNew, String version, String url, boolean isForce, boolean hint) {
        if (hasNew) {
            hasNewVersion.setVisibility(View.VISIBLE);
            // When the user taps update, UpdateService is started with the download address in the
            // downloadUrl extra.
            UpdateDialog updateDialog = UpdateDialog.create(version, false);
            updateDialog.setOnUpdateListener(() -> {
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("downloadUrl", url);
                startService(intent);
            });
            updateDialog.show(getSupportFragmentManager(), "UpdateDialog");
        } else {
            hasNewVersion.setVisibility(View.GONE);
            // The "already latest" toast appears only for checks started with true, which is the
            // version-check row.
            if (hint) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void reloadActivity() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_setting_back:
                finish();
                break;
            case R.id.sys_setting_platform_switch:
                UsualDialog switchPlatform = new UsualDialog();
                switchPlatform.setMessage("确定要切换当前平台吗？\n选择切换后将退出当前登录!");
                switchPlatform.setOnNegativeClickListener("取消", null);
                // Confirming opens ScannerSelectionPlatformActivity; cancelling only closes the
                // dialog.
                switchPlatform.setOnPositiveClickListener("确定", () -> startActivity(ScannerSelectionPlatformActivity.class));
                switchPlatform.setPositiveColor(R.color.main_color);
                switchPlatform.show(getSupportFragmentManager(), "UsualDialog");
                break;
            case R.id.sys_setting_wifi_download_only:
                // The checkbox's current state is saved as the ONLY_WIFI preference. setChecked
                // repeats the same state, so the box stays as it is.
                if (wifiOnly.isChecked()) {
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI,true);
                    wifiOnly.setChecked(true);
                } else {
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI,false);
                    wifiOnly.setChecked(false);
                }
                break;
            case R.id.sys_setting_about_us:
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_setting_version_check:
                // Passing true makes versionChecked show a toast when no update exists.
                mPresenter.checkVersion(true);
                break;
            case R.id.sys_setting_cache_clear:
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("确定清除缓存吗?");
                usualDialog.setNegativeColor(R.color.main_color);
                usualDialog.setOnNegativeClickListener("否", null);
                usualDialog.setPositiveColor(R.color.col_999999);
                usualDialog.setOnPositiveClickListener("是", () -> {
                    // Deletes under the app cache directory and blanks the size label instead of
                    // measuring the cache again.
                    FileUtil.deleteFolderFile(getCacheDir().getAbsolutePath(), true);
                    cacheSize.setText("");
                });
                usualDialog.show(getSupportFragmentManager(), "ClearCacheDialog");
                break;
            case R.id.sys_setting_user_privacy:// 查看隐私政策
                // Opens the same ProtocolActivity as the user-agreement row; the only difference
                // is the isPrivacy extra set to true.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
                break;
            case R.id.sys_setting_user_policy:// 查看用户协议
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.sys_setting_account_clear:
                DeleteAccountActivity.start(this);
                break;
            case R.id.sys_setting_login_out:
                UsualDialog loginOutDialog = new UsualDialog();
                loginOutDialog.setMessage("确定要退出吗?");
                loginOutDialog.setNegativeColor(R.color.main_color);
                loginOutDialog.setOnNegativeClickListener("取消", null);
                loginOutDialog.setPositiveColor(R.color.col_999999);
                // Resets the stored user id to the signed-out default and empties the token, real
                // name and ID number. It also sets currentTime to zero, clears the in-memory token
                // and deletes files in the external cache. It then posts a Message and a
                // LoginEvent on EventBus for other screens and closes this one.
                loginOutDialog.setOnPositiveClickListener("确定", () -> {
                    //恢复登陆状态
                    PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
                    PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
                    PreferencesUtils.putString(this, Constant.REAL_NAME, "");
                    PreferencesUtils.putString(this, Constant.ID_NO, "");
                    PreferencesUtils.putLong(this, "currentTime", 0L);
                    DemoApplication.userLoginToken = "";
                    FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
                    Message message = new Message();
                    message.what = 27;
                    message.arg1 = 28;
                    EventBus.getDefault().post(message);
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                });
                loginOutDialog.show(getSupportFragmentManager(), "ExitDialog");
                break;
            case R.id.sys_setting_log_upload:
                // Only the log file at this fixed path under the app's external files directory
                // can be uploaded. When that file does not exist, a toast says there is no log.
                File file = new File(getExternalFilesDir("") + File.separator + "Documents" + File.separator + "bokecc_log" + File.separator + "bokecc_sdk.log");
                if (file.exists()) {
                    UsualDialog uploadDialog = new UsualDialog();
                    uploadDialog.setMessage("日志仅包含程序运行过程中出现的异常信息，无任何用户隐私信息。");
                    uploadDialog.setPositiveColor(R.color.main_color);
                    uploadDialog.setOnNegativeClickListener("取消", null);
                    uploadDialog.setOnPositiveClickListener("上报", () -> {
                        // The loading view stays visible until uploadListener calls
                        // showContentView.
                        showLoadingView();
                        LogUploadUtils.getInstance().uploadLog(file);
                    });
                    uploadDialog.show(getSupportFragmentManager(), "UploadDialog");
                } else {
                    Toast.makeText(context, "暂无异常日志", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the listener is not called back after the
        // screen is destroyed.
        LogUploadUtils.getInstance().removeOnUploadListener(uploadListener);
    }

    /**
     * Called by LogUploadUtils when an upload finishes. On success the local log file is deleted,
     * so the same log is not offered again; if the delete fails, this is only logged. On failure
     * the returned message is shown.
     */
    private final LogUploadUtils.OnUploadListener uploadListener = (success, msg, file) -> {
        showContentView();
        if (success) {
            if (file.delete()) {
                LogUtils.i("日志上报成功，本地已删除");
            } else {
                LogUtils.e("日志上报成功，本地删除失败");
            }
            Toast.makeText(context, "上报成功，感谢您的支持", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    };

}
