/*
 * Shows and edits the user's profile screen. The presenter loads the profile and calls
 * setUserInfo, which fills the labels and caches the nickname, mobile, email, signature and three
 * flags that decide what later taps do. Single-field edits open UpdateUserInfoActivity and come
 * back as EventBus events that patch the cached values and labels. A new avatar goes through a
 * permission request, the photo picker, Luban compression, a square crop and the presenter's
 * upload, whose result arrives in avatarUpdated. The cached flags gate the birthday, real-name and
 * face-check actions, and a face check requires real-name certification first.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.UpdateUserInfoEvent;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.presenter.PersonalCenterPresenter;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.CertificatePopView;
import com.talrivel.saas.widget.ChangeGenderDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, UserInfoEntity> implements PersonalCenterContract.View {
    /**
     * PersonalCenterActivity_ViewBinding assigns these views and sets them back to null in its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.personal_center_avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.personal_user_nickname)
    TextView nickNameTv;
    @BindView(R.id.personal_center_certification)
    TextView certificationState;
    @BindView(R.id.personal_center_face_layout)
    LinearLayout checkFaceLayout;
    @BindView(R.id.personal_checkface)
    TextView checkFaceState;
    @BindView(R.id.personal_center_name)
    TextView realNameTv;
    @BindView(R.id.personal_center_gender)
    TextView genderTv;
    @BindView(R.id.personal_center_birthday)
    TextView birthdayTv;
    @BindView(R.id.personal_center_mobile)
    TextView mobilePhoneTv;
    @BindView(R.id.personal_center_email)
    TextView emailAddressTv;
    @BindView(R.id.personal_center_sign)
    TextView userSignTv;

    /**
     * These are the last known values. The editor screens open with the current text, and the
     * mobile and email taps use them to choose between the add code and the change code; empty
     * means unset.
     */
    private String nickName = "";
    private String mobilePhone = "";
    private String emailAddress = "";
    private String userSign = "";
    /**
     * birthdayReady blocks the date picker once a birthday exists, and certificationReady and
     * faceCheckReady stop repeat certification and face checks. All three start false and are set
     * from the server in setUserInfo.
     */
    private boolean birthdayReady = false;
    private boolean certificationReady = false;
    private boolean faceCheckReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    protected View injectTarget() {
        // Gives the base class the content container, not the whole window, as its target view.
        return findViewById(R.id.personal_center_content);
    }

    @Override
    protected void initView() {
        super.initView();
        // Attaching lets the presenter call setUserInfo and the update callbacks back on this
        // activity, and every later mPresenter call relies on it.
        mPresenter.attachView(this, this);
        // When Address.kOpenCheckFace is off, the whole face-check row is hidden, which also
        // removes its click path into checkRealFace.
        if (Address.kOpenCheckFace) {
            checkFaceLayout.setVisibility(View.VISIBLE);
        } else {
            checkFaceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The first load fetches the full profile, and the result comes back through setUserInfo.
        mPresenter.getUserInfo();
    }

    @Override
    protected void reloadActivity() {
        // A reload repeats the same fetch as initData.
        mPresenter.getUserInfo();
    }

    @Override
    public void setUserInfo(UserInfoEntity.EntityBean entity) {
        // The caches are refreshed before the labels, so taps after a reload act on the latest
        // server values.
        nickName = entity.getNickname();
        mobilePhone = entity.getMobile();
        emailAddress = entity.getEmail();
        userSign = entity.getUserInfo();
        // Only the value 1 counts as verified or face-checked; any other number leaves the flag
        // false.
        certificationReady = entity.getIsVerified() == 1;
        faceCheckReady = entity.getFaceAuthIsabalible() == 1;
        birthdayReady = !TextUtils.isEmpty(entity.getBirthday());
        avatar.setImageURI(entity.getAvatar());
        nickNameTv.setText(entity.getNickname());
        // Empty fields fall back to placeholder text instead of a blank label. An empty real name
        // shows the same not-verified text as certificationState.
        if (!TextUtils.isEmpty(entity.getRealName())) {
            realNameTv.setText(entity.getRealName());
        } else {
            realNameTv.setText("未实名");
        }
        if (entity.getIsVerified() == 1) {
            certificationState.setText("已实名");
        } else {
            certificationState.setText("未实名");
        }
        if (entity.getFaceAuthIsabalible() == 1) {
            checkFaceState.setText("已核身");
        } else {
            checkFaceState.setText("未核身");
        }
        // Gender code 1 shows the male label, 2 the female label, and any other value the "secret"
        // label.
        switch (entity.getGender()) {
            case 1:
                genderTv.setText("男");
                break;
            case 2:
                genderTv.setText("女");
                break;
            default:
                genderTv.setText("保密");
                break;
        }
        if (!TextUtils.isEmpty(entity.getBirthday())) {
            // Only the first ten characters of the server birthday are shown.
            String birthday = entity.getBirthday().substring(0, 10);
            birthdayTv.setText(birthday);
        } else {
            birthdayTv.setText("填写生日有惊喜哦");
        }
        if (!TextUtils.isEmpty(entity.getMobile())) {
            mobilePhoneTv.setText(mobilePhone);
        } else {
            mobilePhoneTv.setText("未绑定");
        }
        if (!TextUtils.isEmpty(entity.getEmail())) {
            emailAddressTv.setText(entity.getEmail());
        } else {
            emailAddressTv.setText("未绑定");
        }
        if (!TextUtils.isEmpty(entity.getUserInfo())) {
            userSignTv.setText(entity.getUserInfo());
        } else {
            userSignTv.setText("这个人很懒，什么也没有留下~");
        }
    }

    @Override
    public void avatarUpdated(boolean isSuccess, String message, String avatar) {
        if (isSuccess) {
            // On success the new URL is stored in preferences under Constant.USER_HEAD_URL as well
            // as shown. The server message is toasted whatever the outcome.
            PreferencesUtils.putString(this, Constant.USER_HEAD_URL, avatar);
            this.avatar.setImageURI(avatar);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void genderUpdated(boolean isSuccess, String message, String gender) {
        if (isSuccess) {
            genderTv.setText(gender);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void birthdayUpdated(boolean isSuccess, String message, String birthday) {
        if (isSuccess) {
            birthdayTv.setText(birthday);
            // Setting the flag here makes the next birthday tap show the no-second-change toast
            // without waiting for a reload.
            birthdayReady = true;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeUserInfoMsg(Message message) {
        // Only messages whose what equals 1001 trigger a full profile refetch; any other Message
        // is ignored.
        if (message.what == 1001) {
            mPresenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(UpdateUserInfoEvent event) {
        // The type codes match those passed to UpdateUserInfoActivity.start in onViewClicked: 1 is
        // the nickname, 3 the signature, 4 and 5 add or change the mobile, and 6 and 7 add or
        // change the email. Code 2, the password change, has no case, so its events change nothing
        // here. The nickname is also written to preferences under Constant.USER_NAME.
        switch (event.getType()) {
            case 1:
                nickName = event.getInfo();
                nickNameTv.setText(event.getInfo());
                PreferencesUtils.putString(this, Constant.USER_NAME, event.getInfo());
                break;
            case 4:
            case 5:
                mobilePhone = event.getInfo();
                mobilePhoneTv.setText(event.getInfo());
                break;
            case 6:
            case 7:
                emailAddress = event.getInfo();
                emailAddressTv.setText(event.getInfo());
                break;
            case 3:
                userSign = event.getInfo();
                userSignTv.setText(event.getInfo());
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.personal_center_back, R.id.personal_center_avatar_layout, R.id.personal_center_nickname_layout, R.id.personal_center_face_layout, R.id.personal_center_certificate_layout, R.id.personal_center_change_pwd, R.id.personal_center_studies,
            R.id.personal_center_address_layout, R.id.personal_center_gender_layout, R.id.personal_center_birthday_layout, R.id.personal_center_mobile_layout, R.id.personal_center_email_layout, R.id.personal_center_sign_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_center_back:
                finish();
                break;
            case R.id.personal_center_certificate_layout:
                showCertificateView();
                break;
            case R.id.personal_center_face_layout:
                checkRealFace();
                break;
            case R.id.personal_center_avatar_layout:
                selectAvatar();
                break;
            case R.id.personal_center_nickname_layout:
                // The nickname and signature editors get the current text along with their type
                // code; the password editor gets only its code.
                UpdateUserInfoActivity.start(this, nickName, 1);
                break;
            case R.id.personal_center_change_pwd:
                UpdateUserInfoActivity.start(this, 2);
                break;
            case R.id.personal_center_studies:
                startActivity(LearningActivity.class);
                break;
            case R.id.personal_center_address_layout:
                // The address page is a web page whose URL is Address.H5URL followed by
                // Address.ADDRESS_URL.
                WebFunctionActivity.start(this, Address.H5URL + Address.ADDRESS_URL, 0, false);
                break;
            case R.id.personal_center_gender_layout:
                ChangeGenderDialog dialog = new ChangeGenderDialog();
                // The dialog only reports the picked gender. The label changes later, when the
                // presenter answers through genderUpdated.
                dialog.setOnGenderChangedListener(gender -> mPresenter.updateGender(gender));
                dialog.show(getSupportFragmentManager(), "ChangeGenderDialog");
                break;
            case R.id.personal_center_birthday_layout:
                // A birthday may be set only once: after one exists, the picker is never opened.
                if (birthdayReady) {
                    Toast.makeText(this, "生日不可二次修改", Toast.LENGTH_SHORT)
                        .show();
                } else {
                    datePickerDialog();
                }
                break;
            case R.id.personal_center_mobile_layout:
                // An empty cached mobile opens the add flow (code 4) with no value; otherwise the
                // change flow (code 5) opens with the current number. Email follows the same
                // pattern with codes 6 and 7.
                if (TextUtils.isEmpty(mobilePhone)) {
                    UpdateUserInfoActivity.start(this, 4);
                } else {
                    UpdateUserInfoActivity.start(this, mobilePhone, 5);
                }
                break;
            case R.id.personal_center_email_layout:
                if (TextUtils.isEmpty(emailAddress)) {
                    UpdateUserInfoActivity.start(this, 6);
                } else {
                    UpdateUserInfoActivity.start(this, emailAddress, 7);
                }
                break;
            case R.id.personal_center_sign_layout:
                UpdateUserInfoActivity.start(this, userSign, 3);
                break;
        }
    }

    /** 请求相册选择后的返回码 */
    private final int AVATAR_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results arrive here in turn. First come the picker's images, which go to compression
        // and then cropping; then the crop result starts the upload. Results other than RESULT_OK
        // are ignored in both cases.
        if (resultCode == RESULT_OK && requestCode == AVATAR_IMAGE_REQUEST_CODE) {
            //照片选择界面返回的相册
            List<String> images = BGAPhotoPickerActivity.getSelectedImages(data);
            compressImage(images);
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            String imageName = Crop.getOutput(data).toString()
                    .replace("file://", "");
            File file = new File(imageName);
            mPresenter.updateAvatar(file);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void datePickerDialog() {
        //获取当前年月日
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero based, so month index 2 is written as 3 when the date strings are
        // built below.
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(PersonalCenterActivity.this, (dPicker, selectYear, selectMonth, selectDay) -> {
            // Today and the picked day are parsed through the same pattern, so the comparison
            // ignores time of day. before() is strict, so picking today is rejected with the
            // toast.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date currentDate = sdf.parse(year + "-" + (month + 1) + "-" + day);
                Date selectDate = sdf.parse(selectYear + "-" + (selectMonth + 1) + "-" + selectDay);
                if (selectDate.before(currentDate)) {
                    // The sent string is unpadded: year Y, month index 2 and day 5 become "Y-3-5".
                    mPresenter.updateBirthday(selectYear + "-" + (selectMonth + 1) + "-" + selectDay);
                } else {
                    Toast.makeText(PersonalCenterActivity.this, "生日时间应在当前日期之前", Toast.LENGTH_SHORT)
                        .show();
                }
            } catch (Exception e) {
                // A parse failure only prints the stack trace; no update is sent and the user sees
                // nothing.
                e.printStackTrace();
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void showCertificateView() {
        // An already verified user only gets a toast. Otherwise a popup offers to open
        // CertificateActivity.
        if (certificationReady) {
            Toast.makeText(this.context, "您已实名，请不要重复操作", Toast.LENGTH_SHORT).show();
        } else {
            CertificatePopView popView = new CertificatePopView(this);
            popView.showPopupWindow();
            popView.setTitleString("您还未实名认证,请进行实名认证！");
            popView.setOnCertificateClickListener(() -> startActivity(CertificateActivity.class));
        }
    }

    private void checkRealFace() {
        // The checks run in order. An existing face check stops here, and a missing certification
        // sends the user to CertificateActivity with needCheckFace set to 1. Only a certified user
        // is asked for camera and storage permission before the face service starts.
        if (faceCheckReady) {
            Toast.makeText(this.context, "您已核身，请不要重复操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!certificationReady) {
            Intent intent = new Intent(this, CertificateActivity.class);
            intent.putExtra("needCheckFace", 1);
            startActivity(intent);
        } else {
            new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    startFaceService();
                } else {
                    //没有获取到权限
                    Toast.makeText(this, "人脸核身需要授权相关权限", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 启动人脸识别服务
     */
    private void startFaceService() {
        // The loading view stays up until one of the two callbacks restores the content view.
        showLoadingView();
        new WbCloudFaceVerifyHelper(this) {

            @Override
            protected void onResponse(String faceId) {
                showContentView();
                // On success the profile is fetched again, so faceCheckReady and the face label
                // come from the server rather than being set locally.
                mPresenter.getUserInfo();
            }

            @Override
            protected void onFailure(String error) {
                showContentView();
                // The helper's failure text is shown as it is.
                Toast.makeText(PersonalCenterActivity.this.context, error, Toast.LENGTH_SHORT).show();
            }
        }.checkFaceVerify(false, false);
    }

    /**
     * 压缩图片
     */
    private void compressImage(List<String> imagePaths) {
        // Each successfully compressed file starts a square crop whose output always goes to
        // avatar.jpg in the Downloads directory, so a new crop overwrites the previous one.
        Luban.with(this)
                .load(imagePaths)
                .ignoreBy(100)
                .setTargetDir(getLocalPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        final Uri croppedFile = Uri.parse("file://" + file.getAbsolutePath());
                        final Uri output = Uri
                                .fromFile(new File(getLocalPath(), "avatar.jpg"));
                        Crop.of(croppedFile, output).asSquare()
                                .start(PersonalCenterActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the flow with a toast; no crop or upload
                        // follows.
                        ToastUtil.showShort("图片出错了：" + e.getLocalizedMessage());
                    }
                }).launch();

    }

    /**
     * 用户选择头像
     */
    private void selectAvatar() {
        // The picker opens only if both camera and storage permission are granted; a denial shows
        // a toast and nothing else.
        new RxPermissions(PersonalCenterActivity.this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        // The picker gets a folder under external storage, and the request code
                        // constant is passed both inside the intent and to startActivityForResult.
                        startActivityForResult(BGAPhotoPickerActivity.newIntent(PersonalCenterActivity.this,
                                new File(Environment.getExternalStorageDirectory(), "/268pic/image"), AVATAR_IMAGE_REQUEST_CODE, null, false), AVATAR_IMAGE_REQUEST_CODE);
                    } else {
                        Toast.makeText(this, "修改头像需要授权相关权限", Toast.LENGTH_SHORT)
                            .show();
                    }
                });
    }

    /**
     * Public Downloads directory, used both as Luban's target folder and as the crop output
     * folder.
     */
    private String getLocalPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
    }
}
