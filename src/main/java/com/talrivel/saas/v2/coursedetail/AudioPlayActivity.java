/*
 * Online audio lesson of a recorded course, opened by CourseDetailV2Activity for an AUDIO material
 * (startActivityForResult). It plays the lesson through AudioPlayService, counts the seconds
 * listened and lists the course's lessons: the lesson it was opened for, one picked, or the next
 * one after completion runs the play check again, so an unbought lesson is refused here too. An audio lesson plays on in this
 * screen; any other lesson goes back to the course screen with "isContinue", its catalog id,
 * name and place in the catalog, which then plays it. The result always carries the seconds
 * ("times") so the course screen records the audio time.
 */
package com.talrivel.saas.v2.coursedetail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.AudioPlayContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.RandomCheckEvent;
import com.talrivel.saas.presenter.AudioPlayPresenter;
import com.talrivel.saas.service.AudioPlayService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayActivity extends BaseActivity<AudioPlayPresenter, PlayCodeInfoEntity> implements AudioPlayContract.View {
    /**
     * Runs tick on the main thread, where the activity is created. onDestroy clears all of its
     * callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Lessons that have material, in catalog order. It holds chapters (DirectoryEntity.EntityBean)
     * and their lessons (ChildCourseCatalogListBean), the only two types idOf and nameOf accept. A
     * position in this list is the index playAt takes.
     */
    private final List<MultiItemEntity> lessons = new ArrayList<>();
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every use
     * checks it first.
     */
    private AudioPlayService service;
    private TextView title, current, total, play;
    private SeekBar seekBar;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    /**
     * catalogId is the lesson now shown, times counts listened seconds, and position is the last
     * progress the service reported, in the seek bar's units.
     */
    private int courseId, subCourseId, planId, catalogId, times, position;
    private String courseName;
    /**
     * canControl allows dragging forward. It starts from the CAN_CONTROL extra and a spot check
     * can only turn it off. playing mirrors whether the last status was START.
     */
    private boolean canControl, playing;

    /**
     * Adds one second to times and posts itself again, so times grows only while it stays
     * scheduled, and onPlayerStatus keeps it scheduled only in the START state. Example: 90
     * seconds of play, a pause, then 30 more seconds give times = 120.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            times++;
            handler.postDelayed(this, 1000);
        }
    };

    private final AudioPlayService.OnPlayerStatusListener statusListener = new AudioPlayService.OnPlayerStatusListener() {
        @Override
        public void onPlayerStatus(int state, int pos, int duration) {
            // The duration is only known once the media is prepared, so the seek bar's range and
            // the total label are set here.
            if (state == AudioPlayService.PREPARE) {
                seekBar.setMax(duration);
                total.setText(service.convertMillis(duration));
            }
            playing = state == AudioPlayService.START;
            play.setText(playing ? "暂停" : "播放");
            // Removing the tick first keeps at most one tick queued, so repeated START statuses do
            // not speed up the count.
            handler.removeCallbacks(tick);
            if (playing) {
                handler.postDelayed(tick, 1000);
            } else if (state == AudioPlayService.COMPLETED) {
                playAt(indexOf(catalogId) + 1);
            }
        }

        @Override
        public void onPlayerProgress(int pos) {
            // Kept both as the forward limit for dragging and as the position returned in the
            // result.
            position = pos;
            seekBar.setProgress(pos);
            current.setText(service.convertMillis(pos));
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Any other binder leaves service null, so the play toggle, seeking and setting the
            // data source do nothing.
            if (!(binder instanceof AudioPlayService.AudioPlayBinder)) {
                return;
            }
            service = ((AudioPlayService.AudioPlayBinder) binder).getService();
            service.addOnPlayStatusListener(statusListener);
            // The lesson it was opened for goes through the play check too: its play data carries
            // the account the service needs before it can load the media.
            mPresenter.getSourceSign(courseId, subCourseId, catalogId, 0, planId, 0, true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here on, clicks and incoming play data skip the service until it binds again.
            service = null;
        }
    };

    @Override
    public AudioPlayPresenter getPresenter() {
        return new AudioPlayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.audio_play_content);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        subCourseId = intent.getIntExtra("SUB_COURSE_ID", courseId);
        planId = intent.getIntExtra("PLAN_ID", 0);
        catalogId = intent.getIntExtra(Constant.CATALOG_ID, 0);
        canControl = intent.getBooleanExtra("CAN_CONTROL", true);
        courseName = intent.getStringExtra(Constant.COURSE_NAME);
        title = findViewById(R.id.audio_play_title);
        current = findViewById(R.id.audio_play_current);
        total = findViewById(R.id.audio_play_total);
        play = findViewById(R.id.audio_play_toggle);
        seekBar = findViewById(R.id.audio_play_seek);
        title.setText(courseName);
        findViewById(R.id.audio_play_back).setOnClickListener(v -> onBackPressedEvent());
        findViewById(R.id.audio_play_last).setOnClickListener(v -> playAt(indexOf(catalogId) - 1));
        findViewById(R.id.audio_play_next).setOnClickListener(v -> playAt(indexOf(catalogId) + 1));
        // Only toggles the service. The label changes when the resulting status arrives in
        // onPlayerStatus.
        play.setOnClickListener(v -> {
            if (service == null) {
                return;
            }
            if (service.isPlaying()) {
                service.pause();
            } else {
                service.start();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && service != null) {
                    // Without control, a drag is only passed on when it goes back to or before the
                    // reported position, and a forward drag is put back. Example: with position
                    // 30000, a drag to 45000 resets the bar to 30000 and shows a toast.
                    if (canControl || progress <= position) {
                        service.seekTo(progress);
                    } else {
                        bar.setProgress(position);
                        showShortToast("当前课程不允许快进");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Rows are drawn from lessons, and the row whose id equals catalogId is highlighted, so
        // the adapter must be refreshed whenever catalogId changes.
        adapter = new BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(R.layout.item_course_directory_v2, lessons) {
            @Override
            protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                helper.setText(R.id.item_course_directory_name, nameOf(item))
                        .setTextColor(R.id.item_course_directory_name, ContextCompat.getColor(mContext,
                                idOf(item) == catalogId ? R.color.main_color : R.color.col_333333));
            }
        };
        RecyclerView list = findViewById(R.id.audio_play_directory);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The click position is the index in lessons, the same index playAt takes.
        adapter.setOnItemClickListener((a, view, index) -> playAt(index));
        // The directory request and the service binding run independently. Until the directory
        // arrives, lessons is empty and playAt only shows a toast.
        mPresenter.getDirectory(courseId, subCourseId);
        bindService(new Intent(this, AudioPlayService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** The lessons with material, in catalog order. */
    @Override
    public void setDirectory(boolean success, String message, List<DirectoryEntity.EntityBean> list) {
        // On failure the lesson list is left as it was.
        if (!success) {
            showShortToast(message);
            return;
        }
        // Each chapter comes before its own lessons. A chapter whose materialId is 0 or less is
        // skipped, but its lessons are still added.
        lessons.clear();
        if (list != null) {
            for (DirectoryEntity.EntityBean bean : list) {
                if (bean.getMaterialId() > 0) {
                    lessons.add(bean);
                }
                if (bean.getChildCourseCatalogList() != null) {
                    for (DirectoryEntity.EntityBean.ChildCourseCatalogListBean child : bean.getChildCourseCatalogList()) {
                        if (child.getMaterialId() > 0) {
                            lessons.add(child);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for the play check of a lesson by its index in lessons, and passes along the id of the
     * lesson before it (0 for the first). The answer arrives in onSourceSign.
     */
    private void playAt(int index) {
        // For an out-of-range index, a negative value gets the first-lesson toast and any other
        // gets the last-lesson toast. Example: with 5 lessons, next on index 4 calls playAt(5) and
        // shows the last-lesson toast.
        if (index < 0 || index >= lessons.size()) {
            showShortToast(index < 0 ? "已经是第一节了" : "已经是最后一节了");
            return;
        }
        int prev = index > 0 ? idOf(lessons.get(index - 1)) : 0;
        mPresenter.getSourceSign(courseId, subCourseId, idOf(lessons.get(index)), prev, planId, index, true);
    }

    @Override
    public void onSourceSign(boolean success, String message, boolean canPlay, boolean audition, int needBuy, String sign, int index, boolean isAutoPlay) {
        if (!success) {
            showShortToast(message);
        } else if (needBuy != 0) {
            showShortToast(needBuy == 2 ? "此课程观看有效期已到，请重新购买再次学习！" : needBuy == 3 ? "课程已停售" : "请先购买该课程");
        } else if (!canPlay && !audition) {
            showShortToast("请先完成上一节的学习");
        } else {
            mPresenter.getSourceData(sign, index, isAutoPlay);
        }
    }

    @Override
    public void onSourceData(boolean success, String message, PlayCodeInfoEntity entity, int index, boolean isAutoPlay) {
        // When success is false the right side is not evaluated, so a failed response never reads
        // the entity.
        if (!success || entity.getEntity() == null) {
            showShortToast(message);
            return;
        }
        PlayCodeInfoEntity.EntityBean bean = entity.getEntity();
        // A lesson that is not audio is not played here. The screen returns to the course screen
        // with the seconds, the position and the lesson to continue, then finishes.
        if (!Constant.AUDIO.equals(bean.getMaterialTypeKey())) {
            Intent data = result();
            data.putExtra("isContinue", true);
            data.putExtra("audioType", true);
            data.putExtra(Constant.CATALOG_ID, bean.getId());
            data.putExtra(Constant.COURSE_NAME, bean.getCatalogName());
            data.putExtra("catalog_position", catalogPosition(bean.getId()));
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        // From here on this lesson is the current one, both for the highlight and for the last and
        // next buttons.
        catalogId = bean.getId();
        courseName = bean.getCatalogName();
        title.setText(courseName);
        adapter.notifyDataSetChanged();
        if (service != null) {
            // The account is handed to the service before the data source is set below.
            service.setAccountInfo(bean.getVideoUserId(), bean.getVideoApiKey());
        }
        // The saved watch duration is multiplied by 1000 to give the start offset. Example: a
        // record of 75 gives 75000, and no record gives 0.
        int start = bean.getCoursePlayRecord() != null ? bean.getCoursePlayRecord().getWatchDuration() * 1000 : 0;
        // Passed straight on with an empty sign, since onMediaUrl does not use the sign.
        onMediaUrl(true, message, bean.getMaterial().getPlayUrl(), "", start);
    }

    @Override
    public void onMediaUrl(boolean success, String message, String mediaUrl, String sign, int start) {
        // Without a bound service or a URL nothing is loaded and no message is shown.
        if (service != null && mediaUrl != null) {
            service.setDataSource(mediaUrl, start);
        }
    }

    /** The course screen's check decides whether dragging is allowed during a spot-checked lesson. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRandomCheck(RandomCheckEvent event) {
        // Removed at once so the same sticky event is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Only narrows: a spot check can take dragging away but cannot grant it when the intent
        // withheld it.
        canControl = canControl && event.isCanControl();
    }

    /**
     * Linear search by catalog id, returning -1 when the id is not in lessons. Callers then step
     * to index 0 (next) or -2 (last).
     */
    private int indexOf(int id) {
        for (int i = 0; i < lessons.size(); i++) {
            if (idOf(lessons.get(i)) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Anything that is not a chapter is cast as a child lesson, so lessons must hold only these
     * two types.
     */
    private static int idOf(MultiItemEntity item) {
        return item instanceof DirectoryEntity.EntityBean ? ((DirectoryEntity.EntityBean) item).getId()
                : ((DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item).getId();
    }

    private static String nameOf(MultiItemEntity item) {
        return item instanceof DirectoryEntity.EntityBean ? ((DirectoryEntity.EntityBean) item).getCatalogName()
                : ((DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item).getCatalogName();
    }

    /** Row of the lesson in the course screen's catalog tab (chapters, each followed by its lessons). */
    private int catalogPosition(int id) {
        // Reads the course screen's directory from the launching intent. Without it the row is 0.
        CourseDetailEntity.DirectoryEntity directory = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        if (directory == null || directory.getEntity() == null) {
            return 0;
        }
        for (CourseDetailEntity.DirectoryEntity.EntityBean course : directory.getEntity()) {
            // Only the course whose id matches subCourseId is searched.
            if (course.getCourse() == null || course.getCourse().getCatalogList() == null || course.getId() != subCourseId) {
                continue;
            }
            // Each chapter and each of its sub-lessons takes one row, in order. Example: chapter A
            // with a1 and a2, then chapter B, gives A=0, a1=1, a2=2, B=3.
            int row = 0;
            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : course.getCourse().getCatalogList()) {
                if (catalog.getId() == id) {
                    return row;
                }
                row++;
                if (catalog.getSubCatalogList() != null) {
                    for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                        if (sub.getId() == id) {
                            return row;
                        }
                        row++;
                    }
                }
            }
        }
        // An id not found in that course also gives row 0.
        return 0;
    }

    /**
     * Base of every result: the listened seconds and the last reported position.
     */
    private Intent result() {
        Intent data = new Intent();
        data.putExtra("times", times);
        data.putExtra(Constant.AUDIO_VIDEO_DURATION, position);
        return data;
    }

    @Override
    public void onBackPressedEvent() {
        // Leaving by back also returns RESULT_OK, so the seconds and the position reach the course
        // screen.
        setResult(Activity.RESULT_OK, result());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, the tick included, so nothing runs after
        // the views are gone.
        handler.removeCallbacksAndMessages(null);
        if (service != null) {
            // The listener is removed before stopping, so no status sent during the stop can
            // update this screen or start the next lesson.
            service.removeOnPlayStatusListener(statusListener);
            service.stop();
        }
        // Unbinds the connection bound in initData. This runs whether or not service is null.
        unbindService(connection);
        super.onDestroy();
    }
}
