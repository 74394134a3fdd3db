/*
 * Plays a web page and counts how many seconds it stays on screen as study time. If uploadRecord
 * is set, initData opens an item and a record in StudyRecordHelper under "LIVE" and starts the
 * helper's update engine. A handler adds one to times every second while the screen is resumed.
 * The helper's interval listener pushes the running total while the activity is resumed. onDestroy
 * stops the engine, writes the final total and posts the record.
 */
package com.talrivel.saas.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.util.StudyRecordHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页播放，并记录学习时长
 */
public class WebPlaybackActivity extends BaseActivity {


    TextView webTitle;
    FrameLayout h5RootView;

    /**
     * Defaults to true. The "uploadRecord" extra can turn the record writes in initData and
     * onDestroy off.
     */
    private boolean uploadRecord = true;

    private int courseId;
    private int packCourseId;
    private int catalogId;
    private int materialId;
    private int planId;

    private AgentWeb mAgentWeb;

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("WEB_URL");
        courseId = getIntent().getIntExtra("courseId", 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        packCourseId = getIntent().getIntExtra("packCourseId", 0);
        catalogId = getIntent().getIntExtra("catalogId", 0);
        webTitle.setText(getIntent().getStringExtra("title"));
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        uploadRecord = getIntent().getBooleanExtra("uploadRecord", true);
        findViewById(R.id.web_back).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(h5RootView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(url);

        if (uploadRecord) {
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId, catalogId, "LIVE", 1L, materialId, planId, 1, 0);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId, catalogId, "LIVE", 1L, 1, planId, 1L);
            StudyRecordHelper.getHelper().startUpdateEngine();
            // The tick chain is removed before it is posted so that only one chain runs. onResume
            // posts it again right after, and without the removal the count would advance twice
            // per second.
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 1000);
        }

    }

    /**
     * Seconds counted while the screen is resumed. The count is never reset, so 30 s visible, then
     * a pause, then 15 s visible gives 45.
     */
    private int times;
    private final Handler timeHandler = new Handler();
    // 每秒累加一次学习时长
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            // Reposts itself, so the count keeps advancing once per second until removeCallbacks
            // stops it.
            timeHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Called by the helper at its own interval. It writes the cumulative count each time, not the
     * change since the last call. The last argument is 1 here and 2 in onDestroy.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    protected void onPause() {
        // Counting stops and interval updates are detached while the screen is not visible.
        timeHandler.removeCallbacks(timeRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);

        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // The timer is stopped first so times cannot change after the final values are written.
        timeHandler.removeCallbacks(timeRunnable);
        if (uploadRecord) {
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, false);
        }
        // The event is posted even when uploadRecord is false.
        EventBus.getDefault().post(new AddStudyUpdateEvent());
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in the plain browser, the page gets the key first. A back key it does not consume
        // sets RESULT_OK and closes the screen.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
