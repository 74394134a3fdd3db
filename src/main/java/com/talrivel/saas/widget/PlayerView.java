/*
 * Wraps a DWIjkMediaPlayer in a FrameLayout that draws video on a TextureRenderView and lays out
 * the controls over it: a cover, a loading spinner, an error layout, top and bottom control bars,
 * speed and quality menus, a lock, a fullscreen toggle and, in fullscreen, swipe gestures for
 * seek, volume and brightness. A host calls setAccountInfo, then setDataSource (or
 * setLocalDataSource). These call prepare(), and the player later calls onPrepared, which sets up
 * the seek bar and the quality menu, seeks to any pending continuePosition, reapplies the speed
 * and calls start(). While playing, a self-reposting runnable refreshes the position once a
 * second. The error handlers store the position so a retry resumes there. Events reach an
 * OnPlayerListener, and release() must be called when the view is done.
 */
package com.talrivel.saas.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeAction;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bumptech.glide.Glide;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.util.GlideUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerView extends FrameLayout implements View.OnClickListener, TextureRenderView.Listener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, SeekBar.OnSeekBarChangeListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,View.OnTouchListener {

    /**
     * Gesture kinds that a fullscreen swipe is sorted into. MOTION_NONE means no kind has been
     * chosen yet for the current touch, and onTouch returns to it on ACTION_UP.
     */
    private static final int MOTION_NONE = -1;
    private static final int MOTION_SEEK = 0;
    private static final int MOTION_VOLUME = 1;
    private static final int MOTION_BRIGHTNESS = 2;

    /**
     * Period in milliseconds of the position refresh loop in updatePosition.
     */
    private static final long UPDATE_INTERVAL = 1000L;
    /**
     * Delay in milliseconds after which visibilityRunnable hides the control bars.
     */
    private static final long VISIBILITY_INTERVAL = 5000L;
    /**
     * Used only by onPlayError to move its UI work onto the main thread. The refresh and auto-hide
     * runnables are posted through the view itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FrameLayout coverLayout;
    private TextureRenderView renderer;
    private ImageView coverImage;
    private MarqueeView marquee;
    private ImageView switchAudioImage, audioCoverImage, audioCoverBlur;
    private ProgressBar loadingView;
    private LinearLayout playErrorLayout;
    private TextView errorText;
    private ImageView backImage, logoImage, playPauseImage, fullscreenImage, lockImage;
    private TextView titleText, positionText, durationText, speedText, qualityText;
    private SeekBar seekBar;
    private LinearLayout topController, bottomController;
    private ObjectAnimator animation;

    /**
     * Remembered speed. onPrepared reapplies it, so a quality switch, a retry or a new source
     * keeps the speed picked in the menu.
     */
    private float currentSpeed = 1.0f;
    /**
     * Definition value of the selected quality. setQualityData replaces it with the source's
     * default, and the quality menu sets it just before changeDataSource.
     */
    private int currentQuality = DWIjkMediaPlayer.NORMAL_DEFINITION;
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the host context here. create() adds both menus as children.
     */
    private final PlayerMenuView<Float> speedMenu = new PlayerMenuView<>(getContext());
    private final PlayerMenuView<Integer> qualityMenu = new PlayerMenuView<>(getContext());
    private final AudioManager audioManager;

    /**
     * Last id passed to setDataSource. The retry button reloads it unless a local path is set.
     */
    private String currentSourceId = "";
    /**
     * Last path and audio flag passed to setLocalDataSource, or null after setDataSource. The
     * retry button reloads the path when it is set.
     */
    private String currentLocalPath = null;
    private boolean currentLocalAudio = false;
    /**
     * Millisecond position to seek to at the next onPrepared, which then sets it back to 0. It is
     * filled by setContinuePosition, the quality menu and the error handlers.
     */
    private long continuePosition = 0;
    private DWIjkMediaPlayer player;
    private OnPlayerListener listener;

    private boolean backEnable = false;
    private boolean audioEnable = true;
    /**
     * While true, the error handlers leave continuePosition alone, so a retry resumes where the
     * first failure happened. onPrepared and onCompletion clear it.
     */
    private boolean retrying = false;
    /**
     * start() does nothing until onPrepared sets this. Completion and errors clear it.
     */
    private boolean prepared = false;
    /**
     * Makes onPrepared skip the first-load setup (listener call, duration, quality menu) after a
     * definition switch.
     */
    private boolean isChangeQuality = false;
    private boolean isFullScreen = false;
    private boolean controllerIsVisible = false;
    private boolean isLock = false;
    /**
     * While the user drags the seek bar, updatePosition stops writing the playback position into
     * it.
     */
    private boolean seekFromUser = false;
    /**
     * Marks a pause chosen by the user. start() refuses to resume until playOrPause or onPrepared
     * clears it.
     */
    private boolean pauseFromUser = false;
    private boolean canSpeed = true;
    private boolean canSeek = true;
    /**
     * Tells startAnim whether the cover rotation must start afresh or resume after a pause.
     */
    private boolean isAnimationEnd = true;
    /**
     * True only for local audio sources, and the cover rotation runs only then.
     */
    private boolean audioType = false;
    /**
     * When false, start() calls the listener's onCheckFailed instead of playing.
     */
    private boolean checkIsPass = true;
    /**
     * Returned by isActive(). Set while a source is loading or playing; cleared on pause,
     * completion and errors.
     */
    private boolean isActive = false;

    private String accountId = "";
    private String apiKey = "";

    /**
     * Kept as fields so that removeCallbacks cancels exactly the instances that were posted.
     */
    private final Runnable updateRunnable = this::updatePosition;
    private final Runnable visibilityRunnable = () -> hideController(true);

    private LinearLayout brightnessLayout, volumeLayout;
    private ProgressBar brightness, volume;
    private TextView slideSeek;

    private GestureDetector gestureDetector;
    /**
     * Swipe state taken on ACTION_DOWN and updated during ACTION_MOVE. canMove becomes true once
     * the finger leaves the 50 px dead zone and stays true for the rest of the gesture.
     */
    private boolean canMove = false;
    private int motionType = MOTION_NONE;
    private int viewWidth = 0;
    private float startX = 0f;
    private float startY = 0f;
    private int seekOffset = 0;
    private long duration = 0L;
    private long currentPosition = 0L;
    private float currentBrightness = 0f;
    private int currentVolume = 0;
    /**
     * Top of the music stream volume range, read once in the constructor and used to clamp swipe
     * volume changes.
     */
    private final int maxVolume;

    /**
     * Each constructor assigns the final audioManager and maxVolume fields, then builds the view
     * through create().
     */
    public PlayerView(Context context) {
        super(context);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        create();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        create();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        create();
    }

    /**
     * Builds the view in a fixed order. The layout is inflated first and the menus are added on
     * top of it. Views are looked up next, and initPlayer runs last because initAnim targets
     * audioCoverImage, which initView has just found.
     */
    private void create() {
        setClickable(true);
        setFocusable(true);
        setBackgroundColor(Color.parseColor("#000000"));
        LayoutInflater.from(getContext()).inflate(R.layout.player_view_layout, this, true);
        addSpeedMenu();
        addQualityMenu();
        initView();
        initPlayer();
    }

    private void initView() {
        renderer = findViewById(R.id.player_renderer);
        coverLayout = findViewById(R.id.player_cover_layout);
        coverImage = findViewById(R.id.player_cover);
        marquee = findViewById(R.id.player_marquee);
        audioCoverImage = findViewById(R.id.player_audio_cover);
        audioCoverBlur = findViewById(R.id.player_audio_cover_blur);
        loadingView = findViewById(R.id.player_loading);
        backImage = findViewById(R.id.player_back);
        logoImage = findViewById(R.id.player_logo);
        titleText = findViewById(R.id.player_title);
        switchAudioImage = findViewById(R.id.player_switch_audio);
        playPauseImage = findViewById(R.id.player_play_pause);
        positionText = findViewById(R.id.player_position);
        seekBar = findViewById(R.id.player_seekbar);
        durationText = findViewById(R.id.player_duration);
        speedText = findViewById(R.id.player_speed);
        qualityText = findViewById(R.id.player_quality);
        fullscreenImage = findViewById(R.id.player_fullscreen);
        lockImage = findViewById(R.id.player_lock);
        topController = findViewById(R.id.player_top_control);
        bottomController = findViewById(R.id.player_bottom_control);
        playErrorLayout = findViewById(R.id.player_error_layout);
        errorText = findViewById(R.id.player_error_info);
        brightnessLayout = findViewById(R.id.player_brightness_layout);
        volumeLayout = findViewById(R.id.player_volume_layout);
        brightness = findViewById(R.id.player_brightness);
        volume = findViewById(R.id.player_volume);
        slideSeek = findViewById(R.id.player_slide_seek);
        ImageView coverPlayImage = findViewById(R.id.player_cover_play);
        TextView errorTry = findViewById(R.id.player_error_try);
        coverPlayImage.setOnClickListener(this);
        errorTry.setOnClickListener(this);
        backImage.setOnClickListener(this);
        playPauseImage.setOnClickListener(this);
        switchAudioImage.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        speedText.setOnClickListener(this);
        qualityText.setOnClickListener(this);
        fullscreenImage.setOnClickListener(this);
        lockImage.setOnClickListener(this);
        renderer.setListener(this);
        // Handles taps that are not swipes. A single tap closes an open speed or quality menu if
        // there is one, and otherwise toggles the control bars. A double tap toggles play and
        // pause unless the controls are locked.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (speedMenu.isShowing()) {
                    speedMenu.hide();
                    return super.onSingleTapConfirmed(e);
                }
                if (qualityMenu.isShowing()) {
                    qualityMenu.hide();
                    return super.onSingleTapConfirmed(e);
                }
                if (controllerIsVisible) {
                    hideController(true);
                } else {
                    showController(true);
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isLock){
                    playOrPause();
                }
                return super.onDoubleTap(e);
            }
        });
        setOnTouchListener(this);
        if (backEnable) {
            backImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds the speed choices from fastest to slowest with 1.0X preselected. The menu item id is
     * the speed factor itself.
     */
    private void addSpeedMenu() {
        addView(speedMenu);
        List<PlayerMenuView.Menu<Float>> menus = new ArrayList<>();
        menus.add(new PlayerMenuView.Menu<>(false, "2.0X", 2.0F));
        menus.add(new PlayerMenuView.Menu<>(false, "1.5X", 1.5F));
        menus.add(new PlayerMenuView.Menu<>(false, "1.25X", 1.25F));
        menus.add(new PlayerMenuView.Menu<>(true, "1.0X", 1.0F));
        menus.add(new PlayerMenuView.Menu<>(false, "0.75X", 0.75F));
        menus.add(new PlayerMenuView.Menu<>(false, "0.5X", 0.5F));
        speedMenu.setMenuData(menus);
        speedMenu.setOnMenuSelectedListener((text, id) -> {
            // Normal speed shows the plain label instead of "1.0X", and any other speed shows the
            // item text. The factor is then applied at once and kept in currentSpeed.
            if (id == 1.0) {
                speedText.setText("倍速");
            } else {
                speedText.setText(text);
            }
            setSpeed(id);
        });
    }

    /**
     * The quality menu starts empty and setQualityData fills it once a source is prepared. onClick
     * shows a toast rather than an empty menu.
     */
    private void addQualityMenu() {
        addView(qualityMenu);
        qualityMenu.setOnMenuSelectedListener((text, id) -> {
            qualityText.setText(text);
            currentQuality = id;
            // The position is saved before the reload so onPrepared seeks back to it in the new
            // definition. For example, switching at 75000 ms ends with seekTo(75000) after the
            // reload.
            continuePosition = player.getCurrentPosition();
            changeDataSource(currentQuality);
        });
    }

    /**
     * Creates one player for the view's lifetime and wires every player callback to this class.
     * Autoplay is on, but playback is started by start() in onPrepared.
     */
    private void initPlayer() {
        initAnim();
        player = new DWIjkMediaPlayer();
        player.setAutoPlay(true);
        player.setDefaultPlayMode(MediaMode.VIDEO, status -> {

        });
        player.setOnVideoSizeChangedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        // Takes the DRM server port from the application object, which requires getAppContext() to
        // return a DemoApplication.
        player.setDRMServerPort(((DemoApplication) DemoApplication.getAppContext()).getDRMServerPort());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_back:
                // In fullscreen the back button leaves fullscreen instead of notifying the
                // listener.
                if (isFullScreen) {
                    showController(true);
                    setPortrait();
                } else {
                    onBack();
                }
                break;
            case R.id.player_play_pause:
                showController(true);
                playOrPause();
                break;
            case R.id.player_speed:
                // canSpeed is set by setFastForward. The bars are hidden so they do not cover the
                // menu.
                if (canSpeed) {
                    hideController(true);
                    speedMenu.show();
                } else {
                    Toast.makeText(getContext(), "倍速功能已禁用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.player_quality:
                if (!qualityMenu.getMenuData().isEmpty()) {
                    hideController(true);
                    qualityMenu.show();
                } else {
                    Toast.makeText(getContext(), "暂无其他清晰度", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.player_fullscreen:
                showController(true);
                // Fullscreen toggles only after onVideoSizeChanged has reported a non-zero size,
                // so a tap before the frame size is known does nothing.
                if (videoWidth > 0 && videoHeight > 0) {
                    if (isFullScreen) {
                        setPortrait();
                    } else {
                        setLandScape();
                    }
                }
                break;
            case R.id.player_error_try:
                // retrying makes the error handlers keep the position saved by the first failure
                // while the same source loads again.
                retrying = true;
                if (currentLocalPath != null) {
                    setLocalDataSource(currentLocalPath, currentLocalAudio);
                } else {
                    setDataSource(currentSourceId);
                }
                break;
            case R.id.player_cover_play:
                onCoverPlay();
                break;
            case R.id.player_lock:
                if (isLock) {
                    unlockController();
                } else {
                    lockController();
                }
                break;
            case R.id.player_switch_audio:
                showController(true);
                // The listener gets the current position so it can continue from there in the
                // other mode.
                onSwitchAudio(player.getCurrentPosition());
                break;
        }
    }

    /**
     * Hands each new texture surface to the player as the renderer creates it.
     */
    @Override
    public void onRenderCreated(Surface surface) {
        player.setSurface(surface);
    }

    /**
     * Last reported video size. The fullscreen button checks it, and setLandScape uses it to
     * decide whether to request landscape rotation.
     */
    private int videoWidth;
    private int videoHeight;
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        videoWidth = width;
        videoHeight = height;
        renderer.setVideoSize(width,height);
    }

    @Override
    public void onRenderChanged(int width, int height) {
    }

    @Override
    public void onRenderDestroyed() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time text here. Playback progress goes through
        // updatePositionUI directly.
        if (fromUser) {
            updatePositionUI(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the one-second loop from moving the thumb under the finger.
        seekFromUser = true;
        // 快进时不隐藏，快进分秒显示
        showController(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekFromUser = false;
        // The seek happens only on release. The bar's progress is in milliseconds because
        // onPrepared set its max to the duration.
        seekTo(seekBar.getProgress());
        showController(true);
    }

    /**
     * On the first load of a source, notifies the listener, sizes the seek bar in milliseconds and
     * builds the quality menu. Every prepare, including quality switches and retries, then clears
     * the temporary flags, seeks to any pending continuePosition, reapplies the speed and starts.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (!isChangeQuality) {
            onPrepared();
            seekBar.setMax((int) player.getDuration());
            durationText.setText(convertTimeString(player.getDuration()));
            setQualityData(player.getDefinitions(), player.getPlayInfo());
            showController(true);
        }
        isChangeQuality = false;
        pauseFromUser = false;
        prepared = true;
        retrying = false;
        // For example, setContinuePosition(30000) before setDataSource gives seekTo(30000) here.
        // continuePosition then returns to 0, so a later reload starts from the beginning unless
        // it is set again.
        if (continuePosition > 0) {
            seekTo(continuePosition);
            continuePosition = 0;
        }
        player.setSpeed(currentSpeed);
        // start() would return early if pauseFromUser or !prepared were still set, which is why
        // both are updated above.
        start();
        marquee.start();
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Shows the spinner while buffering and hides it when buffering ends or rendering starts.
        // Returning false leaves the event unconsumed.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                loadingView.setVisibility(VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case 10005:
                loadingView.setVisibility(INVISIBLE);
                break;
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // The product is computed in long before the cast. For example, a duration of 600000 ms at
        // 25 percent gives 150000.
        seekBar.setSecondaryProgress((int) (player.getDuration() * percent / 100));
    }

    /**
     * On playback end, the listener is told first. Then the rotation, the refresh loop and
     * keep-screen-on stop, the bars hide and the cover returns; its play button calls the
     * listener's onCoverPlay.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        onCompletion();
        stopAnim();
        isActive = false;
        retrying = false;
        prepared = false;
        setKeepScreenOn(false);
        stopUpdatePosition();
        hideController(true);
        coverViewVisible(VISIBLE);
    }

    /**
     * Saves the position unless a retry is running, so the retry button resumes near the failure
     * point. Returning true reports the error to the player as handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        onError("errorCode:" + what);
        stopAnim();
        isActive = false;
        prepared = false;
        isChangeQuality = false;
        if (!retrying) {
            continuePosition = player.getCurrentPosition();
        }
        setKeepScreenOn(false);
        stopUpdatePosition();
        hideController(true);
        errorViewVisible(VISIBLE, "播放异常：" + what);
        return true;
    }
    
    /**
     * The state flags change on the calling thread, while the UI updates are posted to the
     * main-looper handler so they run on the UI thread. Codes 102, 103, 104 and 108 get their own
     * messages; any other code gets the generic message with the code appended.
     */
    @Override
    public void onPlayError(HuodeException ex) {
        isActive = false;
        prepared = false;
        isChangeQuality = false;
        if (!retrying) {
            continuePosition = player.getCurrentPosition();
        }
        stopUpdatePosition();
        handler.post(() -> {
            stopAnim();
            setKeepScreenOn(false);
            onError("errorCode:" + ex.getIntErrorCode());
            hideController(true);
            switch (ex.getIntErrorCode()) {
                case 102:
                    errorViewVisible(VISIBLE, "当前模式无法播放音频");
                    break;
                case 103:
                    errorViewVisible(VISIBLE, "没有找到音频资源");
                    break;
                case 104:
                    errorViewVisible(VISIBLE, "授权验证失败：" + ex.getIntErrorCode());
                    break;
                case 108:
                    errorViewVisible(VISIBLE, "账号信息不匹配：" + ex.getIntErrorCode());
                    break;
                default:
                    errorViewVisible(VISIBLE, "播放异常：" + ex.getIntErrorCode());
                    break;
            }
        });
    }

    /**
     * Stores the credentials that setDataSource requires. Both must be non-empty before a source
     * is set.
     */
    public void setAccountInfo(String accountId, String apiKey) {
        if (!TextUtils.equals(accountId, this.accountId)) {
            this.accountId = accountId;
        }
        if (!TextUtils.equals(apiKey, this.apiKey)) {
            this.apiKey = apiKey;
        }
    }

    /**
     * Without account info, the listener's onError gets a message and nothing loads. Otherwise the
     * old media data is cleared and the player reset before the new id is set; the DRM server is
     * then reset and prepare() starts the asynchronous load that ends in onPrepared.
     */
    public void setDataSource(String vid) {
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(apiKey)) {
            onError("账户信息错误");
            return;
        }
        isActive = true;
        currentSourceId = vid;
        currentLocalPath = null;
        player.clearMediaData();
        reset();

        player.setVideoPlayInfo(vid, accountId, apiKey, null, getContext());

        ((DemoApplication) DemoApplication.getAppContext()).getDRMServer().reset();

        prepare();
    }

    /**
     * Plays a file path. The logo and quality label are hidden and never shown again by this
     * method. The context must be an Activity. An IOException while setting the path is only
     * printed, and prepare() still runs.
     */
    public void setLocalDataSource(String path, boolean isAudio) {
        audioType = isAudio;
        currentLocalPath = path;
        currentLocalAudio = isAudio;
        logoImage.setVisibility(INVISIBLE);
        qualityText.setVisibility(GONE);
        if (isAudio) {
            audioCoverImage.setVisibility(VISIBLE);
            audioCoverBlur.setVisibility(VISIBLE);
        }
        player.clearMediaData();
        reset();
        try {
            player.setOfflineVideoPath(path, (Activity) getContext());

            ((DemoApplication) DemoApplication.getAppContext()).getDRMServer().resetLocalPlay();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        prepare();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Loads the same image three times: plain into the video cover and the audio cover, and
     * blurred into the audio background.
     */
    public void setCover(String url) {
        GlideUtil.loadImage(getContext(), url, coverImage);
        GlideUtil.loadImage(getContext(), url, audioCoverImage);
        GlideUtil.loadBlurImage(getContext(), url, audioCoverBlur);
    }

    public void setLogo(String url) {
        logoImage.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(url)
                .into(logoImage);
    }

    /**
     * Called by the play button and by double tap. Clearing pauseFromUser before start() is what
     * lets start() run after a user pause.
     */
    private void playOrPause() {
        if (player.isPlaying()) {
            pauseFromUser = true;
            pause();
        } else {
            pauseFromUser = false;
            start();
        }
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    /**
     * Both calls do nothing when the view is already in the requested mode.
     */
    public void requireFullscreen(boolean fullscreen) {
        if (fullscreen){
            setLandScape();
        }else {
            setPortrait();
        }
    }

    public void reset() {
        player.reset();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
        if (backImage != null) {
            if (backEnable) {
                backImage.setVisibility(VISIBLE);
            } else {
                backImage.setVisibility(GONE);
            }
        }
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
        if (switchAudioImage != null) {
            if (audioEnable) {
                switchAudioImage.setVisibility(VISIBLE);
            } else {
                switchAudioImage.setVisibility(GONE);
            }
        }
    }

    public View getTopController() {
        return topController;
    }

    /**
     * Lets the host's back handling remove one layer per press. An open menu closes first; a
     * locked view only shows the controls; fullscreen returns to portrait. True means the player
     * has nothing left to close.
     */
    public boolean canBack() {
        if (speedMenu.isShowing()) {
            speedMenu.hide();
            return false;
        }
        if (qualityMenu.isShowing()) {
            qualityMenu.hide();
            return false;
        }
        if (isLock) {
            showController(true);
            return false;
        }
        if (isFullScreen) {
            setPortrait();
            return false;
        }
        return true;
    }

    /**
     * Disconnects the DRM stream, ends the rotation, releases the player and renderer, and cancels
     * both posted runnables. The player object is not recreated here.
     */
    public void release() {
        ((DemoApplication) DemoApplication.getAppContext()).getDRMServer().disconnectCurrentStream();
        stopAnim();
        player.release();
        renderer.release();
        stopUpdatePosition();
        removeCallbacks(visibilityRunnable);
    }

    public void setCheckIsPass(boolean checkIsPass) {
        this.checkIsPass = checkIsPass;
    }

    /**
     * The order of checks matters. A failed check goes to the listener even before the source is
     * prepared. After that, a user pause or an unprepared player makes the call a no-op, so
     * outside calls to start() never override a user's pause.
     */
    public void start() {
        if (!checkIsPass) {
            onCheckFailed();
            return;
        }
        if (pauseFromUser || !prepared) {
            return;
        }
        onStart();
        setKeepScreenOn(true);
        player.start();
        isActive = true;
        playPauseImage.setImageResource(R.drawable.videoplayer_bottom_pause);

        startAnim();

        // Starts the one-second self-reposting refresh loop.
        updatePosition();
    }

    /**
     * onPlayerPause and keep-screen-off happen on every call. The player, play icon, rotation and
     * refresh loop only change when playback was running.
     */
    public void pause() {
        onPause();
        setKeepScreenOn(false);
        if (player.isPlaying()) {
            player.pause();
            isActive = false;
            playPauseImage.setImageResource(R.drawable.videoplayer_bottom_play);

            pauseAnim();

            stopUpdatePosition();
        }
    }

    /**
     * Millisecond offset applied once at the next onPrepared.
     */
    public void setContinuePosition(int continuePosition) {
        this.continuePosition = continuePosition;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean isFullScreen(){
        return isFullScreen;
    }

    /**
     * canSeek disables both the seek bar and the fullscreen swipe seek. canSpeed=false makes the
     * speed button show a toast instead of the menu.
     */
    public void setFastForward(boolean canSeek, boolean canSpeed) {
        this.canSeek = canSeek;
        this.canSpeed = canSpeed;
        seekBar.setEnabled(canSeek);
    }

    /**
     * Sets up two marquee moves of 5000 ms each at alpha 0.8, one from (0,0) to (1,1) and one from
     * (1,0) to (0,1). The marquee starts in onPrepared or through startMarquee. fontSize must be a
     * decimal integer string, or Integer.parseInt throws NumberFormatException.
     */
    public void setMarqueeView(String text, String fontSize, String textColor) {
        MarqueeAction action1 = new MarqueeAction();
        action1.setIndex(0);
        action1.setDuration(5000);
        action1.setStartXpos(0.0f);
        action1.setStartYpos(0.0f);
        action1.setStartAlpha(0.8f);
        action1.setEndXpos(1.0f);
        action1.setEndYpos(1.0f);
        action1.setEndAlpha(0.8f);

        MarqueeAction action2 = new MarqueeAction();
        action2.setIndex(1);
        action2.setDuration(5000);
        action2.setStartXpos(1.0f);
        action2.setStartYpos(0.0f);
        action2.setStartAlpha(0.8f);
        action2.setEndXpos(0.0f);
        action2.setEndYpos(1.0f);
        action2.setEndAlpha(0.8f);
        ArrayList<MarqueeAction> marqueeActions = new ArrayList<>();
        marqueeActions.add(action1);
        marqueeActions.add(action2);

        marquee.setLoop(-1);
        marquee.setMarqueeActions(marqueeActions);
        marquee.setType(1);
        marquee.setTextContent(text);
        marquee.setTextFontSize(Integer.parseInt(fontSize));
        marquee.setTextColor(textColor);
    }

    public void startMarquee() {
        marquee.start();
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Accurate seeking is enabled before the asynchronous prepare, so seeks such as the
     * continuePosition seek in onPrepared use it. The cover and any error message are hidden while
     * loading.
     */
    private void prepare() {
        player.setOption(4, "enable-accurate-seek", 1L);
        player.prepareAsync();
        coverViewVisible(INVISIBLE);
        errorViewVisible(INVISIBLE, "");
    }

    private void setSpeed(float speed) {
        player.setSpeed(speed);
        currentSpeed = speed;
    }

    /**
     * Builds the quality menu from label-to-definition entries. The entry equal to the source's
     * default definition is checked and its label shown. A null map or play info leaves the menu
     * as it was.
     */
    private void setQualityData(Map<String, Integer> map, PlayInfo playInfo) {
        if (map == null || playInfo == null) {
            return;
        }
        currentQuality = playInfo.getDefaultDefinition();
        List<PlayerMenuView.Menu<Integer>> menuList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (currentQuality == entry.getValue()) {
                qualityText.setText(entry.getKey());
                menuList.add(new PlayerMenuView.Menu<>(true, entry.getKey(), entry.getValue()));
            } else {
                menuList.add(new PlayerMenuView.Menu<>(false, entry.getKey(), entry.getValue()));
            }
        }
        qualityMenu.setMenuData(menuList);
    }

    /**
     * Reloads the current video in another definition: the player is paused and reset, then
     * setDefinition loads it. The next onPrepared sees isChangeQuality, skips the first-load setup
     * and seeks back to continuePosition. On IOException the flags are undone and the listener
     * gets the message.
     */
    private void changeDataSource(int definition) {
        isChangeQuality = true;
        // pause() here also fires the listener's onPlayerPause.
        pause();
        isActive = true;
        reset();
        player.setOption(4, "enable-accurate-seek", 1L);
        player.setDefaultDefinition(definition);
        loadingView.setVisibility(VISIBLE);
        try {
            player.setDefinition(getContext(), definition);
        } catch (IOException ex) {
            ex.printStackTrace();
            onError(ex.getMessage());
            isActive = false;
            isChangeQuality = false;
        }
    }

    private void coverViewVisible(int visible) {
        coverLayout.setVisibility(visible);
    }

    private void errorViewVisible(int visible, String info) {
        playErrorLayout.setVisibility(visible);
        errorText.setText(info);
    }

    /**
     * Reposts itself every UPDATE_INTERVAL while playing and stops the first time the player is
     * not playing. The thumb is left alone during a user drag.
     */
    private void updatePosition() {
        if (!player.isPlaying()) {
            return;
        }
        if (!seekFromUser) {
            updatePositionUI((int) player.getCurrentPosition());
        }
        postDelayed(updateRunnable, UPDATE_INTERVAL);
    }

    private void stopUpdatePosition() {
        removeCallbacks(updateRunnable);
    }

    /**
     * The seek bar range is the duration in milliseconds, so the position is used directly as
     * progress.
     */
    private void updatePositionUI(int position) {
        positionText.setText(convertTimeString(position));
        seekBar.setProgress(position);
    }

    /**
     * Hides the bars but keeps the lock icon so the view can be unlocked. hideController schedules
     * its own auto-hide, which hides the icon after VISIBILITY_INTERVAL.
     */
    private void lockController() {
        isLock = true;
        lockImage.setImageResource(R.drawable.lock);
        hideController(false);
    }

    private void unlockController() {
        isLock = false;
        lockImage.setImageResource(R.drawable.unlock);
        showController(true);
    }

    /**
     * While locked, only the lock icon can appear, and only in fullscreen. Any pending auto-hide
     * is replaced. With autoHide false the bars stay until hidden explicitly, as during a seek bar
     * drag.
     */
    private void showController(boolean autoHide) {
        controllerIsVisible = true;
        if (!isLock) {
            topController.setVisibility(VISIBLE);
            bottomController.setVisibility(VISIBLE);
        }
        if (isFullScreen) {
            lockImage.setVisibility(VISIBLE);
        }
        removeCallbacks(visibilityRunnable);
        if (autoHide) {
            postDelayed(visibilityRunnable, VISIBILITY_INTERVAL);
        }
    }

    /**
     * Also schedules another auto-hide, so a lock icon left visible by hideLock false disappears
     * after VISIBILITY_INTERVAL.
     */
    private void hideController(boolean hideLock) {
        controllerIsVisible = false;
        topController.setVisibility(INVISIBLE);
        bottomController.setVisibility(INVISIBLE);
        if (hideLock) {
            lockImage.setVisibility(INVISIBLE);
        }
        removeCallbacks(visibilityRunnable);
        postDelayed(visibilityRunnable, VISIBILITY_INTERVAL);
    }

    /**
     * Reverses setLandScape. The back button stays only when backEnable is set, and the audio
     * switch returns if audioEnable is set. Speed, quality and lock go away, the fullscreen flag
     * is cleared and portrait is requested. The context must be an Activity.
     */
    private void setPortrait() {
        if (!isFullScreen) {
            return;
        }
        if (!backEnable) {
            backImage.setVisibility(GONE);
        }
        if (audioEnable) {
            switchAudioImage.setVisibility(VISIBLE);
        }
        speedText.setVisibility(GONE);
        qualityText.setVisibility(GONE);
        lockImage.setVisibility(INVISIBLE);
        fullscreenImage.setImageResource(R.drawable.videoplayer_full_screen);
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;
        onScreenChanged(false);
    }

    private void setLandScape() {
        if (isFullScreen) {
            return;
        }
        backImage.setVisibility(VISIBLE);
        switchAudioImage.setVisibility(GONE);
        speedText.setVisibility(VISIBLE);
        qualityText.setVisibility(VISIBLE);
        lockImage.setVisibility(VISIBLE);
        fullscreenImage.setImageResource(R.drawable.videoplayer_full_screen_out);
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape is requested only for videos wider than tall, so a portrait video goes
        // fullscreen in its current orientation. For example, 1920x1080 rotates and 720x1280 does
        // not.
        if (videoWidth > videoHeight) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isFullScreen = true;
        onScreenChanged(true);
    }

    /**
     * A window value of BRIGHTNESS_OVERRIDE_NONE means the system setting applies, so the system
     * value in 0..255 is scaled to 0..1; 128 gives about 0.502. A missing setting leaves 0.
     * Otherwise the window's own override, already in 0..1, is returned.
     */
    private float getCurrentBrightness() {
        int retVal = 0;
        try {
            retVal = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        float value = lp.screenBrightness;
        if (value == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            return retVal / 255f;
        }
        return value;
    }

    /**
     * Sets a window-level override only; the system brightness setting is untouched.
     */
    private void setBrightness(float value) {
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = value;
        window.setAttributes(lp);
    }

    private int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags 0 shows no system volume panel; the view shows its own progress bar instead.
     */
    private void setVolume(int value) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    /**
     * Formats as mm:ss without wrapping minutes into hours. For example, 3725000 ms is 3725 s,
     * which gives "62:05".
     */
    private String convertTimeString(long millisecond) {
        int totalSeconds = (int) (millisecond / 1000);
        int minute = totalSeconds / 60;
        int second = totalSeconds - minute * 60;
        String m = minute < 10 ? "0" + minute + ":" : minute + ":";
        String s = second < 10 ? "0" + second : second + "";
        return m + s;
    }

    /**
     * Turns the audio cover once every 36000 ms, linearly, repeating forever.
     */
    private void initAnim() {
        animation = ObjectAnimator.ofFloat(audioCoverImage, "rotation", 0.0F, 360.0F);
        animation.setDuration(36000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setRepeatMode(ValueAnimator.RESTART);
    }

    private void pauseAnim() {
        animation.pause();
    }

    /**
     * Runs only for audio sources while the player reports playing. isAnimationEnd chooses start()
     * on first use or after stopAnim, and resume() after pauseAnim.
     */
    private void startAnim() {
        if (player != null && player.isPlaying() && audioType) {
            if (isAnimationEnd) {
                isAnimationEnd = false;
                animation.start();
            } else {
                animation.resume();
            }
        }
    }

    /**
     * Ending the animation and setting isAnimationEnd makes the next startAnim begin from angle 0.
     */
    private void stopAnim() {
        isAnimationEnd = true;
        animation.end();
    }

    /**
     * Adds one flag per network: 1 for disconnected mobile, 2 for connected mobile, 4 for Wi-Fi. A
     * total of 0 returns 0, exactly 2 returns 2, and 5 (Wi-Fi plus disconnected mobile) returns 3.
     * Any other total returns 1, for example 6 for Wi-Fi plus connected mobile.
     */
    private int getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int netState = 0;
        for (Network network : manager.getAllNetworks()) {
            NetworkInfo networkInfo = manager.getNetworkInfo(network);
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                netState += 1;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                netState += 2;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netState += 4;
            }
        }
        if (netState != 0) {
            switch (netState) {
                case 2:
                    // 现在的是手机流量
                    return 2;
                case 5:
                    return 3;
                default:
                    break;
            }
        } else {
            // 现在无网络
            return 0;
        }
        // 无法判断
        return 1;
    }

    /**
     * onPrepared, onCompletion and onError must be implemented; the other callbacks default to
     * doing nothing. onPrepared fires only on the first prepare of a source, not after a quality
     * switch.
     */
    public interface OnPlayerListener {
        void onPrepared();

        default void onPlayerStart(){}

        default void onPlayerPause(){}

        default void onPlayerBack(){}

        default void onScreenChanged(boolean isFullScreen){}

        default void onCoverPlay(){

        }

        void onCompletion();

        default void onSwitchAudio(long seekTo){}

        void onError(String errorCode);

        default void onCheckFailed(){}
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Each wrapper forwards only when a listener is set, so events before setOnPlayerListener are
     * dropped.
     */
    private void onCoverPlay() {
        if (listener != null) {
            listener.onCoverPlay();
        }
    }

    private void onPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    private void onStart() {
        if (listener != null) {
            listener.onPlayerStart();
        }
    }

    private void onPause() {
        if (listener != null) {
            listener.onPlayerPause();
        }
    }

    private void onBack() {
        if (listener != null) {
            listener.onPlayerBack();
        }
    }

    private void onSwitchAudio(long continuePosition) {
        if (listener != null) {
            listener.onSwitchAudio(continuePosition);
        }
    }

    private void onScreenChanged(boolean isFullScreen) {
        if (listener != null) {
            listener.onScreenChanged(isFullScreen);
        }
    }

    private void onCompletion() {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    private void onError(String errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    private void onCheckFailed(){
        if (listener != null){
            listener.onCheckFailed();
        }
    }

    /**
     * Outside fullscreen, or while locked, touches only feed the tap detector. In fullscreen,
     * ACTION_DOWN stores the position, duration, volume and brightness. ACTION_MOVE ignores
     * movement under 50 px until the first larger move, then fixes the gesture kind once:
     * horizontal means seek, vertical on the left half means brightness, and vertical on the right
     * half means volume.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isFullScreen()){
            return gestureDetector.onTouchEvent(event);
        }
        if (isLock){
            return gestureDetector.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                viewWidth = getWidth();
                startX = event.getX();
                startY = event.getY();
                seekOffset = 0;
                currentPosition = player.getCurrentPosition();
                duration = player.getDuration();
                currentVolume = getCurrentVolume();
                currentBrightness = getCurrentBrightness();
                canMove = false;
                volume.setMax(maxVolume);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX() - startX;
                float y = event.getY() - startY;
                if (Math.abs(x) < 50 && Math.abs(y) < 50 && !canMove){
                    return gestureDetector.onTouchEvent(event);
                }
                canMove = true;
                if (motionType == -1){
                    if (Math.abs(x) > Math.abs(y)){
                        motionType = MOTION_SEEK;
                    }else {
                        if (startX < viewWidth / 2.0f){
                            motionType = MOTION_BRIGHTNESS;
                        }else {
                            motionType = MOTION_VOLUME;
                        }
                    }
                }
                switch (motionType){
                    case MOTION_SEEK:
                        if (!canSeek) {
                            return gestureDetector.onTouchEvent(event);
                        }
                        if (Math.abs(x) < 15){
                            return gestureDetector.onTouchEvent(event);
                        }
                        // Each step of at least 15 px moves the preview by 1000 ms and re-anchors
                        // startX, so the offset grows with drag length. For example, four 15 px
                        // moves to the right give +4000 ms.
                        startX = event.getX();
                        if (x > 0){
                            seekOffset += 1000;
                        }else {
                            seekOffset -= 1000;
                        }
                        // Clamping resets the offset and pins the base position. From 3000 ms,
                        // dragging back four steps gives -4000, so the base becomes 0 and the
                        // offset 0. Past the end, the base becomes the duration.
                        if (seekOffset + currentPosition < 0) {
                            seekOffset = 0;
                            currentPosition = 0;
                        }
                        if (seekOffset + currentPosition > duration) {
                            seekOffset = 0;
                            currentPosition = duration;
                        }
                        slideSeek.setVisibility(VISIBLE);
                        slideSeek.setText(String.format("%s/%s", convertTimeString(currentPosition + seekOffset), convertTimeString(duration)));
                        break;
                    case MOTION_VOLUME:
                        if (Math.abs(y) < 20){
                            return gestureDetector.onTouchEvent(event);
                        }
                        // y > 0 means the finger moved down, which lowers the volume. Each 20 px
                        // step changes it by one unit, clamped to 0..maxVolume, and applies it at
                        // once.
                        startY = event.getY();
                        if (y > 0){
                            currentVolume--;
                        }else {
                            currentVolume++;
                        }
                        if (currentVolume < 0){
                            currentVolume = 0;
                        }
                        if (currentVolume > maxVolume){
                            currentVolume = maxVolume;
                        }
                        setVolume(currentVolume);
                        volumeLayout.setVisibility(VISIBLE);
                        volume.setProgress(currentVolume);
                        break;
                    case MOTION_BRIGHTNESS:
                        if (Math.abs(y) < 10){
                            return gestureDetector.onTouchEvent(event);
                        }
                        // Each 10 px step changes brightness by 0.01, clamped to 0..1, and applies
                        // it to the window at once. The bar shows it on a 0..100 scale, so 0.5
                        // shows as 50.
                        startY = event.getY();
                        if (y > 0){
                            currentBrightness-= 0.01F;
                        }else {
                            currentBrightness+= 0.01F;
                        }
                        if (currentBrightness > 1.0){
                            currentBrightness = 1.0f;
                        }
                        if (currentBrightness < 0){
                            currentBrightness = 0f;
                        }
                        setBrightness(currentBrightness);
                        brightnessLayout.setVisibility(VISIBLE);
                        brightness.setProgress((int)(currentBrightness * 100));
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a seek is applied on release, and only when canSeek is set; volume and
                // brightness were already applied during the move. Resetting motionType lets the
                // next touch choose its kind again.
                switch (motionType){
                    case MOTION_SEEK:
                        slideSeek.setVisibility(INVISIBLE);
                        if (canSeek && event.getAction() == MotionEvent.ACTION_UP) {
                            seekTo(currentPosition + seekOffset);
                        }
                        break;
                    case MOTION_VOLUME:
                        volumeLayout.setVisibility(INVISIBLE);
                        break;
                    case MOTION_BRIGHTNESS:
                        brightnessLayout.setVisibility(INVISIBLE);
                        break;
                }
                motionType = MOTION_NONE;
                break;
        }
        // Every touch that gets this far, fullscreen swipes included, also goes to the detector,
        // so taps still toggle the bars and double taps still play or pause.
        return gestureDetector.onTouchEvent(event);
    }
}
