/*
 * Publishes a picture-text topic, to the whole community or to one of the user's classes (a class
 * screen passes its own, otherwise the user picks one of the classes joined). With a class the
 * topic gets one of the class's topic types and may be limited to the class for reading and for
 * comments. Title and text are required; the pictures (up to nine) are uploaded first and their
 * addresses sent with the topic. A published topic closes the screen and refreshes the lists
 * (TopicRefresh).
 */
package com.talrivel.saas.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.PublishTopicContract;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.presenter.PublishTopicPresenter;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.EditTextWithScrollView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

public class PublishTopicActivity extends BaseActivity<PublishTopicPresenter, PublishTopicEntity> implements PublishTopicContract.View {
    /**
     * Matched in onActivityResult to accept the picker's pictures.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * This limit is shown in the counter and enforced in publish.
     */
    private static final int MAX_CONTENT = 500;

    /** Set by PublishTopicActivity_ViewBinding; wordNum is the back button. */
    ImageView wordNum;
    TextView contentWordNum;
    TextView submit;
    EditTextWithScrollView inputTitle;
    EditTextWithScrollView inputContent;
    TextView type;
    TextView power;
    TextView comment;
    ImageView addImg;
    LinearLayout classroomSelect;
    TextView classroomSelected;
    BGASortableNinePhotoLayout putTopicImgSet;

    /** "0" publishes to the whole community. */
    private String classId = "0";
    /**
     * Empty until a type is picked, and cleared whenever the class changes, since the types belong
     * to one class.
     */
    private String typeId = "";
    /** 1 everyone, 2 the class only. */
    private int lookPermission = 1;
    /**
     * Takes the same values as lookPermission.
     */
    private int replyPermission = 1;
    /**
     * Types of the current class from the last setClassesTopicType reply; while the list is empty,
     * the type picker only shows a toast.
     */
    private List<TopicTypeEntity.EntityBean> types = new ArrayList<>();

    /** Opens the screen for one class (classId and name shown, not changeable). */
    public static void start(Context context, String classId, String className) {
        Intent intent = new Intent(context, PublishTopicActivity.class);
        intent.putExtra(Constant.CLASS_ID_KEY, classId);
        intent.putExtra("CLASS_NAME", className);
        context.startActivity(intent);
    }

