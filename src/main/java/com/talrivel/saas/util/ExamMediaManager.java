/*
 * One framework MediaPlayer per exam screen (ExamBeginAcitivity and ExamAnalysisActivity each hold
 * an audio and a video instance) for the audio and video material of questions. setDataSource
 * prepares and starts playback; the registered OnMediaListeners hear prepared (with the length in
 * ms), start, pause, progress every half second, seek done, video size, completion and full-screen
 * changes. reset stops and forgets the current material; release frees the player for good.
 */
package com.talrivel.saas.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates its MediaPlayer lazily in player() on the first setDataSource and attaches the callbacks
 * once; later materials reuse that player through reset and prepareAsync. The prepared and
 * pauseOnPrepared flags sit between the caller and the asynchronous preparation: start and seekTo
 * act only once prepared is true, and a pause that arrives earlier is remembered so the prepared
 * callback skips its automatic start. The progress runnable runs on the main looper and posts
 * itself again every 500 ms while playing. Every dispatch goes over a snapshot of the listener
 * list.
 */
public class ExamMediaManager {
    private static final String TAG = "ExamMediaManager";
    private final List<OnMediaListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private SurfaceHolder display;
    private boolean prepared;
    /**
     * Set by pause before preparation finishes; the prepared callback clears it and then does not
     * start playback.
     */
    private boolean pauseOnPrepared;

    /**
     * Stops posting itself once the player is paused, stopped, unprepared or released; start posts
     * it again.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                int position = player.getCurrentPosition();
                for (OnMediaListener l : copy()) l.onProgress(position);
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Iterating a copy lets a listener add or clear listeners inside a callback without a
     * ConcurrentModificationException.
     */
    private List<OnMediaListener> copy() {
        return new ArrayList<>(listeners);
    }

    private MediaPlayer player() {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                int duration = mp.getDuration();
                for (OnMediaListener l : copy()) l.onPrepared(duration);
                if (pauseOnPrepared) {
                    pauseOnPrepared = false;
                } else {
                    start();
                }
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progress);
                for (OnMediaListener l : copy()) l.onCompletion();
            });
            player.setOnSeekCompleteListener(mp -> {
                for (OnMediaListener l : copy()) l.onSeekComplete();
            });
            player.setOnVideoSizeChangedListener((mp, w, h) -> {
                for (OnMediaListener l : copy()) l.onVideoSizeChanged(w, h);
            });
            // Returning true marks the error as handled, so the framework does not call the
            // completion callback itself; listeners get onCompletion here instead as the end
            // signal.
            player.setOnErrorListener((mp, what, extra) -> {
                LogUtils.e(TAG, "播放出错：" + what + "/" + extra);
                prepared = false;
                ToastUtil.showShort("媒体播放失败");
                for (OnMediaListener l : copy()) l.onCompletion();
                return true;
            });
        }
        return player;
    }

    public void setDataSource(String url) {
        MediaPlayer mp = player();
        try {
            // MediaPlayer takes a new data source only from the idle state, and clearing the flags
            // stops a pause meant for the previous material from holding back the new one.
            mp.reset();
            prepared = false;
            pauseOnPrepared = false;
            // A holder given to setDisplay before any player existed is attached here.
            if (display != null) mp.setDisplay(display);
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG, "无法加载：" + url + "，" + e.getMessage());
            ToastUtil.showShort("媒体地址无效");
            for (OnMediaListener l : copy()) l.onCompletion();
        }
    }

    /**
     * Kept even without a player so the next setDataSource can attach it.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (player != null) {
            try {
                player.setDisplay(holder);
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, "setDisplay：" + e.getMessage());
            }
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void start() {
        pauseOnPrepared = false;
        // Before preparation this only cancels a pending pause; the prepared callback then starts
        // playback.
        if (player == null || !prepared) return;
        player.start();
        for (OnMediaListener l : copy()) l.onStart();
        // Removing first keeps a single progress loop when start is called while already playing.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    /** Pauses; fromUser is false for pauses the screen makes on its own (no listener call then). */
    public void pause(boolean fromUser) {
        if (player == null) return;
        // Called before preparation completes, the pause is stored: onPrepared still reaches
        // listeners, but playback does not begin.
        if (!prepared) {
            pauseOnPrepared = true;
            return;
        }
        if (player.isPlaying()) player.pause();
        handler.removeCallbacks(progress);
        if (fromUser) {
            for (OnMediaListener l : copy()) l.onPause();
        }
    }

    /**
     * Seeks made before preparation completes are dropped, not queued.
     */
    public void seekTo(int millis) {
        if (player != null && prepared) player.seekTo(millis);
    }

    public void reset() {
        handler.removeCallbacks(progress);
        prepared = false;
        pauseOnPrepared = false;
        if (player != null) player.reset();
    }

    /** Tells the listeners that the video went into or out of full screen. */
    public void toggleFullScreen(boolean fullScreen) {
        for (OnMediaListener l : copy()) l.onToggleFullScreen(fullScreen);
    }

    /**
     * Listeners are cleared too, so a screen that uses the manager again must add them anew; the
     * next setDataSource makes a fresh player.
     */
    public void release() {
        reset();
        listeners.clear();
        if (player != null) {
            player.release();
            player = null;
        }
        display = null;
    }

    public void addOnMediaListener(OnMediaListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each event once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void clearOnMediaListener() {
        listeners.clear();
    }

    public interface OnMediaListener {
        void onPrepared(int duration);

        default void onSeekComplete() {
        }

        /** Only the video listeners react to the size and full-screen changes. */
        default void onVideoSizeChanged(int width, int height) {
        }

        void onProgress(int progress);

        void onCompletion();

        void onStart();

        void onPause();

        default void onToggleFullScreen(boolean fullScreen) {
        }
    }
}
