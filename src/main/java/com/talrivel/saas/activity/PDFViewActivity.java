/*
 * Downloads a PDF from a URL passed in the launching Intent, saves it in the external cache
 * directory and shows it in a PDFView, while counting seconds of viewing for study records.
 * initData reads the course, catalog, pack and material ids, the URL and the title, then starts an
 * OkHttp download whose callback writes the file and loads it into the viewer. onResume starts a
 * one-second tick that raises times and a periodic sender that reports times through
 * RecordStudyTools, but only when the course, catalog and material ids are all positive. onPause
 * stops both. The StudyRecordHelper interval listener and onDestroy push the same counter into the
 * helper, and onDestroy also posts a final record.
 */
package com.talrivel.saas.activity;

import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * pdf浏览界面
 */

public class PDFViewActivity extends BaseActivity {

  /**
   * 用于打印调试
   */
  private static final String DOC_TAG = "docTag";
  @BindView(R.id.change_user_title_back)
  ImageView changeUserTitleBack;
  @BindView(R.id.change_user_title_tv)
  TextView changeUserTitleTv;
  @BindView(R.id.pdfView)
  PDFView pdfView;

  /**
   * Seconds counted while the screen is resumed; nothing resets it, so it keeps adding up across
   * pause and resume.
   */
  private int times;

  private Handler timeHandler = new Handler();
  Runnable timeRunnable = new Runnable() {
    @Override
    public void run() {
      // Reposts itself every 1000 ms until onPause removes it, so times grows by about one for
      // each second the screen is visible.
      times++;
      Log.i(DOC_TAG, "tick times=" + times);
      timeHandler.postDelayed(this, 1000);
    }
  };

  private Handler sendHandler = new Handler();
  private int sendInterval = Address.INTERVAL_SEND_RECORD;
  Runnable sendRunnable = new Runnable() {
    @Override
    public void run() {


      Log.i(DOC_TAG, "sendRecord：times=" + times + "_watchPosition=" + times);

      // Sends times both as the study length and as the position. The pack id falls back to
      // courseId when packCourseId is 0 or less; for example, courseId 12 with packCourseId 0
      // sends "12".
      RecordStudyTools.getInstance().savePlayRecordFlow(
          String.valueOf(courseId), String.valueOf(catalogId),
          String.valueOf(times),
          "ARTICLE", "1", packCourseId > 0 ? String.valueOf(packCourseId) : String.valueOf
              (courseId),
          String.valueOf(materialId), String.valueOf(times));

      // sendInterval comes from Address.INTERVAL_SEND_RECORD and is passed to postDelayed, so it
      // is read as milliseconds.
      sendHandler.postDelayed(this, sendInterval);
    }
  };

