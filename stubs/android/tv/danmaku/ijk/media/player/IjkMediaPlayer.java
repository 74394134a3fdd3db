/*
 * Plain stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, bilibili; the real
 * one needs native libraries). It decodes nothing: prepareAsync reports prepared on the main
 * looper (or an error when the source is missing), and playback is a clock over a nominal clip of
 * CLIP_DURATION_MS that advances getCurrentPosition at the set speed and reports completion at
 * its end. Used by LocalAudioPlayService, PreviewLocalVideoView and, as base class, DWIjkMediaPlayer.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    /** Error code reported when the source cannot be opened. */
    public static final int MEDIA_ERROR_IO = -1004;
    /** Length of the clip the clock plays, since nothing is decoded. */
    public static final long CLIP_DURATION_MS = 60_000L;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final Runnable prepareTask = this::finishPrepare;
    private final Runnable completionTask = this::complete;
    private String dataSource;
    private Surface surface;
    private int audioStreamType;
    private boolean prepared, playing;
    private long position, startedAt;
    private float speed = 1f;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBuffering;
    private OnVideoSizeChangedListener onVideoSize;
    private OnNativeInvokeListener onNativeInvoke;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public static void native_profileEnd() {
        Log.d("IjkMediaPlayer", "profile end (stand-in has no native profiler)");
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    /**
     * The surface is only kept; no frames are ever drawn to it, and the video-size listener is
     * never called.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * The stream type is only stored; no audio is played through it.
     */
    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    /**
     * Options are only stored in this stub and change nothing, whereas ijkplayer passes them on to
     * its native player.
     */
    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void prepareAsync() {
        handler.removeCallbacks(prepareTask);
        handler.post(prepareTask);
    }

    /** Whether the source can be played; a local file must exist. */
    protected boolean sourceReadable() {
        if (dataSource == null || dataSource.isEmpty()) return false;
        Uri uri = Uri.parse(dataSource);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new File(scheme == null ? dataSource : uri.getPath()).exists();
        }
        return true;
    }

    private void finishPrepare() {
        if (!sourceReadable()) {
            reportError(MEDIA_ERROR_IO);
            return;
        }
        prepared = true;
        position = 0;
        notifyPrepared();
    }

    /** Tells the listeners that the source is prepared; runs on the main looper. */
    protected void notifyPrepared() {
        if (onPrepared != null) onPrepared.onPrepared(this);
        // Nothing streams over a network here, so the whole clip counts as buffered.
        if (onBuffering != null) onBuffering.onBufferingUpdate(this, 100);
    }

    protected void reportError(int what) {
        prepared = false;
        playing = false;
        if (onError != null) onError.onError(this, what, 0);
    }

    private void complete() {
        position = getDuration();
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, (long) ((getDuration() - position) / speed));
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (position >= getDuration()) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        // Rendering start is reported as soon as start runs, with no frame actually rendered.
        if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
    }

    public void stop() {
        pause();
        prepared = false;
        handler.removeCallbacks(prepareTask);
    }

    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        resetListeners();
        surface = null;
    }

    public void resetListeners() {
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onBuffering = null;
        onVideoSize = null;
        onNativeInvoke = null;
    }

    public void seekTo(long msec) {
        if (!prepared) return;
        position = Math.max(0, Math.min(msec, getDuration()));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) scheduleCompletion();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        // Once prepared, the duration is always the fixed CLIP_DURATION_MS rather than the length
        // of the source, which is what ijkplayer reports.
        return prepared ? CLIP_DURATION_MS : 0;
    }

    public long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(getDuration(), position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSize = l;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener l) {
        onNativeInvoke = l;
    }
}
