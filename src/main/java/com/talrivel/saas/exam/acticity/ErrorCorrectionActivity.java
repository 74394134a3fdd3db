/*
 * Builds the screen where a user reports an error in an exam question, with a text description and
 * up to four images. Tapping the plus tile checks storage and camera permissions and opens the
 * photo picker. Picked paths are appended to the sortable nine-photo grid. On submit with both
 * images and a description, each image is compressed into `files`. Once every image is done, the
 * presenter uploads them and calls back `updateImg`, which joins the returned URLs and sends the
 * correction. Otherwise the correction is sent as text only. `applyResult` ends the flow by
 * resetting state and finishing.
 */
package com.talrivel.saas.exam.acticity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.contract.ErrorCorrectionContract;
import com.talrivel.saas.exam.presenter.ErrorCorrectionPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.KeyBoardUtils;
import com.talrivel.saas.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Read once in initData, defaulting to 0 when the intent has no extra, and always sent to the
     * presenter as a string.
     */
    private int questionId;
    /**
     * Left non-private so ErrorCorrectionActivity_ViewBinding can assign these views and clear
     * them on unbind.
     */
    EditText errorCorrectionDescribe;
    BGASortableNinePhotoLayout errorCorrectionImgSet;
    EditText errorCorrectionUserNum;
    private ErrorCorrectionPresenter errorCorrectionPresenter;
    /**
     * The permission code is matched only in the permission callbacks, while codes 1 and 2 below
     * are matched only in onActivityResult, so sharing the value 1 does not mix the two channels.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Compressed outputs in completion order; a new list is created on every picker result and submit, and
     * its size is compared with the grid's image count to detect that all compressions have
     * finished.
     */
    private ArrayList<File> files;
    /**
     * Set only when submit starts compression and cleared in applyResult, so compression callbacks
     * upload only as part of a submit.
     */
    private boolean isClickPhoto;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_correction_stateView);
    }

    @Override
    public ErrorCorrectionPresenter getPresenter() {
        // Each call builds a new presenter and replaces the field that initView, the submit path
        // and the callbacks all use.
        errorCorrectionPresenter = new ErrorCorrectionPresenter(this);
        return errorCorrectionPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void initView() {
        // Relies on getPresenter having already filled errorCorrectionPresenter; otherwise this
        // line would throw.
        errorCorrectionPresenter.attachView(this, this);
        // 设置拖拽排序控件的代理
        errorCorrectionImgSet.setMaxItemCount(4);
        errorCorrectionImgSet.setEditable(true);
        errorCorrectionImgSet.setPlusEnable(true);
        errorCorrectionImgSet.setSortable(true);
        errorCorrectionImgSet.setDelegate(this);
    }

    @Override
    protected void initData() {

        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0);

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void applyResult() {
        showShortToast("成功提交");
        KeyBoardUtils.closeSoftInputKeyboard(this);
        // Cleared along with `files` so no late compression callback can trigger another upload
        // before the screen closes.
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }

        finish();
    }


    /**
     * EasyPermissions calls this method again once the permissions for request code 1 are granted,
     * which is why onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 4, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick starts a fresh `files` list and appends the chosen paths to the grid,
        // keeping images already there.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            ArrayList<String> urls = BGAPhotoPickerActivity.getSelectedImages(data);
            errorCorrectionImgSet.addMoreData(urls);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // Returning from preview replaces the grid's whole list with what the preview reports
            // as selected.
            errorCorrectionImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    /**
     * Luban compresses each path asynchronously into getPath(), leaving files below the ignoreBy
     * threshold of 100 uncompressed. onSuccess fires once per image.
     */
    private void compressWithLs(List<String> str) {
        Luban.with(this)
                .load(str)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                files.add(file);
                // Example: with three images in the grid, the third success brings `files` to size
                // 3, which equals getData().size(), so the upload starts once.
                if (files.size() == errorCorrectionImgSet.getData().size()) {
                    if (isClickPhoto) {
                        errorCorrectionPresenter.updateImg(files);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed image is only toasted and never added to `files`, so the count cannot
                // reach the grid size and no upload follows.
                ToastUtil.showShort("图片出错了~" + ",错误信息:" + e.getLocalizedMessage());
            }
        }).launch();
    }

    /**
     * mkdirs creates the directory chain when it is missing; the path is returned whether or not
     * creation succeeded.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/268pic/image";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * Called by the binding's debounced click listeners for the back and submit views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_error_question_btn:
                List<String> strings = errorCorrectionImgSet.getData();
                // Both conditions are needed for the image path. An empty grid or an empty
                // description sends a text-only correction with null images, even if images were
                // picked.
                if (strings.size() > 0 && !TextUtils.isEmpty(errorCorrectionDescribe.getText().toString())) {
                    // Must be set before compression starts, because onSuccess checks it when the
                    // last image finishes.
                    isClickPhoto = true;
                    files = new ArrayList<>();
                    compressWithLs(strings);
                } else {
                    errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), null);
                }
                break;
            case R.id.put_question_back:
                finish();
                break;
        }
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
        StringBuilder builder = new StringBuilder(new String());
        for (Map.Entry<String, String> entry : imgEntity.getEntity().entrySet()) {
            Log.i("wtf", "题目纠错图片上传成功：" + "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // Values are joined with commas. For example, entries 1→a then 2→b, in the map's
            // iteration order, give "a,b".
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(entry.getValue());
        }
        errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), builder.toString());
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus tile always goes through the permission check before opening the picker.
        choicePhotoWrapper();
    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        errorCorrectionImgSet.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens preview at the tapped position, passing the grid's list as both the full and the
        // selected set; the result returns under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, errorCorrectionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials of the photo-picker request show a message.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了获取图片需要的相关权限!");
        }

    }
}