  /**
   * 学习记录更新
   */
  private final StudyRecordHelper.OnIntervalListener intervalListener =
      new StudyRecordHelper.OnIntervalListener() {

        @Override
        public void onUpdateInterval() {
          // Passes 1 as the last argument while viewing, whereas onDestroy passes 2 for the final
          // update.
          StudyRecordHelper.getHelper().updateItem(times, 1);
          StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
      };
  private int courseId;
  private int catalogId;
  private int materialId;
  private int packCourseId;

  @Override
  protected void reloadActivity() {

  }

  @Override
  protected void initData() {

    // A missing extra defaults to 0, and a 0 id stops onResume from starting the timers.
    courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
    catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
    // packCourseId is read from the extra stored under ORDER_NUM_KEY.
    packCourseId = getIntent().getIntExtra(Constant.ORDER_NUM_KEY, 0);
    materialId = getIntent().getIntExtra("materialId", 0);

    changeUserTitleBack.setOnClickListener(v -> finish());
    String fileUrl = getIntent().getStringExtra("PDF_URL");
    String pdfName = getIntent().getStringExtra("PDF_NAME");
    changeUserTitleTv.setText(pdfName);
    // The loading view stays up until the PDF finishes loading or a download or parse error calls
    // showContentView.
    showLoadingView();
    pdfFileEnhanced(fileUrl);

  }

  private void pdfFileEnhanced(String fileUrl) {
    Request.Builder builder = new Request.Builder();
    Request request = builder.url(fileUrl).build();
    OkHttpClient okHttpClient = new OkHttpClient();
    Call call = okHttpClient.newCall(request);

    // enqueue runs the request off the main thread, so the failure handler posts its UI work back
    // through runOnUiThread.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showContentView();
            ToastUtil.showShort("加载异常");
          }
        });
        e.printStackTrace();

      }

      @Override
      public void onResponse(Call call, Response response) {
        int len;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        // 2K的數據緩沖
        byte[] bs = new byte[2048];
        // 輸出的文件流保存到本地文件
        File file;
        try {
          // 創建文件
          file = new File(getExternalCacheDir(), DateFormat.format
              ("yyyyMMddHHmmss", Calendar.getInstance
                  (Locale.CHINA)) + ".pdf");
          // 獲取流
          inputStream = response.body().byteStream();
          // 獲取長度
          response.body().contentLength();
          fileOutputStream = new FileOutputStream(file);
          //循環讀取文件
          while ((len = inputStream.read(bs)) != -1) {
            fileOutputStream.write(bs, 0, len);
          }
          // Flushes before the file is handed to the viewer so all bytes written so far are in the
          // file.
          fileOutputStream.flush();
          runOnUiThread(() -> pdfView.fromFile(file)
              .enableSwipe(true) // allows to block changing pages using swipe
              .swipeHorizontal(false)//pdf文档垂直翻页
              .enableDoubletap(true)
              .defaultPage(0)
              .onError(th -> {
                showContentView();
                ToastUtil.showShort("解析异常");
              })
              .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
              .password(null)
              .scrollHandle(null)

              .enableAntialiasing(true) // improve rendering a little bit on low-res screens
              // spacing between pages in dp. To define spacing color, set view background
              .spacing(0)
              .onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                  showContentView();
                }
              })
              .load());
        } catch (Exception e) {
          // Any exception from creating the file, reading the body or writing ends here, hiding
          // the loading view and showing a toast.
          e.printStackTrace();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              showContentView();
              ToastUtil.showShort("加载异常");
            }
          });
        } finally {
          // Both streams are closed whether or not loading succeeded, and any error from close is
          // ignored.
          if (inputStream != null) try {
            inputStream.close();
          } catch (IOException ignored) {
          }
          if (fileOutputStream != null) try {
            fileOutputStream.close();
          } catch (IOException ignored) {
          }
        }
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Removing the callbacks ends the repeating loops, because each runnable reposts itself only
    // when it runs.
    timeHandler.removeCallbacks(timeRunnable);
    sendHandler.removeCallbacks(sendRunnable);
    StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
  }

  @Override
  protected void onResume() {
    super.onResume();
    StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
    if (courseId > 0 && catalogId > 0 && materialId > 0) {
      // Removing before posting ensures that only one copy of each runnable is queued, even if
      // onResume runs again without a matching onPause.
      timeHandler.removeCallbacks(timeRunnable);
      sendHandler.removeCallbacks(sendRunnable);
      timeHandler.postDelayed(timeRunnable, 1000);
      sendHandler.postDelayed(sendRunnable, sendInterval);
      Log.i(DOC_TAG, "DocWatch：start");
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    Log.i(DOC_TAG, "sendRecord：times=" + times + "_watchPosition=" + times);
    // Stops the helper's update engine first, then writes the final counter with status 2 and
    // posts the record under "ARTICLE" for catalogId.
    StudyRecordHelper.getHelper().stopUpdateEngine();
    StudyRecordHelper.getHelper().updateItem(times, 2);
    StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
    StudyRecordHelper.getHelper().postRecord("ARTICLE", catalogId, false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pdf_view;
  }

  @Override
  protected View injectTarget() {
    return findViewById(R.id.pdfView);
  }

  @Override
  public void setAdapter() {

  }

  @Override
  public void applyResult() {

  }

  @Override
  public void showDataSuccess(Object o) {

  }

  @Override
  public void showDataError(String error) {

  }
}
