/*
 * Holds the app's local download database (greenDAO, file "download.db"): DemoApplication creates
 * it at start-up through getInstance, and the download screens, DownloadModel and DownloadManager
 * take a fresh session from getNewSession for each read or write.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.content.Context;

import com.talrivel.saas.app.DemoApplication;

public class GreenDaoManager {

    private static volatile GreenDaoManager instance;
    private final Context context;
    private final DaoMaster daoMaster;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "download.db");
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    /** An application created again in the same process (as under a test runner) opens its own database. */
    public static GreenDaoManager getInstance() {
        Context context = DemoApplication.getAppContext();
        if (instance == null || instance.context != context) {
            synchronized (GreenDaoManager.class) {
                if (instance == null || instance.context != context) {
                    instance = new GreenDaoManager(context);
                }
            }
        }
        return instance;
    }

    /** A new session, so no entity cached by an earlier caller is handed out again. */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
