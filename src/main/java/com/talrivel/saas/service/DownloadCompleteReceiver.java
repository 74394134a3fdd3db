/*
 * Reacts to the system download-complete broadcast. When the finished download carries the title
 * UpdateService gives its update package, it stops UpdateService and opens the package installer.
 * The file is looked up at the fixed Downloads path that both classes use. Installation goes ahead
 * only when the archive's package name and signing certificates match the running app.
 */
package com.talrivel.saas.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.talrivel.saas.util.Constant;

import java.io.File;
import java.util.Arrays;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // Defaults to 0 when the extra is missing.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            String downloadApkName = queryDownloadName(downloadApkId, manager);
            // The title set by UpdateService is the only filter, so a completed download with a
            // different or missing title is ignored.
            if (!TextUtils.isEmpty(downloadApkName) && downloadApkName.equals(Constant.APK_DOWNLOAD_NAME)) {
                // 停止下载服务
                Intent intentService = new Intent(context, UpdateService.class);
                context.stopService(intentService);
                // 安装应用
                install(context);
            }
        }
    }

    /**
     * 查询下载名称
     *
     * @param queryId 下载Id
     * @param manager 管理器
     * @return 下载名称
     */
    private String queryDownloadName(long queryId, DownloadManager manager) {
        DownloadManager.Query query  = new DownloadManager.Query().setFilterById(queryId);
        String name = null;
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // Reads only the first row; the name stays null when the ID matches no download.
                name = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
            }
        } finally {
            // Closed in finally so the cursor is released even when the query or column lookup
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * 安装应用程序
     *
     * @param context 上下文
     */
    private void install(Context context) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Constant.APK_NAME);
        if (!file.exists()) {
            Logger.i("文件不存在");
            return;
        }
        // The installer is opened only for a file whose package name and signatures match the
        // running app.
        if (!matchesInstalledSignature(context, file)) {
            Logger.i("安装包签名不一致");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file URI cannot be handed to another app, so a FileProvider content URI
        // with read and write grants is used. Older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.talrivel.thinkspring.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    @SuppressWarnings("deprecation")
    private boolean matchesInstalledSignature(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // Missing archive info, missing or empty signatures, or a different package name all count
        // as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the certificate arrays element by element in order, so both
            // must hold the same signatures in the same order.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
