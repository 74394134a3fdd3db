/*
 * Collects a real name and ID card number, has CertificatePresenter check them, and then either
 * closes with a posted event or goes on to a camera-based face check. initData attaches the view
 * and loads the user info into userEntity, which the face check needs. confirmClick starts the
 * check, and applyResult is the callback that decides what comes next. When Address.kOpenCheckFace
 * is on and the "needCheckFace" intent extra is 1, the typed values are copied onto userEntity and
 * the flow goes through requestCamera to startFaceService. Otherwise a Message with what = 1001 is
 * posted on EventBus and the activity finishes.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.CertificateContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.CertificatePresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CertificateActivity extends BaseActivity<CertificatePresenter, PublicEntity> implements CertificateContract.View {

    private static final int REQUEST_CODE_PERMISSION_CAMERA = 10001;
    EditText nameText;
    EditText cardNoText;
    private CertificatePresenter certificatePresenter;
    private PublicEntity userEntity;
    /**
     * One Message instance is reused, and its what is set to 1001 before each post.
     */
    private Message message;
    /**
     * Stays 0 unless applyResult reads the intent extra; only the value 1 leads to the face check.
     */
    private int needCheckFace = 0;//是否需要进行人脸识别

    @Override
    protected View injectTarget() {
        return findViewById(R.id.certificate_stateView);
    }

    @Override
    protected void initData() {
        // Created before the presenter is asked for anything, so later callbacks never see a null
        // message.
        message = new Message();
        // The view must be attached before getUserInfo, or the result has nowhere to be delivered.
        certificatePresenter.attachView(this, this);
        certificatePresenter.getUserInfo();
    }

    @Override
    public CertificatePresenter getPresenter() {
        // Also stores the instance in certificatePresenter, which initData and the click handlers
        // use, so this must run before initData.
        certificatePresenter = new CertificatePresenter(this);
        return certificatePresenter;
    }

    @Override
    public void showUserInfo(PublicEntity entity) {
        // Stays null until this callback runs; startFaceService checks it and reloads instead of
        // verifying.
        this.userEntity = entity;
    }

    public void confirmClick() {
        // 隐藏软键盘
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                0);
        // The card number is passed first and the name second.
        certificatePresenter.checkVertifyResult(cardNoText.getText().toString(), nameText.getText().toString());
    }

    public void cancelClick() {
        finish();
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CAMERA)
    public void requestCamera() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage and camera are both required. If they are already held, verification starts now;
        // if not, the request's grant re-enters this method through the annotation.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经申请过权限，做想做的事
            startFaceService();
        } else {
            // 没有申请过权限，现在去申请
            /**
             *@param host：Activity or Fragment
             *@param rationale：权限弹窗上的提示语。
             *@param requestCode: 请求码。
             *@param perms：需要申请的权限列表。
             */
            EasyPermissions.requestPermissions(this, "人脸识别需要以下权限:\n\n1.访问您的拍照功能", REQUEST_CODE_PERMISSION_CAMERA, perms);
        }
    }

    private void startFaceService() {
        // Without loaded user info, only a reload is triggered, and the user has to start the
        // check again.
        if (null != userEntity) {
            new WbCloudFaceVerifyHelper(this) {
                @Override
                protected void onResponse(String response) {
                    message.what = 1001;
                    EventBus.getDefault().post(message);
                    CertificateActivity.this.finish();
                }

                @Override
                protected void onFailure(String msg) {
                    // A failure shows the helper's message and still closes the activity, so the
                    // user leaves this screen either way.
                    Toast.makeText(CertificateActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                    CertificateActivity.this.finish();
                }
            }.checkFaceVerify(false, false);
        } else {
            certificatePresenter.getUserInfo();
        }
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void applyResult() {
        if (Address.kOpenCheckFace) {
            //需要人脸识别
            needCheckFace = getIntent().getIntExtra("needCheckFace", 0);
            if (needCheckFace == 1) {
                // If user info never loaded, the typed values are not stored, but requestCamera
                // still runs.
                if (userEntity != null) {
                    // Stores the name and number that just passed the check on the cached user
                    // before verification starts.
                    userEntity.getEntity().setRealName(nameText.getText().toString());
                    userEntity.getEntity().setIdCardNo(cardNoText.getText().toString());
                }
                //调用拍摄照片
                requestCamera();
            } else {
                message.what = 1001;
                EventBus.getDefault().post(message);
                finish();
            }
        } else {
            // With the switch off, the result is the same as needCheckFace not being 1: post the
            // event and close.
            message.what = 1001;
            EventBus.getDefault().post(message);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void reloadActivity() {}
}
