/*
 * Plays a course's downloaded audio through LocalAudioPlayService and shows its state. The intent
 * extras choose the starting item, and NSKUtils turns the stored url into a playable address that
 * comes back through nskLocalAudioResultUrl. A second later that address is handed to the bound
 * service. The service reports back over EventBus: Message codes drive the buttons and loop icons,
 * and CourseAudioMessage drives the seek bar. Previous, next, track-finished and directory picks
 * all change index, and fromIndex looks up the matching downloaded item and starts the
 * resolve-then-play cycle again.
 */
package com.talrivel.saas.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.entity.DownloadedChildEntity;
import com.talrivel.saas.entity.DownloadedParentEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.service.ImplLocalAudioPlayService;
import com.talrivel.saas.service.LocalAudioPlayService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.util.UriUtils;
import com.talrivel.saas.widget.AudioLocalPlayDirPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioLocalPlayActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, NSKUtils.NskLocalAudioResultUrlListener, AudioLocalPlayDirPop.OnDirItemClickLister {
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.local_audio_titleName)
    TextView localAudioTitleName;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audio_play_line)
    View line;
    private LocalAudioConnection localAudioConnection;
    private ImplLocalAudioPlayService audioService;
    /**
     * timeLength counts seconds through runnable; index is matched against getParentIndex of
     * downloaded items; playerState is 1 after a pause report (code 7) and 0 after code 10, and it
     * decides whether the play button resumes or restarts.
     */
    private int timeLength, index, allDuration, playerState, parentIndex;
    private long userId;
    private Handler handler;
    private String courseId, playUrl, courseName, audioUrl, vudioUrl;
    private ArrayList<MultiItemEntity> downloadList;
    private AudioLocalPlayDirPop audioLocalPlayDirPop;
    private PhoneStateListener phoneStateListener;

    @Override
    protected void reloadActivity() {

    }

    /**
     * Adds one to timeLength and reposts itself every 1000 ms, so once initData schedules it the
     * counter keeps ticking on the main thread until unRegisterSomething removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeLength++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerHeadsetPlugReceiver();
        audioSeekBar.setOnSeekBarChangeListener(this);

    }

    @Override
    protected void initData() {
        // The play, previous and next buttons stay disabled until the service reports that
        // playback started (code 6), so they cannot act before an address has been resolved and
        // sent.
        audioPlay.setEnabled(false);
        audioPlayLast.setEnabled(false);
        audioPlayNext.setEnabled(false);
        userId = PreferencesUtils.getLong(context, Constant.USERIDKEY);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        localAudioTitleName.setText(courseName);
        String catalogName = getIntent().getStringExtra(Constant.CATALOG_NAME);
        audioplayCourseName.setText(catalogName);
        playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // The starting position defaults to 0 when the extra is absent, and fromIndex later
        // compares it with getParentIndex.
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);
        String courseImg = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImg));
        // The same download list, grouped under the course name, feeds the directory popup and is
        // reloaded whenever a download finishes or an item is chosen.
        downloadList = DownloadModel.getDownloadList(courseName);
        audioLocalPlayDirPop = new AudioLocalPlayDirPop(this, downloadList);
        audioLocalPlayDirPop.setOnDirItemClickLister(this);
        // Starts the service only when it does not appear among the running services and binds it
        // either way; audioService is set only after the binding connects.
        if (!isServiceWork(this, LocalAudioPlayService.class.getName())) {
            startBackService();
        } else {
            localAudioConnection = new LocalAudioConnection();
            bindService(new Intent(this, LocalAudioPlayService.class), localAudioConnection, BIND_AUTO_CREATE);
        }
        handler = new Handler();
        handler.postDelayed(runnable, 1000);
        // Sends the initial url for resolving; the answer arrives asynchronously in
        // nskLocalAudioResultUrl.
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);

    }

    /**
     * Uses startService so the service runs on its own, and bindService so LocalAudioConnection
     * receives the binder. Because the binder arrives later, every use of audioService checks for
     * null.
     */
    private void startBackService() {
        Intent startService = new Intent(this, LocalAudioPlayService.class);
        startService(startService);
        localAudioConnection = new LocalAudioConnection();
        bindService(startService, localAudioConnection, BIND_AUTO_CREATE);
    }


    /**
     * Because it is sticky, this also receives the last DownloadMessage posted before
     * registration. Only DOWNLOAD_FINISH reloads the list and refreshes the popup.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadService) {
        if (downloadService.type == Cons.DOWNLOAD_FINISH) {
            downloadList = DownloadModel.getDownloadList(courseName);
            if (audioLocalPlayDirPop != null) {
                audioLocalPlayDirPop.setDirData(downloadList);
            }
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_local_play;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object obj) {
    }

    @Override
    public void showDataError(String errorCode) {
    }

    /**
     * A null result means the file could not be resolved: a toast reports it and previous and next
     * are enabled again. Otherwise play waits 1000 ms, which gives the binding time to connect, and
     * the play request is silently skipped if audioService is still null.
     */
    @Override
    public void nskLocalAudioResultUrl(String urlString) {
        vudioUrl = nextUrl;
        Log.i("zq", "解析后的音频地址" + urlString);
        if (urlString != null) {
            audioUrl = urlString;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audioService != null) {
                        audioService.callPlayCourse(audioUrl);
                    }
                }
            }, 1000);

        } else {
            showShortToast("该下载文件已经损坏,请重新下载!");
            audioPlayLast.setEnabled(true);
            audioPlayNext.setEnabled(true);
        }
    }


    @Override
    public void applyResult() {

    }

    /**
     * All clickable views share this handler, and the view id selects the action.
     */
    @OnClick({R.id.audio_play, R.id.audio_play_last, R.id.audio_play_next, R.id.audio_pause,
            R.id.audioplay_loop, R.id.audioplay_single_loop, R.id.audio_play_title_back, R.id.audio_play_directory})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.audio_play:
                if (audioService != null) {
                    // A paused player (playerState 1) resumes where it stopped; any other state
                    // plays audioUrl from the start.
                    if (playerState == 1) {
                        audioService.callrePlayCourse();
                    } else {
                        audioService.callPlayCourse(audioUrl);
                    }
                }
                break;
            case R.id.audio_play_last:
                // Previous and next disable themselves until code 6 arrives for the new track, or
                // until it turns out not to be playable, so repeated taps cannot skip several
                // tracks before one starts.
                audioPlayLast.setEnabled(false);
                audioPlayNext.setEnabled(false);
                playLastCourse();
                break;
            case R.id.audio_play_next:
                audioPlayLast.setEnabled(false);
                audioPlayNext.setEnabled(false);
                playNextCourse();
                break;
            case R.id.audio_pause:
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                break;
            case R.id.audioplay_loop:
                if (audioService != null) {
                    audioService.callListLoopCourse();
                }
                break;
            case R.id.audioplay_single_loop:
                if (audioService != null) {
                    audioService.callSingleLoopCourse();
                }
                break;
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play_directory:
                audioLocalPlayDirPop.showPopupWindow(line);
                break;
            default:
                break;
        }
    }


    /**
     * Only stores the binder cast to ImplLocalAudioPlayService; a disconnect leaves the last
     * reference in place.
     */
    private class LocalAudioConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = ((ImplLocalAudioPlayService) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * The index parameter shadows the field and is stored before the audio check, so even the "no
     * audio" branch changes the current position used by previous and next.
     */
    @Override
    public void onDirItemClick(boolean isParent, boolean coursePlay, int index, String catalogName,
                               String url, String catalogId, String catalogType, boolean hasAudio) {
        this.index = index;
        Log.i("zqzq", "点击目录索引" + index);
        // Shows a toast only for an item that is a course play with no audio. Every other pick
        // updates the title and goes through fromIndex.
        if (!hasAudio && coursePlay) {
            showShortToast("该视频没有可以播放的音频内容");
        } else {
            audioplayCourseName.setText(catalogName);
            fromIndex();
        }
    }

    /**
     * Receives playback events as android.os.Message values posted by the service. Only the what
     * codes below are handled, and others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message msg) {
        switch (msg.what) {
            // playback started
            case 6:
                audioPlay.setEnabled(true);
                audioPlayLast.setEnabled(true);
                audioPlayNext.setEnabled(true);
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            // playback paused
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            // single loop mode
            case 113:
                audioplayLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            // list loop mode
            case 114:
                audioplayLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            // current track finished
            case 11:
                // When a track ends, play moves on to the next index, and playNextCourse wraps it
                // back to 0 after the last entry.
                playNextCourse();
                Log.i("zq", "收到下一首消息" + index);
                break;
            case 10:
                // Resetting playerState makes the next play tap call callPlayCourse with audioUrl
                // instead of resuming.
                playerState = 0;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage audioMessage) {
        // Setting the maximum on every update keeps the seek bar in the same units the service
        // reports, and onStopTrackingTouch sends progress back in those units.
        allDuration = audioMessage.getAllDuration();
        int playingDuration = audioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(playingDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(playingDuration);
    }

    /**
     * Wraps around the list. With 5 entries, index 0 becomes 4 and index 3 becomes 2. With an
     * empty list, index becomes -1 and fromIndex finds nothing.
     */
    private void playLastCourse() {
        if (index <= 0) {
            index = downloadList.size() - 1;
        } else {
            index--;
        }
        Log.i("zq", "上一首课程" + index);
        fromIndex();
    }

    /**
     * With 5 entries, index 4 wraps to 0 and index 1 becomes 2. With an empty list, size()-1 is
     * -1, so index becomes 0.
     */
    private void playNextCourse() {
        if (index >= downloadList.size() - 1) {
            index = 0;
        } else {
            index++;
        }
        Log.i("zq", "下一首课程" + index);
        fromIndex();
    }

    /**
     * Holds the url of the last matched item. fromIndex clears it before each scan, so the "nothing
     * to play" toast appears whenever no item matches.
     */
    String nextUrl = "";

    /**
     * Reloads the list and checks every parent (item type 0) and each of its children against
     * index. On a match it clears all highlight flags, marks the match, shows its catalog name and
     * refreshes the popup. A later match in the scan overwrites an earlier one.
     */
    private void fromIndex() {
        nextUrl = "";
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity multiItemEntity : downloadList
        ) {
            if (multiItemEntity.getItemType() == 0) {
                DownloadedParentEntity parentEntity = (DownloadedParentEntity) multiItemEntity;
                if (parentEntity.getParentIndex() == index) {
                    nextUrl = parentEntity.getUrl();
                    resetUi();
                    parentEntity.setClick(true);
                    audioplayCourseName.setText(parentEntity.getCatalogName());
                    audioLocalPlayDirPop.setDirData(downloadList);
                }
                for (DownloadedChildEntity subItem : parentEntity.getSubItems()
                ) {
                    if (subItem.getParentIndex() == index) {
                        nextUrl = subItem.getUrl();
                        resetUi();
                        subItem.setClick(true);
                        audioplayCourseName.setText(subItem.getCatalogName());
                        audioLocalPlayDirPop.setDirData(downloadList);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(nextUrl)) {
            showShortToast("没有可以播放的课程");
            audioPlayLast.setEnabled(true);
            audioPlayNext.setEnabled(true);
        } else {
            Log.i("zqlocal", "from中的地址: " + nextUrl);
            // Resolving runs again on the chosen url, and playback starts when the result reaches
            // nskLocalAudioResultUrl.
            NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, nextUrl);
        }
    }

    private void resetUi() {
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity multiItemEntity : downloadList
        ) {
            if (multiItemEntity.getItemType() == 0) {
                DownloadedParentEntity parentEntity = (DownloadedParentEntity) multiItemEntity;
                parentEntity.setClick(false);
                for (DownloadedChildEntity subItem : parentEntity.getSubItems()
                ) {
                    subItem.setClick(false);
                }
            }
        }
    }

    /**
     * Undoes initView and initData: it stops EventBus delivery, stops and unbinds the service,
     * removes the receiver registered in registerHeadsetPlugReceiver and its phone-state listener,
     * and stops the runnable.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Intent startService = new Intent(this, LocalAudioPlayService.class);
        stopService(startService);
        unbindService(localAudioConnection);
        unregisterReceiver(headsetPlugReceiver);
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Pauses playback when audio output becomes noisy (for example, headphones are unplugged) or a
     * call is placed. Each phone-state broadcast replaces the PhoneStateListener with a new one
     * that resumes when the line goes idle and pauses while ringing.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (phoneStateListener != null) {
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
                tm.listen(phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                if (audioService != null) {
                                    audioService.callrePlayCourse();
                                }
                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                break;
                            case TelephonyManager.CALL_STATE_RINGING:
                                if (audioService != null) {
                                    audioService.callPauseCourse();
                                }
                                break;
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };

    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (audioService != null) {
            audioService.callSeekToPosition(seekBar.getProgress());
        }
    }

    /**
     * Asks ActivityManager for up to 100 running services and returns true when one has exactly
     * the given class name. An empty result returns false right away.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }
}
