/*
 * Course feedback screen: the user rates three aspects on seek bars and may add text, and the
 * submit button sends these to FeedBackPresenter. The pack, course and catalog ids come from the
 * launching intent. On success it shows the server message, posts a sticky refresh event and
 * closes; on error it shows the error code. initView relies on getPresenter having run first,
 * since it uses the presenter that call creates.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.FeedBackPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 反馈 </p>
 */

public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {
    /**
     * Read from the intent in getIntentMessage; 0 when an extra is missing.
     */
    private int packId;
    private int catalogId;
    private int courseId;
    private FeedBackPresenter feedBackPresenter;
    ImageView replayCourseBack;
    SeekBar qualitySeekBar;
    SeekBar teacherTalkSeekBar;
    SeekBar complexSeekBar;
    EditText replayEdit;
    TextView replayPutBtn;
    /**
     * Ratings on a 1, 3 or 5 scale; a progress outside 0..100 leaves the previous value, initially
     * 0.
     */
    private int quality;
    private int teacherTalk;
    private int complex;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feedback_stateView);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public FeedBackPresenter getPresenter() {
        // Stores the new presenter in a field, so initView and the submit click reach the same
        // instance.
        feedBackPresenter = new FeedBackPresenter(this);
        return feedBackPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Throws NullPointerException if called before getPresenter has set the field.
        feedBackPresenter.attachView(this, this);
        getIntentMessage();
    }

    private void getIntentMessage() {
        packId = getIntent().getIntExtra("PACK_ID", 0);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        // Sticky, so a screen that registers later still receives the refresh; the event carries
        // two zeros.
        EventBus.getDefault().postSticky(new RefreshCourseFeedBackEvent(0, 0));
        finish();
    }

    @Override
    public void showDataError(String code) {
        ToastUtil.showShort(code);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            case R.id.replay_put_btn:
                // Progress maps to a rating: 0..34 gives 1, 35..65 gives 3, 66..100 gives 5; e.g.
                // 34 gives 1, 35 gives 3, 66 gives 5.
                int quality1 = qualitySeekBar.getProgress();
                if (quality1 < 35 && quality1 >= 0) {
                    quality = 1;
                } else if (quality1 >= 35 && quality1 <= 65) {
                    quality = 3;
                } else if (quality1 > 65 && quality1 <= 100) {
                    quality = 5;
                }

                int teacherTalk1 = teacherTalkSeekBar.getProgress();
                if (teacherTalk1 < 35 && teacherTalk1 >= 0) {
                    teacherTalk = 1;
                } else if (teacherTalk1 >= 35 && teacherTalk1 <= 65) {
                    teacherTalk = 3;
                } else if (teacherTalk1 > 65 && teacherTalk1 <= 100) {
                    teacherTalk = 5;
                }
                int complex1 = complexSeekBar.getProgress();
                if (complex1 < 35 && complex1 >= 0) {
                    complex = 1;
                } else if (complex1 >= 35 && complex1 <= 65) {
                    complex = 3;
                } else if (complex1 > 65 && complex1 <= 100) {
                    complex = 5;
                }
                String replay = replayEdit.getText().toString().trim();
                // Argument order is pack, course, catalog, quality, teacher talk, text, complex,
                // with numbers sent as strings.
                feedBackPresenter.commentCourse(String.valueOf(packId), String.valueOf(courseId),String.valueOf(catalogId), String.valueOf(quality), String.valueOf(teacherTalk),replay ,String.valueOf(complex));
                break;
        }
    }
}
