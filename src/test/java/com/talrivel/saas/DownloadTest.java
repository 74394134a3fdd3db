/*
 * Offline downloads: a lesson picked in the download picker runs under its course in the
 * downloading list while the backend stand-in holds its media back (a tap pauses it, the next
 * resumes it), is copied once released (file on disk, finish message; the emptied list still
 * offers 已下载), then shows as downloaded in My downloads and in its course's downloaded list,
 * where it plays offline; deleting it removes record and file, and the emptied course list's 更多
 * opens the picker on that course again;
 * a paused lesson is found again under its course in the downloading list, and a course's downloaded
 * list opens empty while another course has downloads; a lesson checked before 取消 is not deleted by
 * 删除 in the next edit, in either list. A web replay's counted seconds reach the
 * server as the user's study record of that lesson when the screen closes.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.saas.activity.DownloadedNewActivity;
import com.talrivel.saas.activity.DownloadingActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;

import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.entity.DownloadingSection;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.stub.server.DownloadRoutes;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.ccdownload.DownloadListActivity;
import com.talrivel.saas.v2.ccdownload.DownloadService;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.v2.download.utils.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each test gets a fresh Backend rule and its own bound download service. onDownload collects the
 * type of every DownloadMessage, and the tests poll that list to learn when a download has
 * finished.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Backend is a JUnit rule. Its server's JSON data is read and written by the tests while they
     * hold a lock on backend.server.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Types of every DownloadMessage seen since setUp, in arrival order. JUnit builds a new test
     * instance for each method, so each test starts with an empty list.
     */
    private final List<Integer> messages = new ArrayList<>();
    /**
     * The service object that onBind returned, cast so tests can call its call… methods directly.
     * The same instance is later handed to the bindService shadow and to DownloadBinder, so the
     * screens and the test drive one service.
     */
    private ImplDownloadService service;

    @Before
    public void setUp() {
        // Registration comes before any download starts; a finish message posted earlier would
        // never reach messages.
        EventBus.getDefault().register(this);
        ((DemoApplication) RuntimeEnvironment.getApplication()).initThirdParty();
        // setupService runs the service's creation lifecycle. The binder that onBind returns is
        // itself an ImplDownloadService, which is why the cast succeeds.
        service = (ImplDownloadService) Robolectric.setupService(DownloadService.class).onBind(new Intent());
    }

    @After
    public void tearDown() {
        // Without this, EventBus's default instance would keep this test object registered and
        // feed it messages from later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so entries land only when the main looper runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(DownloadMessage message) {
        messages.add(message.type);
    }

    /**
     * Inserts a download row through DownloadManager.addUIInfo under course 离线课程 and catalog 第一节,
     * and returns the id for use with load or the service. pausedLessonIsFoundUnderItsCourse looks
     * for that course name as a section header.
     */
    private static String lesson(String id, String url) {
        OwnDownloadInfo row = new OwnDownloadInfo();
        row.setDownloadId(id);
        row.setUrl(url);
        row.setStatus(2);
        row.setCourseName("离线课程");
        row.setCatalogName("第一节");
        DownloadManager.getInstance().addUIInfo(row);
        return id;
    }

    /**
     * Uses a new greenDAO session and matches on downloadId. unique() gives null when no row
     * matches, which tests use both to wait for a row's creation and to confirm its deletion; it
     * fails if two rows share the id.
     */
    private static OwnDownloadInfo load(String id) {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.DownloadId.eq(id)).unique();
    }

    /** Whether the screen, laid out in its window, shows this text in a visible TextView. */
    private static boolean shows(View view, String text) {
        // Pending main-looper tasks run first, so posted adapter and view updates are in the tree
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return seen(view, text);
    }

    /**
     * Depth-first search. Any view that is not VISIBLE cuts off its whole subtree, so text inside
     * a GONE parent does not count. Only a TextView whose full text equals text matches, so "1"
     * does not match "10".
     */
    private static boolean seen(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (seen(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Consumes the next intent that from started and checks that it targets screen. It then builds
     * that activity from the intent through setup, so a second call sees the following start. If
     * nothing was started, the intent is null and the call throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Written under the same lock the tests hold for other server data. While the mediaHeld flag
     * is true, the lesson's media is not released, which keeps the download running long enough to
     * tap it.
     */
    private void holdMedia(boolean held) {
        synchronized (backend.server) {
            backend.server.data.addProperty("mediaHeld", held);
        }
    }

    @Test
    public void pickedLessonIsDownloadedAndListed() {
        Application app = RuntimeEnvironment.getApplication();
        // The user id and shop key are read from preferences by the screens, so they are stored
        // before any screen opens.
        PreferencesUtils.putLong(app, Constant.USERIDKEY, 1L);
        PreferencesUtils.putString(app, Constant.SHOP_KEY, "tl-school");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String course = "初级会计实务精讲", lesson = "1.1 会计概述（视频）";
        // Media is held before the picker opens, so the download cannot finish before the
        // downloading list has been checked.
        holdMedia(true);
        Intent pick = new Intent().putExtra(Constant.COURSEID, 1).putExtra("SUB_COURSE_ID", 1).putExtra("COURSE_NAME", course).putExtra("COURSE_IMAGE_URL", "");
        DownloadSelectActivity picker = Robolectric.buildActivity(DownloadSelectActivity.class, pick).setup().get();
        RecyclerView lessons = picker.findViewById(R.id.download_select_listview);
        Backend.await(() -> lessons.getAdapter().getItemCount() == 6);
        Backend.tap(Backend.row(lessons, 1).findViewById(R.id.item_child_video));
        // The picked lesson's download row uses the lesson title as its downloadId, so
        // load(lesson) finds it. The title is also the file name used below.
        Backend.await(() -> load(lesson) != null);
        assertEquals("1", ((TextView) picker.findViewById(R.id.download_select_caching_num)).getText().toString());

        // The screens reach the download service through their binding, as on a phone.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), (IBinder) service);
        Backend.tap(picker.findViewById(R.id.download_select_to_downloading));
        DownloadListActivity mine = next(picker, DownloadListActivity.class);
        Backend.tap(mine.findViewById(R.id.my_downloading));
        DownloadingActivity downloading = next(mine, DownloadingActivity.class);
        assertTrue(shows(downloading.getWindow().getDecorView(), course));
        // The held lesson runs (下载中); a tap pauses it and the next resumes it.
        RecyclerView rows = downloading.findViewById(R.id.downloading_recyclerView);
        assertTrue(shows(Backend.row(rows, 1), lesson));
        // The row reaches status 3 while its text reads 下载中. After the tap it reaches status 8 and
        // reads 暂停, and the next tap brings back status 3.
        Backend.await(() -> load(lesson).getStatus() == 3);
        assertTrue(shows(Backend.row(rows, 1), "下载中"));
        Backend.tap(Backend.row(rows, 1));
        Backend.await(() -> load(lesson).getStatus() == 8);
        assertTrue(shows(Backend.row(rows, 1), "暂停"));
        Backend.tap(Backend.row(rows, 1));
        Backend.await(() -> load(lesson).getStatus() == 3);
        assertTrue(shows(Backend.row(rows, 1), "下载中"));

        // Releasing the media lets the copy complete; completion is detected by the
        // DOWNLOAD_FINISH message, not by polling the row.
        holdMedia(false);
        Backend.await(() -> messages.contains(Cons.DOWNLOAD_FINISH));
        assertTrue(shows(downloading.getWindow().getDecorView(), "没有未完成的下载数据"));
        Backend.tap(downloading.findViewById(R.id.go_to_downloaded));
        // 已下载 finishes the downloading list instead of starting a screen, so mine is still the
        // screen beneath it.
        assertTrue(downloading.isFinishing()); // back to My downloads, which opened it
        assertTrue(shows(mine.getWindow().getDecorView(), course));
        // The My downloads entry no longer shows the count "1" once nothing is in progress.
        assertFalse(shows(mine.findViewById(R.id.my_downloading), "1"));
        Backend.tap(Backend.row(mine.findViewById(R.id.downloaded_recyclerView), 0));
        // The intent is kept and rebuilt below, after deletion, to reopen the same course's
        // downloaded list.
        Intent open = shadowOf(mine).getNextStartedActivity();
        DownloadedNewActivity downloaded = Robolectric.buildActivity(DownloadedNewActivity.class, open).setup().get();
        assertTrue(shows(downloaded.getWindow().getDecorView(), lesson));
        // The downloaded video plays offline, and its player closes.
        Backend.tap(Backend.row(downloaded.findViewById(R.id.downloaded_recyclerView), 0));
        Intent play = shadowOf(downloaded).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player is driven through its whole lifecycle to destroy, to check that it opens and
        // closes on the local file.
        Robolectric.buildActivity(LocalVideoPlayActivity.class, play).setup().pause().stop().destroy();

        File file = new File(DownloadManager.DOWNLOAD_PATH, lesson + ".mp4");
        // Once finished, the row's url is the absolute path of the file under DOWNLOAD_PATH, and
        // its size equals the file's length.
        assertEquals(file.getAbsolutePath(), load(lesson).getUrl());
        assertEquals(load(lesson).getSize(), file.length());
        // Deletion by id removes both the database row and the file.
        service.calldeleteDownloadInfo(Collections.singletonList(lesson));
        assertNull(load(lesson));
        assertFalse(file.exists());
        // With nothing left, the course's 更多 still opens the picker on it.
        DownloadedNewActivity empty = Robolectric.buildActivity(DownloadedNewActivity.class, open).setup().get();
        assertTrue(shows(empty.getWindow().getDecorView(), "当前课程下没有下载完成的数据,快去下载吧!"));
        Backend.tap(empty.findViewById(R.id.downloading_more));
        // 更多 starts the picker only after its own work, so the test waits with peek, which does
        // not consume the intent that next then reads.
        Backend.await(() -> shadowOf(empty).peekNextStartedActivity() != null);
        DownloadSelectActivity more = next(empty, DownloadSelectActivity.class);
        Backend.await(() -> ((RecyclerView) more.findViewById(R.id.download_select_listview)).getAdapter().getItemCount() == 6);
    }

    @Test
    public void pausedLessonIsFoundUnderItsCourse() {
        // URL of the video route on the test server; the same URL goes into the row and the
        // service calls.
        String url = backend.server.url() + DownloadRoutes.VIDEO;
        String id = lesson("lesson-2-video", url);
        // Pausing straight after starting leaves the row at status 8, the value checked below.
        service.callGoOnDownload(id, url, true);
        service.callPauseDownload(id, url, true);

        // The list is flat: each course's header section is followed by its lessons, so the lesson
        // sits at the index after its course header.
        List<DownloadingSection> sections = DownloadModel.getDownloadingSectionList(false);
        int header = -1;
        // Keeps the last index whose header is 离线课程; it stays -1 if none is found, and the
        // assertion fails.
        for (int i = 0; i < sections.size(); i++) if ("离线课程".equals(sections.get(i).header)) header = i;
        assertTrue(header >= 0);
        assertEquals(id, sections.get(header + 1).t.getDownloadId());
        assertEquals(8, sections.get(header + 1).t.getStatus());
        // Removes the row and any file this start wrote.
        service.calldeleteDownloadInfo(Collections.singletonList(id));
    }

    @Test
    public void courseWithoutDownloadsOpensEmptyWhileAnotherHasSome() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.SHOP_KEY, "tl-school");
        String url = backend.server.url() + DownloadRoutes.VIDEO;
        OwnDownloadInfo row = load(lesson("lesson-2-video", url));
        // The shopUrl is set to the stored shop key and written back before the download starts.
        row.setShopUrl("tl-school");
        GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().update(row);
        service.callGoOnDownload(row.getDownloadId(), url, true);
        // After the finish message, a downloaded lesson exists under 离线课程 only.
        Backend.await(() -> messages.contains(Cons.DOWNLOAD_FINISH));

        // This course, id "1" passed as a string, has no downloads, so its list must show the
        // empty message even though 离线课程 has one.
        Intent open = new Intent().putExtra(Constant.COURSEID, "1").putExtra(Constant.COURSE_NAME, "初级会计实务精讲");
        DownloadedNewActivity empty = Robolectric.buildActivity(DownloadedNewActivity.class, open).setup().get();
        assertTrue(shows(empty.getWindow().getDecorView(), "当前课程下没有下载完成的数据,快去下载吧!"));
        service.calldeleteDownloadInfo(Collections.singletonList(row.getDownloadId()));
    }

    @Test
    public void lessonsUncheckedAfterCancelAreNotDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, Constant.SHOP_KEY, "tl-school");
        // Connects DownloadBinder by hand to the test's service, since no real binding takes place
        // here.
        DownloadBinder.getInstance(app).onServiceConnected(null, (IBinder) service);
        // A downloading lesson is checked, 取消 leaves edit mode, and 删除 in a new edit finds nothing checked.
        String waiting = lesson("lesson-3-video", backend.server.url() + DownloadRoutes.VIDEO);
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        View edit = downloading.findViewById(R.id.downloading_edit_btn);
        // The edit button is tapped to start editing, then a row is checked, then a second tap
        // (取消) leaves editing and a third starts a new edit. 删除 then finds nothing checked, and
        // the row survives.
        Backend.tap(edit);
        Backend.tap(Backend.row(downloading.findViewById(R.id.downloading_recyclerView), 1).findViewById(R.id.item_downloading_check));
        Backend.tap(edit);
        Backend.tap(edit);
        Backend.tap(downloading.findViewById(R.id.downloading_del));
        assertNotNull(load(waiting));

        // The same in a course's downloaded list.
        OwnDownloadInfo row = new OwnDownloadInfo();
        row.setDownloadId("lesson-4-video");
        row.setUrl("lesson-4.mp4");
        // Status 4 on a catalog row with the shop key and course name puts it in 离线课程's downloaded
        // list.
        row.setStatus(4);
        row.setIsCatalog(true);
        row.setShopUrl("tl-school");
        row.setCourseName("离线课程");
        row.setCatalogName("第二节");
        DownloadManager.getInstance().addUIInfo(row);
        // The SDK's own download manager is given the same status for this id as the row.
        com.koo96.sdk.DownloadManager.setStatus("lesson-4-video", 4);
        DownloadedNewActivity downloaded = Robolectric.buildActivity(DownloadedNewActivity.class,
                new Intent().putExtra(Constant.COURSE_NAME, "离线课程")).setup().get();
        edit = downloaded.findViewById(R.id.download_ed_edit);
        // The edit button is tapped in the same sequence as above, with the downloaded row's check
        // box.
        Backend.tap(edit);
        Backend.tap(Backend.row(downloaded.findViewById(R.id.downloaded_recyclerView), 0).findViewById(R.id.item_downloaded_check));
        Backend.tap(edit);
        Backend.tap(edit);
        Backend.tap(downloaded.findViewById(R.id.downloaded_del));
        assertNotNull(load("lesson-4-video"));
        // Removes both rows this test created.
        service.calldeleteDownloadInfo(Arrays.asList(waiting, "lesson-4-video"));
    }

    /**
     * Scans playRecords under the server lock and returns the first record for this user and
     * lesson, or null.
     */
    private JsonObject playRecord(long userId, long catalogId) {
        synchronized (backend.server) {
            for (JsonElement e : backend.server.data.getAsJsonArray("playRecords")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("userId").getAsLong() == userId && p.get("catalogId").getAsLong() == catalogId) return p;
            }
        }
        return null;
    }

    @Test
    public void replaySecondsArePostedAsStudyRecord() {
        // User 1 is the userId the posted record should carry.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1L);
        Intent intent = new Intent().putExtra("WEB_URL", backend.server.url() + "h5/replay")
                .putExtra("courseId", 7).putExtra("catalogId", 701).putExtra("materialId", 1012);
        ActivityController<WebPlaybackActivity> replay =
                Robolectric.buildActivity(WebPlaybackActivity.class, intent).setup();
        // Advances the main looper's clock by 30 seconds and runs everything due in that span; the
        // replay counts exactly these 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Closing the screen is what posts the record, so the test waits for it to appear on the
        // server.
        replay.pause().stop().destroy();
        Backend.await(() -> playRecord(1, 701) != null);
        assertEquals(30, playRecord(1, 701).get("duration").getAsLong());
    }
}
