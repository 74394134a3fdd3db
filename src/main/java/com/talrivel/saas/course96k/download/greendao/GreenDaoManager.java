/*
 * Holds the app's local download database (greenDAO, file "download.db"): DemoApplication creates
 * it at start-up through getInstance, and the download screens, DownloadModel and DownloadManager
 * take a fresh session from getNewSession for each read or write.
 */
package com.talrivel.saas.course96k.download.greendao;

import com.talrivel.saas.app.DemoApplication;

public class GreenDaoManager {

    private static volatile GreenDaoManager instance;
    private final DaoMaster daoMaster;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), "download.db");
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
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
