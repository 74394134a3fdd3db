/*
 * Document lesson of a recorded course (opened by CourseDetailV2Activity for an ARTICLE material
 * that is not a PDF): shows the lesson name, date, study count and the article (its HTML, or the
 * material's address when it has none), and counts the reading seconds while the screen is
 * visible. The seconds go to RecordStudyTools at the record interval and into the StudyRecordHelper
 * ARTICLE record, which is posted when the screen closes. The consult button opens the school's
 * consult page or the dialler.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DemoWebViewHelper;
import com.talrivel.saas.util.HtmlFormat;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;

/**
 * Two handler runnables keep the reading count while the screen is visible. tick adds one to times
 * every second, and send reports the running total to RecordStudyTools every
 * Address.INTERVAL_SEND_RECORD. StudyRecordHelper's interval listener writes the same total into
 * the current record with flag 1. onDestroy writes it once more with flag 2 and posts the record.
 * onResume starts the runnables and the listener and onPause stops them, so only visible time
 * counts.
 */
public class DocDetailActivity extends BaseActivity {
    /**
     * The main-thread handler owns both runnables, so clearing its queue stops the count and the
     * reports together.
     */
    private final Handler handler = new Handler();
    /**
     * times counts seconds and is never reset, so it adds up across pauses: 40 seconds, a break,
     * then 25 more gives 65.
     */
    private int times, courseId, catalogId, packCourseId, materialId;
    private String webUrl, isPhone;
    private WebView webView;

    /**
     * Re-posts itself each second. It runs only after onResume's id check has passed and stops
     * when onPause clears the handler.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            times++;
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable send = new Runnable() {
        @Override
        public void run() {
            // times fills both time arguments. The package course id is sent when it is above 0,
            // otherwise the course id, so packCourseId 0 with courseId 88 sends "88".
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times),
                    "ARTICLE", "1", String.valueOf(packCourseId > 0 ? packCourseId : courseId), String.valueOf(materialId), String.valueOf(times));
            handler.postDelayed(this, Address.INTERVAL_SEND_RECORD);
        }
    };

    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            // Writes the running total with flag 1, the in-progress value that onDestroy replaces
            // with flag 2.
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.doc_detail_content);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        catalogId = intent.getIntExtra(Constant.CATALOG_ID, 0);
        packCourseId = intent.getIntExtra(Constant.ORDER_NUM_KEY, 0);
        materialId = intent.getIntExtra("materialId", 0);
        webUrl = intent.getStringExtra("WEB_URL");
        isPhone = intent.getStringExtra("isPhone");
        ((TextView) findViewById(R.id.doc_detail_name)).setText(intent.getStringExtra(Constant.COURSE_NAME));
        // Without a time the line is just the count, such as "5人学习"; with a time, the time and two
        // spaces come before the count.
        String time = intent.getStringExtra(Constant.COURSE_TIME);
        ((TextView) findViewById(R.id.doc_detail_info)).setText((time == null ? "" : time + "  ")
                + intent.getIntExtra(Constant.COURSE_STU_NUM, 0) + "人学习");
        findViewById(R.id.doc_detail_back).setOnClickListener(v -> finish());
        View advisory = findViewById(R.id.doc_detail_advisory);
        advisory.setVisibility(intent.getBooleanExtra("ADVISORY_SHOW", true) ? View.VISIBLE : View.GONE);
        advisory.setOnClickListener(v -> openAdvisory());
        webView = findViewById(R.id.doc_detail_web);
        DemoWebViewHelper.initWebView(this, webView);
        String content = intent.getStringExtra(Constant.COURSE_CONTENT);
        // HTML content is preferred over the address; with neither, the empty view is shown.
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(content), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(intent.getStringExtra(Constant.COURSE_URL_KEY))) {
            webView.loadUrl(intent.getStringExtra(Constant.COURSE_URL_KEY));
        } else {
            showEmptyView("暂无文档内容");
        }
    }

    private void openAdvisory() {
        if (TextUtils.isEmpty(webUrl)) {
            showShortToast("暂时没有咨询");
        } else if ("1".equals(isPhone)) {
            WebBrowserActivity.start(this, webUrl, "在线咨询");
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added on every resume. The timers only start when the course, catalog
        // and material ids are all above 0.
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        if (courseId > 0 && catalogId > 0 && materialId > 0) {
            // Clears anything still queued, so a repeated resume cannot run two tick loops and
            // count double.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(tick, 1000);
            handler.postDelayed(send, Address.INTERVAL_SEND_RECORD);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here means time in the background is not counted, and a partly elapsed second
        // is lost.
        handler.removeCallbacksAndMessages(null);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        // The update engine is stopped, the last count is written with flag 2, and then the
        // ARTICLE record for this catalog is posted.
        StudyRecordHelper.getHelper().stopUpdateEngine();
        StudyRecordHelper.getHelper().updateItem(times, 2);
        StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
        StudyRecordHelper.getHelper().postRecord("ARTICLE", catalogId, false);
        super.onDestroy();
    }
}
