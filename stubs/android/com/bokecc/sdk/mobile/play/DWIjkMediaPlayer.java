/*
 * Plain stand-in for the CC (bokecc) VOD SDK's DWIjkMediaPlayer, used by PlayerView and
 * AudioPlayService. It plays nothing: it is the clock player of the IjkMediaPlayer stand-in, fed
 * either a CC video id (setVideoPlayInfo) or a local file (setOfflineVideoPath). A missing video
 * id or account is reported as a HuodeException to the OnDreamWinErrorListener; otherwise the
 * video prepares in the one definition the stand-in offers, NORMAL_DEFINITION.
 */
package com.bokecc.sdk.mobile.play;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWIjkMediaPlayer extends IjkMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    /** Error code for a video id or account that cannot be resolved (the callers show "没有找到音频资源"). */
    public static final int ERROR_NO_RESOURCE = 103;

    private String videoId, userId, apiKey;
    private boolean autoPlay;
    private MediaMode playMode = MediaMode.VIDEO;
    private OnPlayModeListener playModeListener;
    private OnDreamWinErrorListener dreamWinErrorListener;
    private int drmServerPort;
    private int definition = NORMAL_DEFINITION;
    private PlayInfo playInfo;

    public interface OnPlayModeListener {
        void onPlayMode(MediaMode mode);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
        playMode = mode;
        playModeListener = listener;
    }

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        dreamWinErrorListener = listener;
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
    }

    public void setOfflineVideoPath(String path, Activity activity) throws IOException {
        videoId = null;
        setDataSource(path);
    }

    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /** Reloads the current video in the given definition; onPrepared follows. */
    public void setDefinition(Context context, int definition) throws IOException {
        this.definition = definition;
        prepareAsync();
    }

    public Map<String, Integer> getDefinitions() {
        if (playInfo == null) return null;
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("标清", NORMAL_DEFINITION);
        return map;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void clearMediaData() {
        videoId = null;
        playInfo = null;
    }

    @Override
    protected boolean sourceReadable() {
        if (videoId == null) return super.sourceReadable();
        return !TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(apiKey);
    }

    @Override
    public void prepareAsync() {
        if (videoId != null && !sourceReadable()) {
            handler.post(() -> {
                stop();
                if (dreamWinErrorListener != null) {
                    dreamWinErrorListener.onPlayError(new HuodeException(ERROR_NO_RESOURCE, "视频ID或账号信息缺失"));
                }
            });
            return;
        }
        super.prepareAsync();
    }

    @Override
    protected void notifyPrepared() {
        playInfo = new PlayInfo(definition);
        if (playModeListener != null) playModeListener.onPlayMode(playMode);
        super.notifyPrepared();
    }
}
