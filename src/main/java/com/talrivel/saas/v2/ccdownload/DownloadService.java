/*
 * The offline download service: MainActivity starts it at start-up and binder.DownloadBinder binds
 * to it for the download screens. It follows the CC download queue (VodDownloadManager) that the
 * lesson picker (DownloadSelectActivity) fills: a newly queued lesson gets its row in the local
 * download table (OwnDownloadInfo, through DownloadManager.addUIInfo), named by its file name,
 * under the shop key it was queued with and the course named by the newest screen that names one
 * (the picker, or the downloaded-course screen that opened it). Each status or progress of the
 * queue is written to the lesson's rows (2 waiting, 3 downloading, 4 done, 5 failed, 8 paused, as
 * DownloadModel and the downloading list read them), set on the lesson's koo96 task (DownloadModel
 * counts a lesson as downloaded when that task says 4) and posted as a DownloadMessage, of type
 * Cons.DOWNLOAD_FINISH once the lesson is complete; a finished lesson's url then names its file in
 * DownloadManager.DOWNLOAD_PATH (<download id><ext>), for offline play. Its binder
 * (ImplDownloadService) resumes a lesson through the queue (queueing it again from its source url
 * when this process has not queued it), pauses it, deletes rows, tasks and files, and writes the
 * edit screens' check marks.
 */
package com.talrivel.saas.v2.ccdownload;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.download.utils.DownloadManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DownloadService extends Service {
    private static final int WAITING = 2, DOWNLOADING = 3, DONE = 4, FAILED = 5, PAUSED = 8;
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        VodDownloadManager.getInstance().setOnProcessDownloadListener(this::onProcess);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    private static List<OwnDownloadInfo> rows(OwnDownloadInfoDao dao, String downloadId) {
        return dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).list();
    }

    /** The lesson's files in the download folder (<download id><ext>). */
    private static File[] files(String downloadId) {
        File[] files = new File(DownloadManager.DOWNLOAD_PATH).listFiles((dir, name) -> name.startsWith(downloadId + "."));
        return files == null ? new File[0] : files;
    }

    private void onProcess(DownloadConfig config, int status, int percent, long total) {
        String id = config.getFileName();
        if (status == Downloader.WAIT && rows(dao(), id).isEmpty()) addLesson(config);
        int s = status == Downloader.FINISH ? DONE : status == Downloader.ERROR ? FAILED : status == Downloader.PAUSE ? PAUSED
                : status == Downloader.DOWNLOAD ? DOWNLOADING : WAITING;
        save(id, s, total, s == DONE ? 100 : percent);
    }

    /** The row of a lesson the picker queued (its report arrives on the picker's thread). */
    private void addLesson(DownloadConfig config) {
        Bundle course = new Bundle();
        for (Iterator<Activity> it = DemoApplication.activityLinkedList.descendingIterator(); it.hasNext() && course.isEmpty(); ) {
            Bundle extras = it.next().getIntent().getExtras();
            if (extras != null && extras.getString(Constant.COURSE_NAME) != null) course = extras;
        }
        OwnDownloadInfo row = new OwnDownloadInfo();
        row.setDownloadId(config.getFileName());
        row.setCatalogName(config.getFileName());
        row.setIsCatalog(true);
        row.setParentCatalogIndex((int) dao().count());
        row.setUrl(config.getSource());
        row.setVideo(config.getMediaType() == 1);
        row.setImageUrl(config.getCover());
        row.setShopUrl(config.getShopId());
        row.setShopName(PreferencesUtils.getString(this, Constant.SHOP_NAME));
        row.setCourseName(course.getString(Constant.COURSE_NAME, ""));
        row.setCourseId(course.containsKey(Constant.COURSEID) ? String.valueOf(course.get(Constant.COURSEID)) : "");
        row.setStatus(WAITING);
        DownloadManager.getInstance().addUIInfo(row);
    }

    /** Writes status, size (when known) and progress (unless negative), then tells the screens. */
    private void save(String downloadId, int status, long size, int progress) {
        OwnDownloadInfoDao dao = dao();
        List<OwnDownloadInfo> list = rows(dao, downloadId);
        File[] files = status == DONE ? files(downloadId) : new File[0];
        for (OwnDownloadInfo row : list) {
            row.setStatus(status);
            if (size > 0) row.setSize(size);
            if (progress >= 0) row.setProgress(progress);
            if (files.length > 0) row.setUrl(files[0].getAbsolutePath());
        }
        dao.updateInTx(list);
        if (!list.isEmpty()) com.koo96.sdk.DownloadManager.setStatus(downloadId, status);
        EventBus.getDefault().post(new DownloadMessage(status == DONE ? Cons.DOWNLOAD_FINISH : Cons.DOWNLOAD_UPDATE));
    }

    private class LocalBinder extends Binder implements ImplDownloadService {

        @Override
        public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
            VodDownloadManager queue = VodDownloadManager.getInstance();
            if (queue.isExistDownloadInfo(downloadId)) {
                queue.resume(downloadId);
            } else {
                queue.insertDownload(new DownloadConfig(url, "", downloadId, isVideo ? 1 : 2, isVideo ? 20 : 0, null, 0, null));
            }
        }

        @Override
        public void callPauseDownload(String downloadId, String url, boolean isVideo) {
            if (VodDownloadManager.getInstance().isExistDownloadInfo(downloadId)) {
                VodDownloadManager.getInstance().pause(downloadId);
            } else {
                save(downloadId, PAUSED, 0, -1);
            }
        }

        @Override
        public void calldeleteDownloadInfo(List<String> downloadIds) {
            OwnDownloadInfoDao dao = dao();
            for (String id : downloadIds) {
                VodDownloadManager.getInstance().delete(id);
                com.koo96.sdk.DownloadManager.delete(id);
                dao.deleteInTx(rows(dao, id));
                for (File file : files(id)) file.delete();
            }
            EventBus.getDefault().post(new DownloadMessage(Cons.DOWNLOAD_UPDATE));
        }

        @Override
        public void callUpdateLocalDb(boolean isChecked, String downloadId) {
            OwnDownloadInfoDao dao = dao();
            List<OwnDownloadInfo> list = rows(dao, downloadId);
            for (OwnDownloadInfo row : list) row.setCheck(isChecked);
            dao.updateInTx(list);
        }
    }
}
