package com.talrivel.saas.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.PublishTopicContract;
import com.talrivel.saas.community.presenter.PublishTopicPresenter;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.exam.view.SelectMediaDialog;
import com.talrivel.saas.widget.EditTextWithScrollView;
import com.talrivel.saas.widget.PreviewLocalVideoView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class PublishVideoTopicActivity extends BaseActivity<PublishTopicPresenter, PublishTopicEntity> implements PublishTopicContract.View, PreviewLocalVideoView.OnPlayerListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishVideoTopicActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.video_topic_input_title)
    EditTextWithScrollView inputTitle;
    @BindView(R.id.video_topic_input_content)
    EditTextWithScrollView inputContent;
    @BindView(R.id.add_video_preview)
    ImageView previewIv;
    @BindView(R.id.add_video_topic)
    ImageView addIv;
    @BindView(R.id.remove_video_topic)
    ImageView removeIv;
    @BindView(android.R.id.content)
    FrameLayout rootView;

    private String videoId = "";

    private String localPath = "";


    private PreviewLocalVideoView previewVideo = null;
    private boolean hasPreview = false;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.video_topic_root_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video_topic;
    }

    @Override
    public PublishTopicPresenter getPresenter() {
        return new PublishTopicPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        inputTitle.setFilters(new InputFilter[]{inputFilter});
        inputContent.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void videoTopicPublished(boolean result, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (result) {
            EventBus.getDefault().post(new TopicRefresh());
            finish();
        }
    }


    @OnClick({R.id.add_video_preview, R.id.add_video_topic, R.id.remove_video_topic, R.id.publish_video_back, R.id.submit_video_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_video_preview:
                addPreview(localPath);
                break;
            case R.id.add_video_topic:
                SelectMediaDialog dialog = new SelectMediaDialog();
                dialog.setMediaType(2);
                dialog.setOnSelectedListener((mediaType, filePath, videoId) -> {
                    if (mediaType == 2) {
                        this.videoId = videoId;
                        localPath = filePath.getAbsolutePath();
                        Glide.with(context).load(filePath.getAbsoluteFile()).into(previewIv);
                        previewIv.setVisibility(View.VISIBLE);
                        addIv.setVisibility(View.INVISIBLE);
                        removeIv.setVisibility(View.VISIBLE);
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectMediaDialog");
                break;
            case R.id.remove_video_topic:
                videoId = "";
                localPath = "";
                previewIv.setVisibility(View.INVISIBLE);
                addIv.setVisibility(View.VISIBLE);
                removeIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.publish_video_back:
                finish();
                break;
            case R.id.submit_video_topic:
                String title = inputTitle.getText().toString().trim();
                String content = inputContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showShortToast("标题不能为空");
                    break;
                }
                if (inputTitle.getText().toString().trim().length() < 5) {
                    showShortToast("标题不能少于5个字符");
                    break;
                }
                if (TextUtils.isEmpty(content)) {
                    showShortToast("内容不能为空");
                    break;
                }
                if (TextUtils.isEmpty(videoId)) {
                    showShortToast("请上传短视频");
                    break;
                }
                mPresenter.publishVideoTopic(title, content, videoId);
                break;
        }
    }

    public void addPreview(String path) {
        if (previewVideo == null) {
            StatusBarCompat.setStatusBarColor(this, Color.BLACK);
            previewVideo = new PreviewLocalVideoView(this);
            rootView.addView(previewVideo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            previewVideo.setOnPlayerListener(this);
            previewVideo.play(path);
        }
        hasPreview = true;
    }

    private void removePreview() {
        setStatusBarNormal();
        rootView.removeView(previewVideo);
        previewVideo.release();
        previewVideo = null;
        hasPreview = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (previewVideo != null) {
            previewVideo.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (previewVideo != null) {
            previewVideo.pause();
        }
    }

    @Override
    public void onClose() {
        removePreview();
    }

    @Override
    public void onCompletion() {
        removePreview();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && hasPreview) {
            removePreview();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(charSequence);
            if (emojiMatcher.find()) {
                Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

}
