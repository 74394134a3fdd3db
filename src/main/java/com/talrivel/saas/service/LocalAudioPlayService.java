/*
 * Plays audio from a URL for a bound client through a small pool of ijk players and broadcasts its
 * state over EventBus. Clients call through AudioBinder. Each play request swaps in a fresh or
 * recycled player, then sets the URL and prepares it after a 500 ms delay. Preparation starts
 * playback, posts state 6 and begins a one-second progress loop that posts a CourseAudioMessage
 * with duration and position. onStartCommand must run before any playback call, because it creates
 * the objects that every post reuses.
 */
package com.talrivel.saas.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.talrivel.saas.entity.CourseAudioMessage;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LocalAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, IjkMediaPlayer.OnNativeInvokeListener {
    //音频url地址
    private  String url;
    private IjkMediaPlayer player;
    /**
     * Upper bound on available plus recycling players, and the thread count of the executor that
     * resets recycled ones.
     */
    private static final int MEDIA_PLAYER_NUM = 4;

    /**
     * Message 13 is the progress tick: each one runs updateSeekBar, which schedules the next. With
     * no looper argument, this handler uses the looper of the thread that constructs the service.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 13) {
                updateSeekBar();
            }
        }
    };

    private IjkMediaPlayer mMediaPlayer;
    private ExecutorService mExecutorService = Executors.newScheduledThreadPool(MEDIA_PLAYER_NUM);
    /**
     * Players ready for use; mRecycleQueue holds players waiting to be reset on the executor
     * before they return here.
     */
    private Queue<IjkMediaPlayer> mMediaPlayerQueue = new ArrayDeque<>();
    private Queue<IjkMediaPlayer> mRecycleQueue = new ArrayDeque<>();
    private final Object mAvailableLocker = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every one forwards to this single service instance.
        return new AudioBinder();
    }

    private class AudioBinder extends Binder implements ImplLocalAudioPlayService {

        @Override
        public void callPlayCourse(String url) {
            playCourse(url);
        }

        @Override
        public void callPauseCourse() {
            pauseCourse();
        }

        @Override
        public void callrePlayCourse() {
            rePlayCourse();
        }

        @Override
        public void callSeekToPositionPlay() {

        }

        @Override
        public void callSeekToPosition(int progress) {
            seekToPosition(progress);
        }

        @Override
        public void callSingleLoopCourse() {
            singleLoopCourse();
        }

        @Override
        public void callListLoopCourse() {
            listLoopCourse();
        }

        @Override
        public void callLastCourse() {

        }

        @Override
        public void callNextCourse() {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These two objects are reused and mutated for every post from updateSeekBar and
        // sendChangeAudioState.
        courseAudioMessage = new CourseAudioMessage();
        message = new Message();
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;

    }

    private void playCourse(String url){
        this.url = url;
        // Stops the previous track's progress loop; onPrepared restarts it for the new one.
        if(handler.hasMessages(13)){
            handler.removeMessages(13);
        }
        // Sends the current player to recycling and makes mMediaPlayer the next available one;
        // reset then clears any state it still holds.
        findAvailableMediaPlayer();
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        // The 500 ms delay runs on the calling thread's looper. A source that fails to set is
        // logged and not prepared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("zqlocal","服务中开始播放:" +url);
                try {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setDataSource(url);
                    }
                }catch (IOException ee){
                    Log.i("zqlocal","服务中开始播放异常:"+ee.getMessage());
                    ee.printStackTrace();
                    return;
                }

                if (mMediaPlayer != null) {
                    // Playback itself starts from mPreparedListener once preparation finishes.
                    mMediaPlayer.prepareAsync();
                }
            }
        },500);


    }

    private void pauseCourse(){
        if(mMediaPlayer != null){
            mMediaPlayer.pause();
        }
        // The state is posted even when there is no player.
        sendChangeAudioState(7);
    }

    private void rePlayCourse(){
        if(mMediaPlayer != null){
            mMediaPlayer.start();
        }
        sendChangeAudioState(6);
    }

    private void seekToPosition(int progress){
        if(mMediaPlayer != null){
            mMediaPlayer.seekTo(progress);
        }
    }

    private void updateSeekBar() {
        if (mMediaPlayer == null) {
            return;
        }
        Log.i("zq", "updateSeekBar: -------更新进度条");
        int allDuration = (int) mMediaPlayer.getDuration();
        int currentProgress = (int) mMediaPlayer.getCurrentPosition();
        courseAudioMessage.setAllDuration(allDuration);
        courseAudioMessage.setCurrentDuration(currentProgress);
        // The same CourseAudioMessage instance is posted on every tick, with its fields
        // overwritten.
        EventBus.getDefault().post(courseAudioMessage);
        // Reschedules itself every second. The loop ends only when playCourse or onDestroy removes
        // message 13.
        handler.sendEmptyMessageDelayed(13, 1000);
    }

    private Message message;


    /**
     * 发送一个改变播放或暂停状态的消息
     */
    private void sendChangeAudioState(int message_what) {
        // One Message object is changed and reposted, so a subscriber holding an earlier reference
        // sees the newest what value.
        message.what = message_what;
        EventBus.getDefault().post(message);
    }



    private CourseAudioMessage courseAudioMessage;
    private boolean isLoop;


    /**
     * 列表循环播放
     */
    private void listLoopCourse() {
        sendChangeAudioState(113);
        // With isLoop true, completion replays the same url; with it false, completion posts 11
        // instead.
        isLoop = true;
    }

    /**
     * 单曲循环播放
     */
    private void singleLoopCourse() {
        sendChangeAudioState(114);
        isLoop = false;

    }






    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Every pooled player shares this listener, so whichever player finished preparing is
            // the one started.
            iMediaPlayer.start();
            sendChangeAudioState(6);
            updateSeekBar();
        }
    };

    //音频播放出错的监听器
    private IMediaPlayer.OnErrorListener onerrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            Log.i("zqerror","onError"+i+"----"+i1);
            return true;
        }
    };

    //播放完成的监听mCompletionListener
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if(isLoop){
                // Replaying goes through playCourse, so it swaps to another pooled player and
                // prepares the url again rather than seeking back.
                playCourse(url);
            }else{
                Log.i("zq","播放完成,发送下一首的消息");
                sendChangeAudioState(11);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mMediaPlayer!=null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer.resetListeners();
        }

        handler.removeMessages(13);
        // The pooled players and the executor that resets them go with the service.
        mExecutorService.shutdownNow();
        synchronized (mAvailableLocker) {
            for (IjkMediaPlayer pooled : mMediaPlayerQueue) pooled.release();
            for (IjkMediaPlayer pooled : mRecycleQueue) pooled.release();
            mMediaPlayerQueue.clear();
            mRecycleQueue.clear();
        }
        Log.i("zq","服务销毁并停止");
        IjkMediaPlayer.native_profileEnd();
    }



    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onNativeInvoke(int what, Bundle args) {
        return true;
    }


    private void findAvailableMediaPlayer() {
        try {
            // Adds a newly configured player when the queues together hold fewer than four, or
            // when none is available. Trace: on the first call both queues are empty, so player A
            // is made and taken. On the second call B is made, A goes to recycling and B is taken,
            // while the executor resets A and returns it to the available queue.
            if (currentPlayerNumLegal() || mMediaPlayerQueue.isEmpty()) {
                IjkMediaPlayer newPlayer = new IjkMediaPlayer();
                newPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Limits the ijk format layer to the listed protocols.
                newPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
                newPlayer.setOnPreparedListener(mPreparedListener);

                newPlayer.setOnCompletionListener(mCompletionListener);

                newPlayer.setOnErrorListener(onerrorListener);
                newPlayer.setOnNativeInvokeListener(this);
                queueAvailableMediaPlayer(newPlayer);
            }
            if (mMediaPlayer != null) {
                synchronized(mAvailableLocker) {
                    mRecycleQueue.add(mMediaPlayer);
                }
            }
            synchronized(mAvailableLocker) {
                mMediaPlayer = mMediaPlayerQueue.poll();
            }
            // Each call queues at most one reset task, which takes whatever player heads the
            // recycle queue.
            if (mRecycleQueue.size() > 0) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        IjkMediaPlayer recyclePlayer;
                        synchronized(mAvailableLocker) {
                            recyclePlayer = mRecycleQueue.poll();
                        }
                        recyclePlayer.reset();
                        queueAvailableMediaPlayer(recyclePlayer);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private boolean currentPlayerNumLegal() {
        synchronized(mAvailableLocker) {
            // For example, two available and one recycling gives 3, which is below 4, so a new
            // player may be added.
            return MEDIA_PLAYER_NUM > (mMediaPlayerQueue.size() + mRecycleQueue.size());
        }
    }

    private void queueAvailableMediaPlayer(IjkMediaPlayer player) {
        synchronized(mAvailableLocker) {
            mMediaPlayerQueue.add(player);
        }
    }

}
