/*
 * Plays one audio stream through the SDK player in audio mode and reports its state to registered
 * listeners. Clients bind, get the service from AudioPlayBinder, set the account info, then call
 * setDataSource. The prepared callback then reports PREPARE with the duration, seeks to the saved
 * position and starts playback. start() begins a one-second progress loop that calls
 * onPlayerProgress while audio is playing. Stop, pause, reset, release, completion and error each
 * cancel that loop and report their own state code. The player is built once in onCreate, so after
 * release() every control call does nothing until the service is created again.
 */
package com.talrivel.saas.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.talrivel.saas.app.DemoApplication;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayService extends Service {

    private final String TAG = "AudioPlayService";
    /**
     * Bound to the main looper, so the DRM error handling, which shows a toast, always runs on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String accountId;
    private String apiKey;
    private DWIjkMediaPlayer mMediaPlayer;
    /**
     * State codes passed as the first argument of onPlayerStatus. RELEASE through STOP come from
     * the matching control methods, and COMPLETED and ERROR come from player callbacks.
     */
    public static final int RELEASE = -1;
    public static final int PREPARE = 0;
    public static final int START = 1;
    public static final int PAUSED = 2;
    public static final int RESET = 3;
    public static final int STOP = 4;
    private static final int UPDATE_INTERVAL = 1000;
    public static final int COMPLETED = 5;
    public static final int ERROR = 6;
    /**
     * Created lazily by addOnPlayStatusListener and set back to null by clearOnPlayStatusListener,
     * which is why every notification loop checks for null first.
     */
    private List<OnPlayerStatusListener> listeners;

    private Handler updateHandler;
    private Runnable updateRunnable;

    /**
     * Resume position in milliseconds, stored by setDataSource and applied once the player is
     * prepared. Zero or a negative value means playback starts from the beginning.
     */
    private int seekTo = 0;

    private final IBinder binder = new AudioPlayBinder();

    /**
     * setDataSource sends whatever account values are held at that moment, so setAccountInfo must
     * be called before the source is set.
     */
    public AudioPlayService() {
        this.accountId = "";
        this.apiKey = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.release();
    }

    /**
     * 初始化 MediaPlayer
     */
    private void initMediaPlayer() {
        // Keeps a single player per service instance; this method runs only from onCreate.
        if (this.mMediaPlayer == null) {
            this.mMediaPlayer = new DWIjkMediaPlayer();
            this.mMediaPlayer.setAutoPlay(true);
            this.mMediaPlayer.setDefaultPlayMode(MediaMode.AUDIO, (type) -> {
                //回调的类型和设置一致
            });

            // 播放加密音频时对本地服务的端口进行设置
            this.mMediaPlayer.setDRMServerPort(((DemoApplication) DemoApplication.getAppContext()).getDRMServerPort());

            //音频准备完成
            this.mMediaPlayer.setOnPreparedListener(player -> {
                Log.i(TAG, "MediaPlayer：prepared");
                if (listeners != null) {
                    for (OnPlayerStatusListener listener : listeners) {
                        // Position is always 0 here; only the duration, narrowed from long to int,
                        // carries information at prepare time.
                        listener.onPlayerStatus(PREPARE, 0, (int) player.getDuration());
                    }
                }
                // 跳转到已播放的位置
                if (seekTo > 0) {
                    // The seek comes before start so playback resumes at the stored point. For
                    // example, setDataSource(id, 30000) resumes at 30 seconds.
                    seekTo(seekTo);
                }
                // start() also reports START and begins the progress loop.
                this.start();
            });
            //音频播放完成
            this.mMediaPlayer.setOnCompletionListener(player -> {
                Log.i(TAG, "MediaPlayer：completion");
                this.stopUpdating(COMPLETED);
            });
            //音频播放错误
            this.mMediaPlayer.setOnErrorListener((player, what, extra) -> {
                Log.i(TAG, "MediaPlayer：error=" + extra);
                Log.i(TAG, "MediaPlayer：error what=" + what);
                // Returning true marks the error as handled; listeners get ERROR and progress
                // updates stop.
                this.stopUpdating(ERROR);
                return true;
            });

            // FOR DWDRM：当使用加密播放时设置监听
            this.mMediaPlayer.setOnDreamWinErrorListener(e -> {
                Log.i(TAG, "MediaPlayer：error=" + e.getIntErrorCode());
                handler.post(() -> {
                    String error;
                    // Each listed SDK error code maps to its own user-facing message. Any other
                    // code falls to a generic playback-error message.
                    switch (e.getIntErrorCode()) {
                        case 103:
                            error = "没有找到音频资源";
                            break;
                        case 102:
                            error = "当前模式无法播放音频";
                            break;
                        case 108:
                            error = "账号信息不匹配";
                            break;
                        case 104:
                            error = "授权验证失败";
                            break;
                        default:
                            error = "播放异常";
                            break;
                    }
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                    this.stopUpdating(ERROR);
                });
            });
        }
    }

    /**
     * 设置账号信息
     */
    public void setAccountInfo(String accountId, String apiKey) {
        // TextUtils.equals treats two nulls as equal, so passing the same values, null included,
        // leaves the fields unchanged.
        if (!TextUtils.equals(accountId, this.accountId)) {
            this.accountId = accountId;
        }
        if (!TextUtils.equals(apiKey, this.apiKey)) {
            this.apiKey = apiKey;
        }
    }

    /**
     * 设置音频资源
     *
     * @param videoId     视频资源Id
     * @param playProcess 播放进度
     */
    public void setDataSource(String videoId, int playProcess) {
        if (this.mMediaPlayer == null) return;
        // Stored before preparing because the prepared callback reads it to decide whether to
        // seek. A later call overwrites it.
        this.seekTo = playProcess;
        // 先清除本地的视频数据
        this.mMediaPlayer.clearMediaData();
        // 设置播放信息
        this.mMediaPlayer.setVideoPlayInfo(videoId, this.accountId, this.apiKey, null, this);
        // 重置本地加密服务的状态
        ((DemoApplication) DemoApplication.getAppContext()).getDRMServer().reset();
        // Preparation is asynchronous and follows clearing the old media data and resetting the
        // application's DRM server. Playback begins from the prepared callback, not here.
        this.mMediaPlayer.prepareAsync();
    }

    public void start() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.start();
            Log.i(TAG, "MediaPlayer：start");
            this.startUpdating();
        }
    }

    public void stop() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.stop();
            Log.i(TAG, "MediaPlayer：stop");
            this.stopUpdating(STOP);
        }
    }

    public void reset() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            Log.i(TAG, "MediaPlayer：reset");
            this.stopUpdating(RESET);
        }
    }

    public void pause() {
        // Pauses and reports PAUSED only while audio is playing; otherwise listeners hear nothing.
        if (this.mMediaPlayer != null && this.mMediaPlayer.isPlaying()) {
            this.mMediaPlayer.pause();
            Log.i(TAG, "MediaPlayer：pause");
            this.stopUpdating(PAUSED);
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (this.mMediaPlayer != null) {
            return this.mMediaPlayer.isPlaying();
        }
        return false;
    }

    public void release() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.release();
            Log.i(TAG, "MediaPlayer：release");
            // Nulled after release so every other method falls back to its no-op or zero result.
            // Nothing outside onCreate builds a new player.
            this.mMediaPlayer = null;
            this.stopUpdating(RELEASE);
        }
    }

    public void seekTo(int msec) {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.seekTo(msec);
            Log.i(TAG, "MediaPlayer：seekTo:" + msec);
        }
    }

    public int getPosition() {
        if (this.mMediaPlayer != null) {
            // Position and duration are milliseconds from the player, narrowed from long to int.
            return (int) this.mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (this.mMediaPlayer != null) {
            return (int) this.mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 开始更新进度
     */
    private void startUpdating() {
        if (listeners != null) {
            for (OnPlayerStatusListener listener : listeners) {
                listener.onPlayerStatus(START, 0, 0);
            }
        }
        if (updateHandler == null) {
            // Handler() binds to the looper of the thread that first calls start(); later ticks
            // reuse it.
            updateHandler = new Handler();
        }
        if (updateRunnable == null) {
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    updatePosition();
                    // The runnable reposts itself, giving one tick per UPDATE_INTERVAL until
                    // stopUpdating removes it.
                    updateHandler.postDelayed(this, UPDATE_INTERVAL);
                }
            };
        }
        // Removing first keeps a single chain, so calling start() twice does not double the rate
        // of progress callbacks.
        this.updateHandler.removeCallbacks(updateRunnable);
        this.updateHandler.postDelayed(updateRunnable, UPDATE_INTERVAL);
    }

    /**
     * 停止更新进度
     */
    private void stopUpdating(int state) {
        if (this.updateHandler != null) {
            this.updateHandler.removeCallbacks(updateRunnable);
        }
        if (this.listeners != null) {
            for (OnPlayerStatusListener listener : listeners) {
                // Status-only notifications always carry 0 for both position and duration.
                listener.onPlayerStatus(state, 0, 0);
            }
        }
    }

    /**
     * 更新进度
     */
    private void updatePosition() {
        // Ticks that fire while paused or stopped produce no callback.
        if (this.mMediaPlayer != null && this.mMediaPlayer.isPlaying()) {
            if (this.listeners != null) {
                for (OnPlayerStatusListener listener : listeners) {
                    listener.onPlayerProgress((int) this.mMediaPlayer.getCurrentPosition());
                }
            }
        }
    }

    // ==================
    // 播放服务绑定
    // ==================
    public class AudioPlayBinder extends Binder {
        /**
         * Returns the outer service so bound clients call its public methods directly.
         */
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * 设置播放回调
     */
    public interface OnPlayerStatusListener {
        void onPlayerStatus(int state, int position, int duration);

        void onPlayerProgress(int position);
    }

    public void addOnPlayStatusListener(OnPlayerStatusListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
        Log.i(TAG, "MediaPlayer：listeners add:size=" + this.listeners.size());
    }

    public void removeOnPlayStatusListener(OnPlayerStatusListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
            Log.i(TAG, "MediaPlayer：listeners remove:size=" + this.listeners.size());
        }
    }

    public void clearOnPlayStatusListener() {
        if (this.listeners != null) {
            this.listeners.clear();
            // Nulling the list lets the next add start a fresh one.
            this.listeners = null;
        }
    }

    /**
     * 毫秒转化为时间 00:00
     */
    public String convertMillis(int millis) {
        // Converts to mm:ss, or to hh:mm:ss from one hour up, and drops the leftover milliseconds.
        // For example, 65000 gives 01:05. 3725000 gives 3725 s, then 62 min and 5 s, then 1 h and
        // 2 min, printed as 01:02:05.
        int second, minute, hour;
        second = millis / 1000;
        minute = hour = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour > 0) {
            return getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second);
        } else {
            return getTwoLength(minute) + ":" + getTwoLength(second);
        }
    }

    private String getTwoLength(int data) {
        // Pads single digits with a leading zero. Larger values keep all their digits, so 125
        // hours prints as 125.
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

}
