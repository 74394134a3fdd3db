/*
 * Lets a user rate a teacher with a seek bar and a text comment. onViewClicked checks the text and
 * sends it with the score through FeedBackPresenter. The result comes back through either
 * commentResult or showDataSuccess, and both close the screen on success.
 */
package com.talrivel.saas.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.FeedBackPresenter;
import com.talrivel.saas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 老师评分
 */
public class TeacherFeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {

    private int teacherId;
    TextView replayPutBtn;
    EditText replayEdit;
    SeekBar commentSeek;


    @Override
    public FeedBackPresenter getPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_content);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // The key matches the bundle built in TeacherDetailActivity.canComment; the value is 0 if
        // the extra is absent.
        teacherId = getIntent().getIntExtra("teacherId", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void commentResult(boolean success, String msg) {
        if (success) {
            finish();
            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 老师评分回调
     */
    @Override
    public void showDataSuccess(PublicEntity data) {

        ToastUtil.showShort(data.getMessage());
        // Posted sticky so a subscriber that registers after this screen has closed still receives
        // the refresh event.
        EventBus.getDefault().postSticky(new RefreshCourseFeedBackEvent(0, 0));
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            case R.id.replay_put_btn:
                // Progress is 0-based and the score sent is one higher: progress 4 becomes score
                // 5.
                int index = commentSeek.getProgress();
                String replayText = replayEdit.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected with a toast and
                // nothing is sent.
                if (TextUtils.isEmpty(replayText)) {
                    Toast.makeText(context, "请输入要说的话", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.commentTeacher(replayText, index + 1, teacherId);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_feed_back;
    }
}
