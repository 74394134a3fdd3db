/*
 * Gives the download screens (DownloadingActivity, DownloadedNewActivity) the offline download
 * service as ImplDownloadService. The first getInstance binds to v2.ccdownload.DownloadService from
 * the application context and the binding is kept for the process; getDownloadService is null until
 * the connection has arrived (and after the service went away).
 */
package com.talrivel.saas.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.v2.ccdownload.DownloadService;

public class DownloadBinder implements ServiceConnection {
    private static DownloadBinder instance;
    private volatile ImplDownloadService downloadService;

    private DownloadBinder(Context context) {
        Context app = context.getApplicationContext();
        app.bindService(new Intent(app, DownloadService.class), this, Context.BIND_AUTO_CREATE);
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder(context);
        }
        return instance;
    }

    public ImplDownloadService getDownloadService() {
        return downloadService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof ImplDownloadService) {
            downloadService = (ImplDownloadService) service;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        downloadService = null;
    }
}
