/*
 * Offline downloads through the download service (v2.ccdownload.DownloadService): a waiting lesson
 * of the local download table is copied from the backend stand-in until its record says done (the
 * file on disk, the finish message posted) and deleting it removes record and file; a paused lesson
 * is found again under its course in the downloading list. A web replay's counted seconds reach the
 * server as the user's study record of that lesson when the screen closes.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.saas.activity.WebPlaybackActivity;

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
import com.talrivel.saas.v2.ccdownload.DownloadService;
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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public Backend backend = new Backend();
    private final List<Integer> messages = new ArrayList<>();
    private ImplDownloadService service;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        service = (ImplDownloadService) Robolectric.setupService(DownloadService.class).onBind(new Intent());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(DownloadMessage message) {
        messages.add(message.type);
    }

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

    private static OwnDownloadInfo load(String id) {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.DownloadId.eq(id)).unique();
    }

    @Test
    public void waitingLessonIsCopiedUntilDone() {
        String url = backend.server.url() + DownloadRoutes.AUDIO;
        String id = lesson("lesson-1-audio", url);
        service.callGoOnDownload(id, url, false);
        Backend.await(() -> load(id).getStatus() == 4 && messages.contains(Cons.DOWNLOAD_FINISH));
        OwnDownloadInfo row = load(id);
        File file = new File(DownloadManager.DOWNLOAD_PATH, id + ".mp3");
        assertEquals(100, row.getProgress());
        assertTrue(row.getSize() > 0);
        assertEquals(row.getSize(), file.length());

        service.calldeleteDownloadInfo(Collections.singletonList(id));
        assertNull(load(id));
        assertFalse(file.exists());
    }

    @Test
    public void pausedLessonIsFoundUnderItsCourse() {
        String url = backend.server.url() + DownloadRoutes.VIDEO;
        String id = lesson("lesson-2-video", url);
        service.callGoOnDownload(id, url, true);
        service.callPauseDownload(id, url, true);

        List<DownloadingSection> sections = DownloadModel.getDownloadingSectionList(false);
        int header = -1;
        for (int i = 0; i < sections.size(); i++) if ("离线课程".equals(sections.get(i).header)) header = i;
        assertTrue(header >= 0);
        assertEquals(id, sections.get(header + 1).t.getDownloadId());
        assertEquals(8, sections.get(header + 1).t.getStatus());
        service.calldeleteDownloadInfo(Collections.singletonList(id));
    }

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
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1L);
        Intent intent = new Intent().putExtra("WEB_URL", backend.server.url() + "h5/replay")
                .putExtra("courseId", 7).putExtra("catalogId", 701).putExtra("materialId", 1012);
        ActivityController<WebPlaybackActivity> replay =
                Robolectric.buildActivity(WebPlaybackActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        replay.pause().stop().destroy();
        Backend.await(() -> playRecord(1, 701) != null);
        assertEquals(30, playRecord(1, 701).get("duration").getAsLong());
    }
}
