/*
 * A lazily created singleton that ties three jobs together. First, add stores a DownloadInfo row
 * and starts a Downloader task whose callbacks come back here and are only logged. Second, start,
 * stop, delete and the listing methods go to the static com.koo96.sdk DownloadManager API, while
 * OwnDownloadInfo rows hold the matching UI entries. Third, it offers create, read, update and
 * delete methods for the StudyRecodeItem and StudyRecode tables, which hold playback study records
 * from downloaded material. Every method fetches its DAO from a new greenDAO session, so no entity
 * objects are held between calls.
 */
package com.talrivel.saas.v2.download.utils;

import android.os.Environment;
import android.util.Log;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.course96k.download.entity.DownloadInfo;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.entity.StudyRecode;
import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;
import com.talrivel.saas.course96k.download.greendao.DownloadInfoDao;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeDao;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeItemDao;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager implements DownloadListener {
    private final String TAG = "DownloadManager";
    /**
     * Selects one row for each distinct non-zero ParentId, because GROUP BY merges the rows that
     * share a parent.
     */
    private final String QUERY_PARENT_CHAPTER = "SELECT * FROM OWN_DOWNLOAD_INFO WHERE "
            + OwnDownloadInfoDao.Properties.ParentId.columnName + " !=0  GROUP BY " +
            OwnDownloadInfoDao.Properties.ParentId.columnName;

    //下载路径
    public static final String DOWNLOAD_PATH = DemoApplication.getAppContext().getExternalFilesDir(null) + "/download/";
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a
     * reference to an object that is only partly built.
     */
    private static volatile DownloadManager instance;
    /**
     * Created on the first addOnDownloadProgressListener call; the add and remove methods both
     * allow for it being null.
     */
    private List<OnDownloadProgressListener> onProgressListeners;


    /**
     * Callback for progress on a com.koo96.sdk task, as opposed to the Downloader tasks that add
     * starts.
     */
    public interface OnDownloadProgressListener {
        void onDownloadProgress(com.koo96.sdk.DownloadInfo info);
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
    }


    @Override
    public void getFormat(String f) {

    }

    /**
     * Progress from Downloader tasks is only logged here and is not passed to any listener.
     */
    @Override
    public void handleProcess(long downloadSize, long totalSize, String downloadedSpeed) {
        Log.i(TAG, "handleProcess start=" + downloadSize);
        Log.i(TAG, "handleProcess end=" + totalSize);
    }

    @Override
    public void handleException(HuodeException e, int errorType) {
        Log.i(TAG, "handleException status=" + errorType);

    }

    @Override
    public void handleCancel(String readFormat) {

    }

    /**
     * 下载状态变化
     *
     * @param vid
     * @param status
     */
    @Override
    public void handleStatus(String vid, int status) {
        Log.i(TAG, "handleStatus status=" + status);
    }


    public void pause() {

    }


    /**
     * Returns null when external storage is not mounted. Otherwise it returns the directory path
     * without its trailing slash, because File normalises it: ".../files/download/" comes back as
     * ".../files/download". mkdir creates only the last directory level and its result is ignored.
     */
    public static String createDownloadPath() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(DOWNLOAD_PATH);
            if (!dir.exists()) {
                dir.mkdir();
            }
            return dir.getPath();
        } else {
            return null;
        }
    }


    /**
     * 添加下载任务
     *
     * @param videoId
     */
    public void add(String videoId, String readFormat, String pic, long courseId, String courseName, String user_id, String api_key, MediaMode mode, int definition) {
        // The database row is inserted before the Downloader is built, so if the insert throws, no
        // download starts.
        DownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadInfoDao();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setShopId(PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.SHOP_KEY));
        downloadInfo.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        downloadInfo.setDownloadId(videoId);
        // Sets the initial status value 100 in the same field that updateDownloadStatus later
        // overwrites.
        downloadInfo.setDownloadStatus(100);
        // updateDownloadStatus finds rows by this videoId with unique(), so it expects exactly one
        // row for each videoId.
        downloadInfo.setResourceCode(videoId);
        downloadInfo.setResourceAccountId(user_id);
        downloadInfo.setResourceApikey(api_key);
        downloadInfo.setResourceCover(pic);
        // The size starts at 0, since nothing in add knows the real size.
        downloadInfo.setResourceSize(0L);
        //  0视频 1音频
        if (mode == MediaMode.VIDEO)
            downloadInfo.setResourceType(0);
        else
            downloadInfo.setResourceType(1);
        downloadInfo.setCourseId(courseId);
        downloadInfo.setCourseName(courseName);
        // readFormat is stored as the catalog name and is also passed to the Downloader as its
        // second argument below.
        downloadInfo.setCatalogName(readFormat);
        dao.insert(downloadInfo);
        // Files are written under DOWNLOAD_PATH. The new Downloader is not kept in any field, so
        // later start, stop and delete calls cannot reach it.
        Downloader downloader = new Downloader(DOWNLOAD_PATH, readFormat, videoId, user_id, api_key, null);
        // Allows up to 60 reconnects and sets a retry period of 3000, in the units the SDK uses.
        downloader.setReconnectLimit(60);
        downloader.setDownloadRetryPeriod(3000);
        downloader.setDownloadDefinition(definition);
        downloader.setDownloadMode(mode);
        // Registering this singleton means the callbacks above receive events from every task that
        // add starts.
        downloader.setDownloadListener(this);
        downloader.start();
        Log.i(TAG, "add：" + videoId);
    }


    /**
     * 改变下载状态
     *
     * @param videoId
     * @param downloadStatus
     */
    private void updateDownloadStatus(String videoId, int downloadStatus) {
        DownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getDownloadInfoDao();
        // unique() returns null when no row has this DownloadId, and the else branch below handles
        // that case.
        DownloadInfo downloadInfo = dao.queryBuilder().where(DownloadInfoDao.Properties.DownloadId.eq(videoId))
                .unique();
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus(downloadStatus);
            dao.update(downloadInfo);
            Log.i(TAG, "update download status：" + downloadStatus);
        } else {
            Log.e(TAG, "update download status failure");
        }
    }


    /**
     * Acts only on tasks the com.koo96.sdk DownloadManager knows about; Downloader tasks started
     * by add are a separate set.
     */
    public void start(String videoId) {
        com.koo96.sdk.DownloadManager.start(videoId);
        Log.i(TAG, "start：" + videoId);
    }

    public void stop(String videoId) {
        com.koo96.sdk.DownloadManager.stop(videoId);
        Log.i(TAG, "stop：" + videoId);
    }

    /**
     * The SDK task is deleted first, then the matching UI row. The row is found by DownloadId with
     * unique().
     */
    public void delete(String videoId) {
        Log.i(TAG, "delete：" + videoId);
        com.koo96.sdk.DownloadManager.delete(videoId);
        OwnDownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        OwnDownloadInfo ownDownloadInfo = dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoId)).build().unique();
        if (ownDownloadInfo != null) {
            dao.delete(ownDownloadInfo);
        }
    }


    public void addUIInfo(com.talrivel.saas.course96k.download.entity.OwnDownloadInfo ownDownloadInfo) {
        OwnDownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        // A plain insert, so the caller must supply an entity whose key is not already in the
        // table.
        dao.insert(ownDownloadInfo);
    }


    /**
     * Builds a new list from the SDK snapshot and keeps only the five listed status values. For
     * example, tasks with statuses 2, 4 and 8 give a list of two.
     */
    public List<com.koo96.sdk.DownloadInfo> getDownloadingInfo() {
        List<com.koo96.sdk.DownloadInfo> downloadInfos = new ArrayList<>();
        List<com.koo96.sdk.DownloadInfo> list = com.koo96.sdk.DownloadManager.listDownloadInfo();
        for (com.koo96.sdk.DownloadInfo info : list) {
            // unfinished tasks
            if (info.getStatus() == 3
                    || info.getStatus() == 8
                    || info.getStatus() == 6
                    || info.getStatus() == 2
                    || info.getStatus() == 5
            ) {
                downloadInfos.add(info);
            }
        }
        Log.i(TAG, "getDownloadingInfo：size=" + downloadInfos.size());
        return downloadInfos;
    }

    public List<com.koo96.sdk.DownloadInfo> getDownloadInfo() {
        // Returns the SDK's list as is, with no filter, unlike getDownloadingInfo.
        List<com.koo96.sdk.DownloadInfo> list = com.koo96.sdk.DownloadManager.listDownloadInfo();
        Log.i(TAG, "getDownloadInfo：size=" + list.size());
        return list;
    }

    public List<OwnDownloadInfo> getDownloadUIInfo() {
        // loadAll returns every UI row whatever its status or user.
        OwnDownloadInfoDao dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> list = dao.loadAll();
        Log.i(TAG, "getDownloadUIInfo：size=" + list.size());
        return list;
    }

    public void addOnDownloadProgressListener(OnDownloadProgressListener listener) {
        if (onProgressListeners == null) {
            onProgressListeners = new ArrayList<>();
        }
        onProgressListeners.add(listener);
    }

    public void removeOnDownloadProgressListener(OnDownloadProgressListener listener) {
        // Returns early when the list was never created or is empty, so removing from an empty
        // manager does nothing.
        if (onProgressListeners == null || onProgressListeners.isEmpty()) {
            return;
        }
        onProgressListeners.remove(listener);
    }

    public void clearOnDownloadProgressListener() {
        if (onProgressListeners != null) {
            onProgressListeners.clear();
        }
    }

    /**
     * Always inserts a new row, even when one exists for the same catalog. The user id is read
     * from preferences at call time.
     */
    public void insertItem(long productId, long courseId, long catalogId, String materialType, long duration, long materialId, int finish, int scale) {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        StudyRecodeItem studyRecodeItem = new StudyRecodeItem();
        studyRecodeItem.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        studyRecodeItem.setBuyCourseId(productId);
        studyRecodeItem.setCourseId(courseId);
        studyRecodeItem.setCatalogId(catalogId);
        //记录来源 5下载播放
        studyRecodeItem.setSource(5);
        studyRecodeItem.setMaterialTypeKey(materialType);
        //播放总时长
        studyRecodeItem.setDuration(duration);
        studyRecodeItem.setMaterialId(materialId);
        studyRecodeItem.setFinish(finish);
        //是否允许快进
        studyRecodeItem.setFastForward(scale);
        dao.insert(studyRecodeItem);
        Log.i(TAG, "insertItem:catalogId=" + catalogId);
        Log.i(TAG, "insertItem:type=" + materialType);
    }

    public void removeItem(long catalogId) {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        try {
            // Deletes every item with this catalogId in one transaction. Any exception is printed
            // and swallowed, so callers never see a failure.
            dao.deleteInTx(dao.queryBuilder().where(StudyRecodeItemDao.Properties.CatalogId.eq(catalogId)).list());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "removeItem");
    }

    public void updateItem(long duration, int finish) {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        // Takes the row with the highest Id, which is the newest insert, and does not filter by
        // catalog. It is meant to follow an insertItem call.
        List<StudyRecodeItem> list = dao.queryBuilder().orderDesc(StudyRecodeItemDao.Properties.Id).list();
        if (!list.isEmpty()) {
            StudyRecodeItem studyRecodeItem = list.get(0);
            studyRecodeItem.setDuration(duration);
            studyRecodeItem.setFinish(finish);
            dao.update(studyRecodeItem);
            Log.i(TAG, "updateItem:duration=" + duration + "/catalogId=" + studyRecodeItem.getCatalogId());
        } else {
            Log.i(TAG, "updateItem failure");
        }
    }

    public List<StudyRecodeItem> loadAllItemExceptTop() {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        // Sorts by Id in descending order and drops the first entry, which is the newest row that
        // updateItem changes. For example, Ids 1, 2 and 3 give [2, 1].
        List<StudyRecodeItem> list = dao.queryBuilder().orderDesc(StudyRecodeItemDao.Properties.Id).list();
        if (!list.isEmpty()) {
            list.remove(0);
        }
        return list;
    }

    public List<StudyRecodeItem> loadAllItem() {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        return dao.loadAll();
    }

    public List<StudyRecodeItem> loadAllItemByMaterialType(String type) {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        return dao.queryBuilder().where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(type)).list();
    }

    public void removeAllItemByMaterialType(String type) {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        // Deletes every matching item in one transaction; an unknown type deletes nothing.
        dao.deleteInTx(dao.queryBuilder().where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(type)).list());
        Log.i(TAG, "removeAllItem Of " + type);
    }

    public void removeAllItem() {
        StudyRecodeItemDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
        dao.deleteAll();
        Log.i(TAG, "removeAllItem");
    }

    public void insertRecord(long productId, long courseId, long catalogId, String materialType, long duration, int finish, long watchDuration) {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        StudyRecode studyRecode = new StudyRecode();
        studyRecode.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        studyRecode.setBuyCourseId(productId);
        studyRecode.setCourseId(courseId);
        studyRecode.setCatalogId(catalogId);
        //记录来源 5下载播放
        studyRecode.setSource(5);
        studyRecode.setMaterialTypeKey(materialType);
        //播放总时长
        studyRecode.setDuration(duration);
        studyRecode.setFinish(finish);
        studyRecode.setWatchDuration(watchDuration);
        // insertOrReplace replaces any row that has the same key, while updateRecord and
        // removeRecord look rows up by catalogId with unique().
        dao.insertOrReplace(studyRecode);
        Log.i(TAG, "insertRecord:catalogId=" + catalogId);
        Log.i(TAG, "insertRecord:type=" + materialType);
    }


    public void removeRecord(long catalogId) {
        try {
            StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
            // With no match, unique() returns null. When it throws or the delete throws, the
            // exception is caught here and only printed.
            StudyRecode unique = dao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).unique();
            dao.delete(unique);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "removeRecord");
    }

    public void updateRecord(long catalogId, long duration, long watchDuration, int finish) {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        StudyRecode studyRecode = dao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).unique();
        // With no record for the catalog, nothing is written and only a log line marks the miss.
        if (studyRecode != null) {
            studyRecode.setDuration(duration);
            studyRecode.setWatchDuration(watchDuration);
            studyRecode.setFinish(finish);
            dao.update(studyRecode);
            Log.i(TAG, "updateRecord:duration=" + duration + "/watchDuration=" + watchDuration + "/catalogId=" + catalogId);
        } else {
            Log.i(TAG, "updateRecord failure");
        }
    }

    public List<StudyRecode> loadAllRecord() {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        return dao.loadAll();
    }

    public List<StudyRecode> loadAllRecordByMaterialType(String type) {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        return dao.queryBuilder().where(StudyRecodeDao.Properties.MaterialTypeKey.eq(type)).list();
    }

    public List<StudyRecode> loadAllRecordByCatalogId(long catalogId) {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        // Returns a list, unlike the lookups that use unique(), so several rows for one catalogId
        // come back without an error.
        return dao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).list();
    }


    public void removeAllRecord() {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        dao.deleteAll();
        Log.i(TAG, "removeAllRecord");
    }

    public void removeAllRecordByMaterialType(String type) {
        StudyRecodeDao dao = GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
        dao.deleteInTx(dao.queryBuilder().where(StudyRecodeDao.Properties.MaterialTypeKey.eq(type)).list());
        Log.i(TAG, "removeAllRecord Of " + type);
    }

    /**
     * Runs two separate queries rather than one transaction, so the item list and record list are
     * read at slightly different moments.
     */
    private RecordModel generateDataByMaterialType(String type) {
        RecordModel model = new RecordModel();
        model.setRecodeItemList(loadAllItemByMaterialType(type));
        model.setRecodeList(loadAllRecordByMaterialType(type));
        return model;
    }

    private RecordModel generateData() {
        RecordModel model = new RecordModel();
        model.setRecodeItemList(loadAllItem());
        model.setRecodeList(loadAllRecord());
        return model;
    }

    /**
     * Plain holder that pairs the item and record lists built by the generateData methods.
     */
    static class RecordModel {

        private List<StudyRecodeItem> recodeItemList;
        private List<StudyRecode> recodeList;

        public List<StudyRecodeItem> getRecodeItemList() {
            return recodeItemList;
        }

        public void setRecodeItemList(List<StudyRecodeItem> recodeItemList) {
            this.recodeItemList = recodeItemList;
        }

        public List<StudyRecode> getRecodeList() {
            return recodeList;
        }

        public void setRecodeList(List<StudyRecode> recodeList) {
            this.recodeList = recodeList;
        }
    }

}
