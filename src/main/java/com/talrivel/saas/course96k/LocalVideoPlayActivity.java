/*
 * Plays one lesson in a PlayerView, either a live replay streamed by video code with account
 * credentials or a file already downloaded to external storage. initView reads every parameter
 * from the launching Intent and configures the player, and initData picks the source; onCoverPlay
 * repeats the same choice when the cover is tapped. While playback runs, a one-second Handler tick
 * counts ticks in times and samples the position in playerPosition. StudyRecordHelper reads those
 * two fields on its interval callback, on completion and on destroy. Study records are written
 * only for live replays. Both exit paths return the current position in seconds as the result
 * extra "time".
 */
package com.talrivel.saas.course96k;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.download.utils.DownloadManager;
import com.talrivel.saas.widget.PlayerView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class LocalVideoPlayActivity extends BaseActivity {
    PlayerView playerView;
    private int courseId;
    private int materialId;
    private int packCourseId;
    private int catalogId;
    /**
     * Raw CAN_CONTROL extra: 0 passes true for both setFastForward flags, and any other value
     * passes false for both.
     */
    private int fastForward;
    /**
     * Only the value 2 makes setLocalDataSource receive true as its second argument.
     */
    private int mediaType;
    private String videoCode;
    private String courseName;
    private String accountId;
    private String accountApi;
    private String format;
    private String cover;
    /**
     * True streams by videoCode and turns on all study-record writing; false plays the downloaded
     * file and records nothing.
     */
    private boolean isLiveBack;

    private final Handler timeHandler = new Handler();
    /**
     * Reposts itself every second, so times counts ticks and playerPosition holds whole seconds,
     * e.g. 65400 ms becomes 65. It must be removed on pause, completion, error and destroy, or it
     * keeps posting itself.
     */
    Runnable timeRunnable = new Runnable() {
        public void run() {
            times++;
            playerPosition = (int) (playerView.getCurrentPosition() / 1000);
            timeHandler.postDelayed(this, 1000);
        }
    };
    private int times;
    private int playerPosition;
    private boolean isCompleted;
    /**
     * Registered only between onResume and onPause, so StudyRecordHelper pushes the running totals
     * only while the screen is visible; status 1 matches the destroy path, and completion uses 2.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition,1);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with the removal in onPause, so interval updates never reach a
        // hidden screen.
        playerView.start();
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        // Cancelling the tick here keeps background time out of times.
        timeHandler.removeCallbacks(timeRunnable);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_play;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        courseId = getIntent().getIntExtra("courseId", 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        packCourseId = getIntent().getIntExtra("packCourseId", 0);
        catalogId = getIntent().getIntExtra("catalogId", 0);
        fastForward = getIntent().getIntExtra("CAN_CONTROL", 0);
        mediaType = getIntent().getIntExtra("mediaType", 0);
        videoCode = getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        accountId = getIntent().getStringExtra("accountId");
        accountApi = getIntent().getStringExtra("accountApi");
        format = getIntent().getStringExtra("format");
        cover = getIntent().getStringExtra("cover");
        isLiveBack = getIntent().getBooleanExtra("isLiveBack", false);
        initPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When canBack is false, returning false skips super, so the default back handling
            // does not close the screen.
            if (!playerView.canBack()) {
                return false;
            } else {
                Intent intent = new Intent();
                // Whole seconds, e.g. 125300 ms gives 125, returned to the caller under "time".
                intent.putExtra("time", (int) (playerView.getCurrentPosition() / 1000));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        if (isLiveBack) {
            playerView.setAccountInfo(accountId, accountApi);
            playerView.setDataSource(videoCode);
        } else {
            // Without mounted storage or without the file, no source is set and the player has
            // nothing to play.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return;
            }
            // Plain concatenation with no separator: courseName "Lesson1" and format ".mp4" give
            // DOWNLOAD_PATH + "Lesson1.mp4".
            String videoPath = DownloadManager.DOWNLOAD_PATH.concat(courseName).concat(format);
            File file = new File(videoPath);
            if (!file.exists()) {
                return;
            }
            playerView.setCover(cover);
            playerView.setLocalDataSource(videoPath, mediaType == 2);
        }
    }

    private void initPlayer() {
        playerView.setBackEnable(true);
        playerView.setAudioEnable(false);
        playerView.setFastForward(fastForward == 0, fastForward == 0);
        playerView.setTitle(courseName);
        playerView.setLogo(getIntent().getStringExtra("LOGO"));
        playerView.setOnPlayerListener(new PlayerView.OnPlayerListener() {
            @Override
            public void onPrepared() {
                if (isLiveBack) {
                    // Opens a LIVE item and record for this catalog, then starts the engine that
                    // later fires intervalListener.
                    StudyRecordHelper.getHelper().insertItem(courseId, packCourseId, catalogId, "LIVE", 1L, materialId, 0, 1, 0);
                    StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId, catalogId, "LIVE", 1L, 1, 0, 1L);
                    StudyRecordHelper.getHelper().startUpdateEngine();
                    isCompleted = false;
                    // Clears any pending tick, so counting resumes only from onPlayerStart.
                    timeHandler.removeCallbacks(timeRunnable);
                }
            }

            @Override
            public void onCoverPlay() {
                if (isLiveBack) {
                    playerView.setDataSource(videoCode);
                } else {
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        return;
                    }
                    String videoPath = DownloadManager.DOWNLOAD_PATH.concat(courseName).concat(format);
                    File file = new File(videoPath);
                    if (!file.exists()) {
                        return;
                    }
                    playerView.setCover(cover);
                    playerView.setLocalDataSource(videoPath, mediaType == 2);
                }
            }

            @Override
            public void onPlayerStart() {
                // The first tick lands one second after playback starts.
                timeHandler.postDelayed(timeRunnable, 1000);
            }

            @Override
            public void onPlayerPause() {
                timeHandler.removeCallbacks(timeRunnable);
            }

            @Override
            public void onPlayerBack() {
                Intent intent = new Intent();
                // Mirrors the back-key path, so both exits hand back the position in seconds.
                intent.putExtra("time", (int) playerView.getCurrentPosition() / 1000);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onScreenChanged(boolean isFullScreen) {

            }

            @Override
            public void onCompletion() {
                timeHandler.removeCallbacks(timeRunnable);
                if (isLiveBack) {
                    // The engine is stopped first so no interval update follows; the totals are
                    // then saved with status 2 and posted.
                    StudyRecordHelper.getHelper().stopUpdateEngine();
                    isCompleted = true;
                    StudyRecordHelper.getHelper().updateItem(times, 2);
                    StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition,2);
                    StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, false);
                }
            }

            @Override
            public void onError(String msg) {
                // An error stops counting and shows the player's message; no record is written.
                timeHandler.removeCallbacks(timeRunnable);
                Toast.makeText(LocalVideoPlayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick is cancelled before release so it cannot sample the released player.
        timeHandler.removeCallbacks(timeRunnable);
        playerView.release();
        if (isLiveBack) {
            // Final flush with status 1, or 2 after completion, then AddStudyUpdateEvent tells
            // EventBus subscribers that the study data changed.
            int status = isCompleted ? 2 : 1;
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(times, status);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, playerPosition,status);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, false);
            EventBus.getDefault().post(new AddStudyUpdateEvent());
        }
    }
}