    @Override
    public PublishTopicPresenter getPresenter() {
        return new PublishTopicPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // A non-empty CLASS_ID_KEY extra fixes the class and never attaches the selector's
        // listener, so the class cannot change; otherwise a tap fetches the classes the user has
        // joined.
        String fixedClass = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        if (!TextUtils.isEmpty(fixedClass)) {
            classId = fixedClass;
            classroomSelected.setText(getIntent().getStringExtra("CLASS_NAME"));
        } else {
            classroomSelect.setOnClickListener(v -> mPresenter.getJoinClass());
        }
        wordNum.setOnClickListener(v -> finish());
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters as typed, spaces included: for example, 120 characters show
                // "120/500".
                contentWordNum.setText(s.length() + "/" + MAX_CONTENT);
            }
        });
        type.setOnClickListener(v -> {
            if (types.isEmpty()) {
                showShortToast("该班级暂无话题分类");
                return;
            }
            String[] names = new String[types.size()];
            for (int i = 0; i < names.length; i++) names[i] = types.get(i).getName();
            new AlertDialog.Builder(this).setItems(names, (d, which) -> {
                // The type id is kept as a string because publishTopic takes strings.
                typeId = String.valueOf(types.get(which).getId());
                type.setText(names[which]);
            }).show();
        });
        power.setOnClickListener(v -> {
            // Toggles between 1 and 2 only once a class is chosen; while classId is "0" the tap
            // just shows 请先选择班级.
            if (classAllowsLimit()) {
                lookPermission = lookPermission == 1 ? 2 : 1;
                power.setText(lookPermission == 1 ? "所有人可见" : "仅本班可见");
            }
        });
        comment.setOnClickListener(v -> {
            if (classAllowsLimit()) {
                replyPermission = replyPermission == 1 ? 2 : 1;
                comment.setText(replyPermission == 1 ? "所有人可评论" : "仅本班可评论");
            }
        });
        addImg.setOnClickListener(v -> openGallery());
        putTopicImgSet.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
                openGallery();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                putTopicImgSet.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
            }
        });
        submit.setOnClickListener(v -> publish());
    }

    @Override
    protected void initData() {
        // Loads the types for the fixed class, or for "0" when no class was passed.
        mPresenter.getClassesTopicType(classId);
    }

    @Override
    public void setJoinClass(boolean isSuccess, String message, List<QuestionTagEntity.EntityBean> classes) {
        // A failed request shows the server's message; a successful one with no classes shows
        // 您还没有加入班级 and opens no dialog.
        if (!isSuccess || classes == null || classes.isEmpty()) {
            showShortToast(isSuccess ? "您还没有加入班级" : message);
            return;
        }
        // Row 0 is the community, so the class rows are shifted by one: tapping row 3 picks
        // classes.get(2).
        String[] names = new String[classes.size() + 1];
        names[0] = "社区（不选班级）";
        for (int i = 0; i < classes.size(); i++) names[i + 1] = classes.get(i).getName();
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            classId = which == 0 ? "0" : String.valueOf(classes.get(which - 1).getId());
            classroomSelected.setText(names[which]);
            // Changing the class drops the chosen type; the permissions go back to 1 only when the
            // community is chosen, and a switch between classes keeps them.
            typeId = "";
            type.setText("选择话题分类");
            if (which == 0) {
                lookPermission = replyPermission = 1;
                power.setText("所有人可见");
                comment.setText("所有人可评论");
            }
            // Types are fetched again for the new choice, including "0" for the community.
            mPresenter.getClassesTopicType(classId);
        }).show();
    }

    @Override
    public void setClassesTopicType(List<TopicTypeEntity.EntityBean> entity) {
        types = entity;
    }

    @Override
    public void updateImg(ImgEntity entity) {
        send(entity.getEntity() == null ? "" : TextUtils.join(",", entity.getEntity().values()));
    }

    @Override
    public void showDataSuccess(PublishTopicEntity data) {
        // Shows the server's message when there is one, and 发表成功 otherwise.
        showShortToast(TextUtils.isEmpty(data.getMessage()) ? "发表成功" : data.getMessage());
        EventBus.getDefault().post(new TopicRefresh());
        finish();
    }

    private boolean classAllowsLimit() {
        if ("0".equals(classId)) {
            showShortToast("请先选择班级");
            return false;
        }
        return true;
    }

    /**
     * The checks run in order: title, content, length, then pictures. The length check uses the
     * untrimmed text, so 501 characters are refused even if some are spaces. Without pictures the
     * topic is sent at once; with pictures only the upload runs here, and updateImg sends the
     * topic when the addresses come back.
     */
    private void publish() {
        if (TextUtils.isEmpty(inputTitle.getText().toString().trim())) {
            showShortToast("请输入标题");
        } else if (TextUtils.isEmpty(inputContent.getText().toString().trim())) {
            showShortToast("请输入内容");
        } else if (inputContent.getText().length() > MAX_CONTENT) {
            showShortToast("内容不能超过" + MAX_CONTENT + "字");
        } else if (putTopicImgSet.getData().isEmpty()) {
            send("");
        } else {
            ArrayList<File> files = new ArrayList<>();
            for (String path : putTopicImgSet.getData()) files.add(new File(path));
            mPresenter.updateImg(files);
        }
    }

    /**
     * Title and content are read again and trimmed when this runs, so after an upload the text
     * sent is what the fields hold at that moment.
     */
    private void send(String images) {
        // PublishTopicPresenter takes content, title, class, type, reply permission, pictures, look permission.
        mPresenter.publishTopic(inputContent.getText().toString().trim(), inputTitle.getText().toString().trim(), classId, typeId,
                String.valueOf(replyPermission), images, String.valueOf(lookPermission));
    }

    private void openGallery() {
        // Free slots left: with a limit of nine and nine pictures chosen, left is 0 and the picker
        // does not open.
        int left = putTopicImgSet.getMaxItemCount() - putTopicImgSet.getItemCount();
        if (left <= 0) {
            showShortToast("最多选择" + putTopicImgSet.getMaxItemCount() + "张图片");
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, dir, left, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is added to the grid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            putTopicImgSet.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        }
    }
}
