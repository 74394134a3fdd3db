/*
 * A started and bound Android service that, once created, registers itself as the status listener
 * of the com.koo96.sdk DownloadManager and passes each status change on to every listener added
 * through it. Callers start it with start or addTask, then bind and use DownloadBinder.getService
 * to reach this instance and add or remove listeners.
 */
package com.talrivel.saas.v2.download.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service implements DownloadManager.OnDownloadStatusChangedListener {
    private final IBinder binder = new DownloadBinder();
    /**
     * Replaced on every start command that carries an intent, so a later start() call without the
     * extra resets it to null.
     */
    private String downloadId;
    /**
     * Stays null until the first listener is added; every reader checks for null first.
     */
    private List<DownloadStatusListener> listeners;

    public static void start(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    /**
     * Every call produces one onStartCommand, and the new id overwrites the previous one instead
     * of being queued.
     */
    public static void addTask(Context context, String downloadId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("downloadId", downloadId);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate rather than onBind, so status callbacks arrive for the whole life
        // of the service even while no client is bound.
        DownloadManager.setOnDownloadStatusChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        if (intent != null) {
            downloadId = intent.getStringExtra("downloadId");
        }
        // Sticky, so the service keeps running after clients unbind until it is stopped
        // explicitly.
        return START_STICKY;
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo info) {
        if (listeners != null) {
            for (DownloadStatusListener listener : listeners) {
                if (listener != null) {
                    listener.onDownloadStatus(info);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    public void addOnDownloadStatusListener(DownloadStatusListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * List.remove drops only the first matching entry.
     */
    public void removeOnDownloadStatusListener(DownloadStatusListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void clearOnDownloadStatusListener() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * The binder returns this same service instance, so bound clients call its listener methods
     * directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
}
