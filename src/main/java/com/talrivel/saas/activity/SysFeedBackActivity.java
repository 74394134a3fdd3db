/*
 * Collects feedback text, an optional contact number and up to four photos, then sends them
 * through SysFeedBackPresenter. Photos are added in a picker or edited in a preview screen, and
 * their results come back in onActivityResult. max_select_number tracks how many more photos the
 * picker may allow. On submit, feedback without photos goes straight to submitFeedback. With
 * photos, each one is compressed, all are passed to upLoadImage, and imageUploaded joins the
 * returned values and calls submitFeedback. feedbackSubmit closes the screen on success.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SysFeedBackContract;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCartEvent;
import com.talrivel.saas.presenter.SysFeedBackPresenter;
import com.talrivel.saas.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity>
        implements SysFeedBackContract.View {


    EditText sysFeedbackEdit;
    EditText sysFeedbackUserNum;
    BGASortableNinePhotoLayout feedbackImages;
    /**
     * The request codes tell onActivityResult whether a result came from the preview screen (2) or
     * the picker (1).
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Counts the photos the picker may still add. It starts at 4, drops by the number picked and
     * rises by one on each delete. For example, picking 3 and then deleting 1 leaves 2.
     */
    private int max_select_number = 4;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feed_back;
    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        return new SysFeedBackPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_feed_back_state_view);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // Attaches the presenter to this screen, so its results come back through imageUploaded
        // and feedbackSubmit.
        mPresenter.attachView(this, this);
        //九宫图片
        feedbackImages.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // Storage and camera permissions are requested each time the add cell is tapped.
                // The gallery opens only when all of them are granted; otherwise a toast asks for
                // them.
                RxPermissions rxPermissions = new RxPermissions(SysFeedBackActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).subscribe(granted -> {
                    if (granted) {
                        openGallery();
                    } else {
                        // Oups permission denied
                        Toast.makeText(context, "需要授权相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removing a photo frees one slot, which the next picker session gets as its
                // limit.
                feedbackImages.removeItem(position);
                max_select_number++;
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Opens the preview on the tapped photo, passing the current list as both all
                // images and selected images. Its result replaces the list under
                // REQUEST_CODE_PHOTO_PREVIEW.
                startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(SysFeedBackActivity.this,
                        feedbackImages.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
            }
        });

    }

    @Override
    public void imageUploaded(boolean succeed, String message, ImgEntity imgEntity) {
        // Joins the map's values into one comma-separated string. The entry with key "1" is
        // appended without a comma and every other entry with a leading comma, so {1=a, 2=b} gives
        // a,b. The order is the map's iteration order.
        if (succeed) {
            StringBuilder stringBuilder = new StringBuilder("");
            Iterator<Map.Entry<String, String>> iterator = imgEntity.getEntity().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                if (next.getKey().equals("1")) {
                    stringBuilder.append(next.getValue());
                } else {
                    stringBuilder.append(",").append(next.getValue());
                }
            }

            // Text and contact number are read again here, after the upload, so edits made during
            // the upload are sent. An empty contact number is sent as null.
            String feedback = sysFeedbackEdit.getText().toString().trim();
            String userNum = sysFeedbackUserNum.getText().toString().trim();

            mPresenter.submitFeedback(feedback, TextUtils.isEmpty(userNum) ? null : userNum, stringBuilder.toString());
        } else {
            // On a failed upload only the message is shown, and no feedback is submitted.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void feedbackSubmit(boolean succeed, String hint) {
        if (succeed) {
            // On success a RefreshCartEvent with false is posted and the screen closes. The hint
            // toast is shown whether or not the submit succeeded.
            EventBus.getDefault().post(new RefreshCartEvent(false));
            finish();
        }
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are appended and the remaining count drops by their number. For example, 4
        // slots minus 2 picked leaves 2.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
            feedbackImages.addMoreData(selectedImages);
            max_select_number -= selectedImages.size();
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            max_select_number = 4;
            max_select_number -= selectedImages.size();
            feedbackImages.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }


    }

    /**
     * Handles the back view and the submit button; both are wired to this method by
     * SysFeedBackActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_feed_back:
                finish();
                break;
            case R.id.sys_feed_back_btn:
                String feedback = sysFeedbackEdit.getText().toString().trim();
                String userNum = sysFeedbackUserNum.getText().toString().trim();
                // Feedback text is required. Without it a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(feedback)) {
                    Toast.makeText(context, "请输入反馈意见", Toast.LENGTH_SHORT).show();
                    break;
                }

                // With no photos the feedback is sent at once, with a null contact number when
                // that field is empty.
                if (feedbackImages.getData() == null || feedbackImages.getData().isEmpty()) {
                    if (TextUtils.isEmpty(userNum)) {
                        mPresenter.submitFeedback(feedback, null, null);
                    } else {
                        mPresenter.submitFeedback(feedback, userNum, null);
                    }
                    return;
                }

                // Compressed files arrive one callback at a time, and the upload starts only when
                // their count equals the photo count. If any compression fails, onError shows a
                // toast and that count is never reached.
                List<File> compressImages = new ArrayList<>();

                // Luban skips compression for files under 100 KB and writes its output to the
                // directory returned by getPath.
                Luban.with(this)
                        .load(feedbackImages.getData())
                        .ignoreBy(100)
                        .setTargetDir(getPath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                compressImages.add(file);
                                if (compressImages.size() == feedbackImages.getData().size()) {
                                    mPresenter.upLoadImage(compressImages);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShort("图片压缩失败:" + e.getLocalizedMessage());
                            }
                        }).launch();
                break;
        }
    }


    /**
     * 打开相册
     */
    private void openGallery() {
        // The picker gets max_select_number as its limit, which keeps the grid at no more than
        // four photos in total.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir,
                max_select_number, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * Builds the output path under external storage and creates the directories when they are
     * absent. The path is returned whether or not mkdirs created anything.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/268pic/image";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    protected void reloadActivity() {

    }
}
