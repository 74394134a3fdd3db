/*
 * Downloads the app update package through the system DownloadManager when started with a
 * downloadUrl extra. Any file already at the fixed Downloads path is removed first. The request
 * carries the title that DownloadCompleteReceiver checks before it stops this service and installs
 * the package.
 */
package com.talrivel.saas.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.talrivel.saas.util.Constant;

import java.io.File;

public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, in which case no download starts.
        if (intent != null) {
            String downloadUrl = intent.getStringExtra("downloadUrl");
            startDownload(downloadUrl);
        }
        return START_STICKY;
    }

    /**
     * 开始下载
     *
     * @param downloadUrl 下载地址
     */
    private void startDownload(String downloadUrl) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constant.APK_NAME);
        if (file.exists()) {
            // Clears the previous package from the path that both the new download and the
            // receiver's install step use.
            file.delete();
        } else {
            Logger.i("文件不存在");
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // DownloadCompleteReceiver matches this title to recognise the update download.
        request.setTitle(Constant.APK_DOWNLOAD_NAME);
        request.setDescription("新版本下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Constant.APK_NAME);
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
        Toast.makeText(this, "后台下载中，请稍候...", Toast.LENGTH_SHORT).show();
    }
}
