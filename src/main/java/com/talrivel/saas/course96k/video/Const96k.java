/*
 * Collects constants used around downloads and playback: string keys for cached audio and video
 * URLs, int playback-mode codes, file suffixes, play-type tags and a download directory; as
 * interface fields they are all implicitly public, static and final.
 */
package com.talrivel.saas.course96k.video;

import android.os.Environment;

public interface Const96k {

    /**
     * 下载96k的缓存数据
     */
    String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    String DOWNLOAD96K_LOW_URL = "96k_low_url";
    String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";

    /**
     * 下载96k的 mp3 缓存数据
     */
    String MP3_HIGH_AUDIO_URL = "mp3_high_audio_url";
    String MP3_AUDIO_URL = "mp3_audio_url";

    String VIDEO_HIGH_URL = "video_high_url";

    /** 视频播放模式 */
    int  VIDEO_ONE_LOW = 0;
    int  VIDEO_ONE_HIGH = 1;
    int  VIDEO_TWO_LOW = 2;
    int  VIDEO_TWO_HIGH = 3;
    int  AUDIO_ONE_LOW = 4;
    int  AUDIO_ONE_HIGH = 5;
    int  AUDIO_TWO_LOW = 6;
    int  AUDIO_TWO_HIGH = 7;

    /**
     * 后缀
     */
    String AUDIO_SUFFIX = ".3.10";
    String VIDEO_SUFFIX = ".2.10";
    String VIDEO_LOW_12X_URL = "video_low_12x_url ";
    String VIDEO_LOW_15X_URL = "video_low_15x_url";
    String VIDEO_LOW_URL = "video_low_url";


    /**
     * 直播类型
     */
    String ONLINE_PLAY = "online_play";
    String LOCAL_PLAY = "local_play";

    /**
     * 下载的路径
     */
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.talrivel.thinkspring/download";



}
