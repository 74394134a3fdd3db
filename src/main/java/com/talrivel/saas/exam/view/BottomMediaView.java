/*
 * A bottom panel that plays one video or audio file with a single MediaPlayer and slides in and
 * out with animations. show() picks the video or audio frame, stores the URL and type, and calls
 * setDataSource, which prepares asynchronously. The prepared callback sizes the seek bar, resets
 * the speed and starts playback, and start() begins a once-per-second progress loop.
 * currentMediaType is shared state that every UI helper checks to decide which widgets to touch.
 * Fullscreen moves the video view into the activity's content root, and onDetachedFromWindow
 * releases the player for good.
 */
package com.talrivel.saas.exam.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.PlayerMenuView;
import com.talrivel.saas.widget.TextureRenderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示媒体资料
 * */
public class BottomMediaView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * When true, every log call writes at error level under the MediaView tag.
     */
    private static final boolean LOG_ENABLE = true;

    /**
     * NONE is only the starting value; show() replaces it with the type it is given, and the
     * video-only helpers skip their work while the type is NONE or AUDIO.
     */
    private static final int MEDIA_TYPE_NONE = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;

    /**
     * Milliseconds before the video controller hides itself after being shown with a delay.
     */
    private static final int VISIBILITY_INTERVAL = 5000;
    /**
     * Milliseconds between progress refreshes while playing.
     */
    private static final int UPDATE_INTERVAL = 1000;

    // 当前播放信息
    private MediaPlayer player;
    private int currentMediaType = MEDIA_TYPE_NONE;
    /**
     * Kept so that a tap on the replay cover can load the same media again after completion.
     */
    private String currentMediaUrl = "";

    /**
     * True while the user drags a seek bar; updatePosition skips its timed refreshes then, so the
     * thumb and label are not pulled back to the playing position.
     */
    private boolean seekFromUser = false;
    /**
     * Guards setPortrait and setLandScape so that each runs only on a real change of mode.
     */
    private boolean isFullscreen = false;
    /**
     * True once the current source has been prepared; cleared again by reset.
     */
    private boolean isPrepared = false;

    // 播放控制栏
    private CardView16_9 videoFrame;
    private FrameLayout videoView;
    private TextureRenderView videoRenderView;
    private ProgressBar videoBuffer;
    private LinearLayout videoController;
    private ImageView videoPlay;
    private TextView videoPosition;
    private TextView videoDuration;
    private SeekBar videoSeekbar;
    private TextView videoSpeed;
    private PlayerMenuView<Float> speedMenu;
    private ImageView videoFullscreen;
    private ImageView videoCover;

    private LinearLayout audioFrame;
    private ProgressBar audioBuffer;
    private ImageView audioPlay;
    private TextView audioPosition;
    private TextView audioDuration;
    private SeekBar audioSeekbar;

    private TextView mediaDesc;
    /**
     * The activity's content root, which becomes the parent of the video view while fullscreen.
     */
    private FrameLayout activityRootView;
    private OnScreenChangeListener listener;

    public BottomMediaView(Context context) {
        super(context);
        init();
    }

    public BottomMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.dialog_coupon_fillet_bg);
        setElevation(12);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.bottom_media_view_layout, this, true);

        mediaDesc = view.findViewById(R.id.media_view_desc);
        ImageView mediaClose = view.findViewById(R.id.media_view_close);
        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException here.
        activityRootView = ((Activity) getContext()).findViewById(android.R.id.content);

        // 视频播放器
        videoFrame = view.findViewById(R.id.media_video_frame);
        videoView = view.findViewById(R.id.media_video_view);
        videoRenderView = view.findViewById(R.id.media_video_render_view);
        videoCover = view.findViewById(R.id.media_video_cover);

        // 音频播放器
        audioFrame = view.findViewById(R.id.media_audio_frame);

        // 播放控制栏
        videoBuffer = view.findViewById(R.id.media_video_progress);
        videoController = view.findViewById(R.id.media_controller_view);
        videoPlay = view.findViewById(R.id.media_video_play);
        videoPosition = view.findViewById(R.id.media_video_position);
        videoDuration = view.findViewById(R.id.media_video_duration);
        videoSeekbar = view.findViewById(R.id.media_video_seekbar);
        videoSpeed = view.findViewById(R.id.media_video_speed);
        speedMenu = view.findViewById(R.id.media_video_speed_menu);
        videoFullscreen = view.findViewById(R.id.media_video_fullscreen);

        audioBuffer = view.findViewById(R.id.media_audio_progress);
        audioPlay = view.findViewById(R.id.media_audio_play);
        audioPosition = view.findViewById(R.id.media_audio_position);
        audioDuration = view.findViewById(R.id.media_audio_duration);
        audioSeekbar = view.findViewById(R.id.media_audio_seekbar);

        mediaClose.setOnClickListener(this);
        videoCover.setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoPlay.setOnClickListener(this);
        videoSpeed.setOnClickListener(this);
        videoFullscreen.setOnClickListener(this);
        videoSeekbar.setOnSeekBarChangeListener(this);
        audioSeekbar.setOnSeekBarChangeListener(this);
        audioPlay.setOnClickListener(this);

        // The player must exist before the render view can hand it a surface, so initPlayer runs
        // before the listener is set.
        initPlayer();
        initSpeedMenu();
        // Each surface the render view reports is passed to the player so that video frames are
        // drawn into it.
        videoRenderView.setListener(surface -> player.setSurface(surface));

        log("init");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekFromUser = true;
        // Passing false keeps the controller visible, with no auto-hide timer, for as long as the
        // finger is down.
        showVideoController(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label here; timed updates set it in updatePosition.
        if (!fromUser) return;

        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            videoPosition.setText(convertTimeString(progress));
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioPosition.setText(convertTimeString(progress));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared before seeking so the next timed refresh shows the real position.
        // The seek bar's max equals the duration in milliseconds, so its progress goes straight to
        // seekTo.
        seekFromUser = false;
        showVideoController(true);
        seekTo(seekBar.getProgress());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cover is shown after completion; tapping it resets the player to idle and loads
            // the stored URL again, so playback restarts from the beginning through the prepared
            // callback.
            case R.id.media_video_cover:
                reset();
                setDataSource(currentMediaUrl);
                break;
            case R.id.media_view_close:
                hide();
                break;
            case R.id.media_audio_play:
            case R.id.media_video_play:
                // Both play buttons share this handler; showing the controller restarts its
                // auto-hide timer and does nothing for audio.
                showVideoController(true);
                if (player.isPlaying()) {
                    pause();
                } else if (isPrepared) {
                    start();
                }
                break;
            case R.id.media_video_speed:
                if (speedMenu.isShowing()) {
                    speedMenu.hide();
                } else {
                    speedMenu.show();
                    // The controller is hidden while the speed menu is open so the two do not
                    // overlap.
                    hideVideoController();
                }
                break;
            case R.id.media_video_view:
                // A tap on the video first only dismisses an open speed menu; otherwise it toggles
                // the controller.
                if (speedMenu.isShowing()) {
                    speedMenu.hide();
                    return;
                }
                if (videoController.getVisibility() == VISIBLE) {
                    hideVideoController();
                } else {
                    showVideoController(true);
                }
                break;
            case R.id.media_video_fullscreen:
                showVideoController(true);
                if (isFullscreen) {
                    setPortrait();
                } else {
                    setLandScape();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending progress and auto-hide callbacks are removed before the release, so no queued
        // runnable reaches the player afterwards.
        clearAnimation();
        stopUpdateProgress();
        hideVideoController();
        // A released MediaPlayer cannot be used again, and this view creates no new one, so
        // playback ends with detachment.
        release();
    }

    public void show(String mediaUrl, String descValue, int mediaType) {
        // Hiding first resets the player while currentMediaType still holds the old type, so the
        // old widgets are cleared and the player is idle again before a new data source is set.
        if (getVisibility() == VISIBLE) hide();
        // An empty or null URL starts nothing; a panel that was visible has already been hidden
        // above.
        if (TextUtils.isEmpty(mediaUrl)) {
            log("show：mediaUrl不能为空");
            return;
        }
        log("show");
        clearAnimation();
        setVisibility(VISIBLE);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in));

        // Any other type shows neither frame, yet the URL is still loaded and played.
        if (mediaType == MEDIA_TYPE_VIDEO) {
            videoFrame.setVisibility(VISIBLE);
        } else if (mediaType == MEDIA_TYPE_AUDIO) {
            audioFrame.setVisibility(VISIBLE);
        }

        currentMediaUrl = mediaUrl;
        currentMediaType = mediaType;
        mediaDesc.setText(descValue);
        // Type and URL are stored before loading so the prepared and buffering callbacks update
        // the right widgets.
        setDataSource(mediaUrl);
    }

    public void hide() {
        // Returns early when already hidden, so a second hide does not reset again.
        if (getVisibility() != VISIBLE) return;
        log("hide");
        clearAnimation();
        setVisibility(GONE);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out));
        videoFrame.setVisibility(GONE);
        audioFrame.setVisibility(GONE);
        // 重置播放状态
        reset();
    }

    public void pause() {
        // Does nothing unless playing; pausing also stops the progress loop and lets the screen
        // turn off.
        if (player.isPlaying()) {
            log("pause");
            setKeepScreenOn(false);
            stopUpdateProgress();
            player.pause();
            if (currentMediaType == MEDIA_TYPE_VIDEO) {
                videoPlay.setImageResource(R.drawable.exam_play);
            } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
                audioPlay.setImageResource(R.drawable.exam_play);
            }
        }
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 是否能够关闭页面，依次关闭倍速菜单、退出全屏、隐藏媒体视图
     */
    public boolean canBack() {
        // Each back press closes one layer in order: the speed menu, then fullscreen, then the
        // panel itself. True is returned only when none of these was open, so the caller may leave
        // the page.
        if (speedMenu.isShowing()) {
            speedMenu.hide();
            return false;
        }
        if (isFullscreen) {
            setPortrait();
            return false;
        } else if (getVisibility() == VISIBLE) {
            hide();
            return false;
        }
        return true;
    }

    /**
     * 初始化媒体播放器
     */
    private void initPlayer() {
        player = new MediaPlayer();
        // 准备就绪监听
        player.setOnPreparedListener(player -> {
            log("prepared");
            isPrepared = true;
            // The duration is only known once prepared, so the seek bar max and duration label are
            // set here; then speed returns to 1x and playback starts without a tap.
            initProgress();
            showVideoController(true);
            setSpeed(1f);
            start();
        });
        // 视频尺寸改变
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            log("videoSizeChanged");
            // Passes the new video size to the render view.
            videoRenderView.setVideoSize(width, height);
        });
        // 缓冲监听
        player.setOnInfoListener((mp, what, extra) -> {
            // Buffering start and end only toggle the spinner; false is returned for every info
            // event.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:// 开始缓冲
                    showBuffer();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                    hideBuffer();
            }
            return false;
        });
        // 播放完成监听
        player.setOnCompletionListener(mp -> {
            log("completion");
            // Video shows the replay cover; audio sets its bar and label to the full duration,
            // since the last timed refresh ran up to a second earlier.
            if (currentMediaType == MEDIA_TYPE_VIDEO) {
                videoCover.setVisibility(VISIBLE);
            } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
                audioPosition.setText(convertTimeString(player.getDuration()));
                audioPlay.setImageResource(R.drawable.exam_play);
                audioSeekbar.setProgress(player.getDuration());
            }
            setKeepScreenOn(false);
            stopUpdateProgress();
            speedMenu.hide();
            hideVideoController();
            // Completion always leaves fullscreen; setPortrait does nothing when not fullscreen.
            setPortrait();
        });
        // 播放错误监听
        player.setOnErrorListener((mp, what, extra) -> {
            // Errors are only logged; returning false makes MediaPlayer go on to call the
            // completion listener.
            log("error=(" + what + "," + extra + ")");
            return false;
        });
    }

    /**
     * 加载媒体倍速菜单
     */
    private void initSpeedMenu() {
        speedMenu.setMenuData(generateSpeedData());
        // Picking an entry shows its title on the speed button and applies its value to the
        // player.
        speedMenu.setOnMenuSelectedListener((title, value) -> {
            videoSpeed.setText(title);
            boolean wasPlaying = player.isPlaying();
            setSpeed(value);
            if (!wasPlaying && player.isPlaying()) start();
        });
    }

    /**
     * 设置播放倍速
     *
     * @param speed 倍速
     */
    private void setSpeed(float speed) {
        // Returning to 1x restores the default button text and rebuilds the menu, where 1.0X is
        // the only entry with a true flag.
        if (speed == 1.0) {
            videoSpeed.setText("倍速");
            speedMenu.setMenuData(generateSpeedData());
        }
        // Playback speed needs API 23; on older devices the call is skipped and playback stays at
        // normal speed.
        if (Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
        log("current speed：" + speed);
    }

    /**
     * 设置媒体倍速菜单数据
     *
     * @return 媒体倍速菜单
     */
    private List<PlayerMenuView.Menu<Float>> generateSpeedData() {
        // A new list on every call, ordered from fastest to slowest.
        List<PlayerMenuView.Menu<Float>> menuList = new ArrayList<>();
        menuList.add(new PlayerMenuView.Menu<>(false, "2.0X", 2.0f));
        menuList.add(new PlayerMenuView.Menu<>(false, "1.5X", 1.5f));
        menuList.add(new PlayerMenuView.Menu<>(false, "1.25X", 1.25f));
        menuList.add(new PlayerMenuView.Menu<>(true, "1.0X", 1.0f));
        menuList.add(new PlayerMenuView.Menu<>(false, "0.75X", 0.75f));
        menuList.add(new PlayerMenuView.Menu<>(false, "0.5X", 0.5f));
        return menuList;
    }

    /**
     * 设置播放资源
     *
     * @param url 资源地址
     */
    private void setDataSource(String url) {
        log("setDataSource：" + url);
        // Hides the replay cover before loading.
        if (currentMediaType == MEDIA_TYPE_VIDEO) videoCover.setVisibility(GONE);
        setKeepScreenOn(true);
        // A failure here prints its stack trace, tells the user and stops before prepareAsync.
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
            setKeepScreenOn(false);
            Toast.makeText(getContext(), "播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Preparation runs asynchronously; playback begins in the prepared listener, not here.
        player.prepareAsync();
    }

    /**
     * 开始播放
     */
    private void start() {
        log("start");
        setKeepScreenOn(true);
        // Starts the progress loop: updateProgress refreshes the position and reposts itself
        // through updateRun until stopUpdateProgress removes it.
        updateProgress();
        player.start();
        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            videoPlay.setImageResource(R.drawable.exam_pause);
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioPlay.setImageResource(R.drawable.exam_pause);
        }
    }

    /**
     * 跳转到播放位置
     *
     * @param position 播放位置
     */
    private void seekTo(int position) {
        // The position is in milliseconds, the same unit as the seek bar.
        player.seekTo(position);
        log("seekTo:" + position);
    }

    /**
     * 重置状态
     */
    private void reset() {
        // Clears the UI for the current type before player.reset() returns the player to idle, the
        // state setDataSource needs.
        log("reset");
        setKeepScreenOn(false);
        stopUpdateProgress();
        resetProgress();
        hideVideoController();
        isPrepared = false;
        player.reset();
    }

    /**
     * 释放资源
     */
    private void release() {
        log("release");
        player.release();
    }

    /**
     * 显示缓冲
     */
    private void showBuffer() {
        log("showBuffer");
        // For audio the spinner takes the play button's place until buffering ends.
        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            videoBuffer.setVisibility(VISIBLE);
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioBuffer.setVisibility(VISIBLE);
            audioPlay.setVisibility(INVISIBLE);
        }
    }

    /**
     * 隐藏缓冲
     */
    private void hideBuffer() {
        log("hideBuffer");
        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            videoBuffer.setVisibility(INVISIBLE);
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioBuffer.setVisibility(INVISIBLE);
            audioPlay.setVisibility(VISIBLE);
        }
    }

    /**
     * 初始化媒体进度条
     */
    private void initProgress() {
        // Max is the duration in milliseconds; for example, a 125000 ms clip gives max 125000 and
        // the label 02:05.
        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            videoSeekbar.setMax(player.getDuration());
            videoDuration.setText(convertTimeString(player.getDuration()));
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioSeekbar.setMax(player.getDuration());
            audioDuration.setText(convertTimeString(player.getDuration()));
        }
        log("initProgress");
    }

    /**
     * 重置媒体进度条
     */
    private void resetProgress() {
        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            // Max 0 and progress 0 empty the bar until the next prepare sets a real duration.
            videoSeekbar.setMax(0);
            videoSeekbar.setProgress(0);
            videoDuration.setText(convertTimeString(0));
            videoPosition.setText(convertTimeString(0));
            videoPlay.setImageResource(R.drawable.exam_play);
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioSeekbar.setMax(0);
            audioSeekbar.setProgress(0);
            audioDuration.setText(convertTimeString(0));
            audioPosition.setText(convertTimeString(0));
            audioPlay.setImageResource(R.drawable.exam_play);
        }
        log("resetProgress");
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        // Reads the current position and then reposts itself, so each call schedules exactly one
        // more call one second later.
        updatePosition(player.getCurrentPosition());
        postDelayed(updateRun, UPDATE_INTERVAL);
        log("updateProgress");
    }

    /**
     * 停止更新进度
     */
    private void stopUpdateProgress() {
        removeCallbacks(updateRun);
        log("stopUpdateProgress");
    }

    private void updatePosition(int position) {
        // Skipped during a drag so the thumb stays under the user's finger.
        if (seekFromUser) return;

        if (currentMediaType == MEDIA_TYPE_VIDEO) {
            videoPosition.setText(convertTimeString(position));
            videoSeekbar.setProgress(position);
        } else if (currentMediaType == MEDIA_TYPE_AUDIO) {
            audioPosition.setText(convertTimeString(position));
            audioSeekbar.setProgress(position);
        }
    }

    /**
     * 显示播放控制栏
     */
    private void showVideoController(boolean delayed) {
        // Audio has no overlay controller, so show and hide both return early unless the type is
        // video.
        if (currentMediaType == MEDIA_TYPE_NONE || currentMediaType == MEDIA_TYPE_AUDIO)
            return;

        videoController.setVisibility(VISIBLE);
        // Removing first leaves at most one pending hide; with delayed true the controller hides
        // 5000 ms after the latest show, with false it stays until hidden explicitly.
        removeCallbacks(visibilityRun);
        if (delayed) postDelayed(visibilityRun, VISIBILITY_INTERVAL);
        log("showVideoController");
    }

    /**
     * 隐藏播放控制栏
     */
    private void hideVideoController() {
        if (currentMediaType == MEDIA_TYPE_NONE || currentMediaType == MEDIA_TYPE_AUDIO)
            return;

        videoController.setVisibility(INVISIBLE);
        removeCallbacks(visibilityRun);
        log("hideVideoController");
    }

    private void setPortrait() {
        // Restores the fullscreen icon, hides the speed button, clears the fullscreen window flag
        // and forces portrait before moving the video view back.
        if (!isFullscreen) return;
        videoFullscreen.setImageResource(R.drawable.exam_video_full);
        videoSpeed.setVisibility(GONE);
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullscreen = false;
        screenChanged(false);
    }

    private void setLandScape() {
        if (isFullscreen) return;
        videoFullscreen.setImageResource(R.drawable.exam_video_small);
        videoSpeed.setVisibility(VISIBLE);
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Rotation is requested only for videos wider than tall; a portrait or square video goes
        // fullscreen without a change of orientation.
        if (player.getVideoWidth() > player.getVideoHeight()) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isFullscreen = true;
        screenChanged(true);
    }

    private void screenChanged(boolean change) {
        if (change) {// 横屏
            // A view must leave its parent before it joins another. Fullscreen puts the video view
            // over the activity's content at full size; leaving fullscreen adds it back to the
            // 16:9 frame as its last child.
            videoFrame.removeView(videoView);
            activityRootView.addView(videoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {// 竖屏
            activityRootView.removeView(videoView);
            videoFrame.addView(videoView);
        }

        // The listener receives true on entering fullscreen and false on leaving.
        if (listener != null) listener.onScreenChanged(change);
    }

    /**
     * 转换成时间字符串
     *
     * @param position 时间（毫秒）
     * @return 实际时间（分:秒）
     */
    private String convertTimeString(long position) {
        // Integer division truncates: 125999 ms gives 125 s, then 2 minutes and 5 seconds, so
        // 02:05. Minutes are not capped, so 3600000 ms gives 60:00.
        int seconds = (int) (position / 1000);
        int minutes = seconds / 60;
        seconds = seconds - minutes * 60;
        String minutesStr = (minutes < 10) ? (("0" + minutes) + ":") : (minutes + ":");
        String secondsStr = (seconds < 10) ? ("0" + seconds) : (seconds + "");
        return minutesStr + secondsStr;
    }

    private void log(String msg) {
        if (LOG_ENABLE) Log.e("MediaView", msg);
    }

    /**
     * Called after the video view has moved between the panel and the full screen.
     */
    public interface OnScreenChangeListener {

        void onScreenChanged(boolean changed);
    }

    /**
     * The runnables are kept as fields so that removeCallbacks matches the same instances that
     * were posted.
     */
    private final Runnable visibilityRun = () -> hideVideoController();

    private final Runnable updateRun = () -> updateProgress();
}
