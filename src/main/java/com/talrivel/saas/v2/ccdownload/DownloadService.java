/*
 * The offline download service: MainActivity starts it at start-up and binder.DownloadBinder binds
 * to it for the download screens. Its binder (ImplDownloadService) runs the lessons kept in the
 * local download table (OwnDownloadInfo, one row per lesson and media type, named by download id):
 * resuming a lesson starts a CC Downloader that copies its source url into
 * DownloadManager.DOWNLOAD_PATH as <download id><ext>; pausing stops following that copy; deleting
 * removes the rows and their files; the edit screens' check marks are written to the rows. Each
 * status or progress change is written to the lesson's rows (2 waiting, 3 downloading, 4 done,
 * 5 failed, 8 paused, as DownloadModel and the downloading list read them) and posted as a
 * DownloadMessage, of type Cons.DOWNLOAD_FINISH once the lesson is complete.
 */
package com.talrivel.saas.v2.ccdownload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final int WAITING = 2, DOWNLOADING = 3, DONE = 4, FAILED = 5, PAUSED = 8;
    /** The copy each running lesson follows; callbacks of a copy no longer listed here are ignored. */
    private final Map<String, Downloader> running = new HashMap<>();
    private final IBinder binder = new LocalBinder();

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

    /** Writes status (unless negative), size (when known) and progress (unless negative), then tells the screens. */
    private void save(String downloadId, int status, long size, int progress) {
        OwnDownloadInfoDao dao = dao();
        List<OwnDownloadInfo> list = rows(dao, downloadId);
        for (OwnDownloadInfo row : list) {
            if (status >= 0) row.setStatus(status);
            if (size > 0) row.setSize(size);
            if (progress >= 0) row.setProgress(progress);
        }
        dao.updateInTx(list);
        EventBus.getDefault().post(new DownloadMessage(status == DONE ? Cons.DOWNLOAD_FINISH : Cons.DOWNLOAD_UPDATE));
    }

    private boolean isCurrent(String downloadId, Downloader downloader, boolean finished) {
        synchronized (running) {
            if (running.get(downloadId) != downloader) return false;
            if (finished) running.remove(downloadId);
            return true;
        }
    }

    /** Follows one copy of one lesson and writes what it reports. */
    private class Task implements DownloadListener {
        private final String downloadId;
        private Downloader downloader;
        private int percent = -1;

        Task(String downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void handleProcess(long downloaded, long total, String speed) {
            int p = total > 0 ? (int) (downloaded * 100 / total) : 0;
            if (p != percent && isCurrent(downloadId, downloader, false)) {
                percent = p;
                save(downloadId, DOWNLOADING, total, p);
            }
        }

        @Override
        public void handleException(HuodeException e, int status) {
            Log.e(TAG, "下载失败 " + downloadId + "：" + e.getMessage());
        }

        @Override
        public void handleStatus(String videoId, int status) {
            int s = status == Downloader.FINISH ? DONE : status == Downloader.ERROR ? FAILED
                    : status == Downloader.DOWNLOAD ? DOWNLOADING : WAITING;
            if (isCurrent(downloadId, downloader, s == DONE || s == FAILED)) {
                save(downloadId, s, 0, s == DONE ? 100 : -1);
            }
        }

        @Override
        public void handleCancel(String fileName) {
            if (isCurrent(downloadId, downloader, true)) {
                save(downloadId, PAUSED, 0, -1);
            }
        }

        @Override
        public void getFormat(String format) {
            Log.i(TAG, downloadId + " 保存为 " + format);
        }
    }

    private class LocalBinder extends Binder implements ImplDownloadService {

        @Override
        public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
            Task task = new Task(downloadId);
            task.downloader = new Downloader(DownloadManager.DOWNLOAD_PATH, downloadId, url,
                    PreferencesUtils.getString(DownloadService.this, Constant.VIDEO_USER_ID),
                    PreferencesUtils.getString(DownloadService.this, Constant.VIDEO_API_KEY), null);
            synchronized (running) {
                if (running.containsKey(downloadId)) return;
                running.put(downloadId, task.downloader);
            }
            task.downloader.setReconnectLimit(3);
            task.downloader.setDownloadRetryPeriod(3000);
            task.downloader.setDownloadMode(isVideo ? MediaMode.VIDEO : MediaMode.AUDIO);
            task.downloader.setDownloadListener(task);
            task.downloader.start();
        }

        @Override
        public void callPauseDownload(String downloadId, String url, boolean isVideo) {
            synchronized (running) {
                running.remove(downloadId);
            }
            save(downloadId, PAUSED, 0, -1);
        }

        @Override
        public void calldeleteDownloadInfo(List<String> downloadIds) {
            OwnDownloadInfoDao dao = dao();
            for (String id : downloadIds) {
                synchronized (running) {
                    running.remove(id);
                }
                dao.deleteInTx(rows(dao, id));
                File[] files = new File(DownloadManager.DOWNLOAD_PATH).listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].getName().startsWith(id + ".")) files[i].delete();
                }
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
