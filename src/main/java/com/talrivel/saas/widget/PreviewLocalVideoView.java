/*
 * Plays one video through an IjkMediaPlayer drawn onto a SurfaceRenderView. A controller bar holds
 * play/pause, position, duration and a seek bar. play() resets the player and prepares it
 * asynchronously; the prepared callback sizes the seek bar to the duration, shows the controller
 * and starts playback. While playing, updateRun reposts itself every 500 ms to copy the current
 * position into the seek bar and label. visibilityRun hides the controller 5 s after it was last
 * shown with auto-hide. release() is meant to come last, because afterwards the player field is
 * null and no new player is ever created.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own click and seek-bar listener, so the controls in the inflated layout route back
 * into this view.
 */
public class PreviewLocalVideoView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private ProgressBar videoBuffer;
    private ImageView videoPlay;
    private TextView videoPosition;
    private TextView videoDuration;
    private LinearLayout videoController;
    private SeekBar videoSeekbar;
    private SurfaceRenderView videoRenderView;

    /**
     * Full-area tap target that toggles the controller bar on and off.
     */
    private View showController;

    /**
     * Optional, since every callback is null-checked first.
     */
    private OnPlayerListener listener;
    // 本地播放
    private IjkMediaPlayer localPlayer;
    // 判断用户是否拖动
    private boolean seekFromUser = false;

    // 进度更新间隔
    private static final int UPDATE_INTERVAL = 500;

    // 控制栏自动隐藏延时
    private static final int VISIBILITY_INTERVAL = 5000;
    /**
     * Posted with a delay by showVideoController(true); any show or hide removes the pending copy
     * first, so the 5 s countdown restarts from the latest show.
     */
    private final Runnable visibilityRun = () -> PreviewLocalVideoView.this.hideVideoController();
    /**
     * Reposted by updateProgress itself, forming a loop that runs until stopUpdateProgress removes
     * it.
     */
    private final Runnable updateRun = () -> PreviewLocalVideoView.this.updateProgress();

    public PreviewLocalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PreviewLocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreviewLocalVideoView(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls this, so the layout, listeners and player all exist before any
     * public method is used.
     */
    private void init() {
        setBackgroundColor(Color.BLACK);
        // With attachToRoot true, the layout is added as children of this FrameLayout and the
        // returned view is this view, so the lookups search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.preview_local_video_view, this, true);
        ImageView videoClose = view.findViewById(R.id.preview_local_video_close);
        videoRenderView = view.findViewById(R.id.preview_local_video_render_view);
        showController = view.findViewById(R.id.preview_local_video_show_controller_view);
        videoBuffer = view.findViewById(R.id.preview_local_video_progress);
        videoController = view.findViewById(R.id.preview_local_video_controller_view);
        videoPlay = view.findViewById(R.id.preview_local_video_play);
        videoPosition = view.findViewById(R.id.preview_local_video_position);
        videoDuration = view.findViewById(R.id.preview_local_video_duration);
        videoSeekbar = view.findViewById(R.id.preview_local_video_seekbar);
        // 事件监听
        videoClose.setOnClickListener(this);
        videoPlay.setOnClickListener(this);
        showController.setOnClickListener(this);
        videoSeekbar.setOnSeekBarChangeListener(this);
        // The player draws on the render surface once it exists and detaches from it when the
        // surface is destroyed.
        videoRenderView.setListener(new SurfaceRenderView.Listener() {
            @Override
            public void onRenderCreated(Surface surface) {
                localPlayer.setSurface(surface);
            }

            @Override
            public void onRenderChanged(int width, int height) {

            }

            @Override
            public void onRenderDestroyed() {
                localPlayer.setSurface(null);
            }
        });
        // 初始化本地播放
        initLocalPlayer();
    }

    /***********************************************
     * InterFace
     ***********************************************/

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Freezes updatePosition so the ticking progress loop cannot move the thumb under the
        // finger; the controller stays visible with no auto-hide while dragging.
        seekFromUser = true;
        showVideoController(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here, because programmatic progress from updatePosition
        // sets its own label.
        if (fromUser) {
            videoPosition.setText(convertTimeString(progress));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once when the drag ends rather than on every step; progress is in milliseconds
        // because the max was set to the duration.
        seekFromUser = false;
        showVideoController(true);
        seekTo(seekBar.getProgress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_local_video_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.preview_local_video_play:
                // Every tap on play restarts the auto-hide countdown.
                showVideoController(true);
                if (localPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                break;
            case R.id.preview_local_video_show_controller_view:
                // Toggles the bar; showing it this way also schedules auto-hide.
                if (videoController.getVisibility() == View.VISIBLE) {
                    hideVideoController();
                } else {
                    showVideoController(true);
                }
                break;
            default:
                break;
        }
    }

    /***********************************************
     * API
     ***********************************************/

    public void play(String url) {
        // A null or empty url only shows a toast and leaves the player as it was.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "Url不能为空", Toast.LENGTH_SHORT).show();
        } else {
            setDataSource(url);
        }
    }

    public void start() {
        setKeepScreenOn(true);
        // Refreshes the label immediately and starts the self-reposting progress loop.
        updateProgress();
        localPlayer.start();
        videoPlay.setImageResource(R.drawable.exam_pause);
    }

    public void pause() {
        // The guard means a pause before playback or a second pause leaves the screen flag and
        // icon untouched.
        if (localPlayer.isPlaying()) {
            setKeepScreenOn(false);
            stopUpdateProgress();
            localPlayer.pause();
            videoPlay.setImageResource(R.drawable.exam_play);
        }
    }

    /**
     * Stops the loop and timers, clears the UI to 00:00 and frees the render view and player.
     */
    public void release() {
        setKeepScreenOn(false);
        stopUpdateProgress();
        resetProgress();
        hideVideoController();
        videoRenderView.release();
        if (localPlayer != null) {
            localPlayer.reset();
            localPlayer.release();
            localPlayer = null;
        }
    }

    /***********************************************
     * 播放器
     ***********************************************/

    private void initLocalPlayer() {
        localPlayer = new IjkMediaPlayer();
        // The duration is known only once preparation finishes, so the seek bar is sized here
        // before start() begins ticking.
        localPlayer.setOnPreparedListener(mp -> {
            initProgress();
            showVideoController(true);
            PreviewLocalVideoView.this.start();
        });
        // Only the first two size values reach the render view; the other two are ignored.
        localPlayer.setOnVideoSizeChangedListener((mp, i, i1, i2, i3) -> videoRenderView.setVideoSize(i, i1));
        // The buffer spinner follows the buffering start and end events; other info codes are
        // ignored.
        localPlayer.setOnInfoListener((mp, what, extra) -> {
            switch (what) {
                case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showBuffer();
                    break;
                case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    hideBuffer();
                    break;
                default:
                    break;
            }
            return false;
        });
        // On completion the loop stops and the controller hides, while the play icon is left
        // unchanged; the listener decides what happens next.
        localPlayer.setOnCompletionListener(mp -> {
            setKeepScreenOn(false);
            stopUpdateProgress();
            hideVideoController();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        localPlayer.setOnErrorListener((mp, what, extra) -> false);
    }

    /**
     * reset() returns the player to idle, so a new source can be set even after an earlier one.
     */
    private void setDataSource(String url) {
        setKeepScreenOn(true);
        localPlayer.reset();
        try {
            localPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            setKeepScreenOn(false);
            return;
        }
        // Runs only once the data source has been set.
        localPlayer.prepareAsync();
    }

    private void seekTo(int msec) {
        localPlayer.seekTo(msec);
    }

    private void showBuffer() {
        videoBuffer.setVisibility(VISIBLE);
    }

    private void hideBuffer() {
        videoBuffer.setVisibility(INVISIBLE);
    }

    private void initProgress() {
        // The millisecond duration is narrowed to int for the seek bar; for example, 125000 ms
        // gives a max of 125000 and the label 02:05.
        int msec = (int) localPlayer.getDuration();
        videoSeekbar.setMax(msec);
        videoDuration.setText(convertTimeString(msec));
    }

    private void resetProgress() {
        videoSeekbar.setMax(0);
        videoSeekbar.setProgress(0);
        videoDuration.setText(convertTimeString(0));
        videoPosition.setText(convertTimeString(0));
        videoPlay.setImageResource(R.drawable.exam_play);
    }

    private void updateProgress() {
        // Falls back to 0 when the player is null.
        int position = localPlayer != null ? (int) localPlayer.getCurrentPosition() : 0;
        updatePosition(position);
        postDelayed(updateRun, UPDATE_INTERVAL);
    }

    private void stopUpdateProgress() {
        removeCallbacks(updateRun);
    }

    private void updatePosition(int position) {
        // While the user is dragging, the seek bar and label are left to the user.
        if (seekFromUser) return;
        videoPosition.setText(convertTimeString(position));
        videoSeekbar.setProgress(position);
    }

    /***********************************************
     * 视图
     ***********************************************/

    private void showVideoController(boolean hide) {
        videoController.setVisibility(VISIBLE);
        removeCallbacks(visibilityRun);
        if (hide) {
            postDelayed(visibilityRun, VISIBILITY_INTERVAL);
        }
    }

    private void hideVideoController() {
        videoController.setVisibility(INVISIBLE);
        removeCallbacks(visibilityRun);
    }

    /***********************************************
     * 转换
     ***********************************************/

    private String convertTimeString(long ms) {
        String time;
        int second = (int) (ms / 1000);
        int minute = second / 60;
        second = second - minute * 60;
        // 分钟
        if (minute < 10) {
            time = "0" + minute + ":";
        } else {
            time = minute + ":";
        }

        // 秒
        if (second < 10) {
            time += "0" + second;
        } else {
            time += second;
        }
        return time;
    }

    /***********************************************
     * 监听
     ***********************************************/

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the close button and for playback reaching the end.
     */
    public interface OnPlayerListener {
        void onClose();

        void onCompletion();
    }
}
