/*
 * Keeps the study time of the lesson being played (video, audio, live, replay, document) and sends
 * it to the server. A session writes a learn-flow item and a play record per catalog into the
 * local study-record tables (StudyRecodeItem / StudyRecode, shared with the download player);
 * while the update engine runs, every few seconds the screens' OnIntervalListeners write their
 * current counters. postRecord / submit send the stored rows to api/play/record/syncPlayCourseRecord
 * (DemoApi.postRecord, as two JSON lists), delete what was accepted and report the server's answer
 * to the listeners. Rows left over (app killed, no network) are sent by MainActivity at the next
 * start.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.course96k.download.entity.StudyRecode;
import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeDao;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeItemDao;
import com.talrivel.saas.entity.PostRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyRecordHelper {
    private static final String TAG = "StudyRecordHelper";
    /** Milliseconds between two counter updates of the engine. */
    private static final long UPDATE_INTERVAL = 5000;
    /** Record source of online playback (the download player writes 5). */
    private static final int SOURCE_ONLINE = 1;
    private static StudyRecordHelper helper;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnIntervalListener> listeners = new ArrayList<>();
    private boolean engineRunning;
    private Long currentItemId;

    private final Runnable engine = new Runnable() {
        @Override
        public void run() {
            for (OnIntervalListener l : new ArrayList<>(listeners)) {
                l.onUpdateInterval();
                l.onUpdateProgressFromLocal();
            }
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public static synchronized StudyRecordHelper getHelper() {
        if (helper == null) helper = new StudyRecordHelper();
        return helper;
    }

    private StudyRecodeItemDao itemDao() {
        return GreenDaoManager.getInstance().getNewSession().getStudyRecodeItemDao();
    }

    private StudyRecodeDao recordDao() {
        return GreenDaoManager.getInstance().getNewSession().getStudyRecodeDao();
    }

    private long userId() {
        return PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    }

    // ---- listeners and engine ----

    public void addOnIntervalListener(OnIntervalListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnIntervalListener(OnIntervalListener listener) {
        listeners.remove(listener);
    }

    public void clearOnIntervalListener() {
        listeners.clear();
    }

    public void startUpdateEngine() {
        if (engineRunning) return;
        engineRunning = true;
        handler.postDelayed(engine, UPDATE_INTERVAL);
    }

    public void stopUpdateEngine() {
        engineRunning = false;
        handler.removeCallbacks(engine);
    }

    /** The screen is gone: no more updates or callbacks; stored rows stay for the next send. */
    public void destroy() {
        stopUpdateEngine();
        listeners.clear();
        currentItemId = null;
    }

    // ---- rows ----

    /** A new learn-flow item: buyCourseId is the opened course, courseId the one holding the catalog. */
    public void insertItem(long buyCourseId, long courseId, long catalogId, String type, long duration,
                           long materialId, int planId, int finish, int fastForward) {
        StudyRecodeItem item = new StudyRecodeItem();
        item.setUserId(userId());
        item.setBuyCourseId(buyCourseId);
        item.setCourseId(courseId);
        item.setCatalogId(catalogId);
        item.setSource(SOURCE_ONLINE);
        item.setMaterialTypeKey(type);
        item.setDuration(duration);
        item.setMaterialId(materialId);
        item.setFinish(finish);
        item.setFastForward(fastForward);
        currentItemId = itemDao().insert(item);
        LogUtils.i(TAG, "insertItem:" + type + "/catalogId=" + catalogId + "/planId=" + planId);
    }

    /** The play record of a catalog; an earlier one of the same catalog is replaced. */
    public void insertRecord(long buyCourseId, long courseId, long catalogId, String type, long duration,
                             int finish, int planId, long watchDuration) {
        StudyRecodeDao dao = recordDao();
        dao.deleteInTx(dao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).list());
        StudyRecode record = new StudyRecode();
        record.setUserId(userId());
        record.setBuyCourseId(buyCourseId);
        record.setCourseId(courseId);
        record.setCatalogId(catalogId);
        record.setSource(SOURCE_ONLINE);
        record.setMaterialTypeKey(type);
        record.setDuration(duration);
        record.setFinish(finish);
        record.setWatchDuration(watchDuration);
        dao.insert(record);
        LogUtils.i(TAG, "insertRecord:" + type + "/catalogId=" + catalogId + "/planId=" + planId);
    }

    /** Starts a session of the player screen: item, record and the update engine. */
    public void insert(long courseId, long packCourseId, long catalogId, long materialId, String type, int fastForward, int planId) {
        long actual = packCourseId > 0 ? packCourseId : courseId;
        insertItem(courseId, actual, catalogId, type, 1, materialId, planId, 1, fastForward);
        insertRecord(courseId, actual, catalogId, type, 1, 1, planId, 1);
        startUpdateEngine();
    }

    /** Study seconds and state (1 studying, 2 done) of the current item. */
    public void updateItem(long duration, int finish) {
        StudyRecodeItemDao dao = itemDao();
        StudyRecodeItem item = currentItemId == null ? null : dao.load(currentItemId);
        if (item == null) {
            List<StudyRecodeItem> list = dao.queryBuilder().orderDesc(StudyRecodeItemDao.Properties.Id).limit(1).list();
            item = list.isEmpty() ? null : list.get(0);
        }
        if (item == null) return;
        item.setDuration(duration);
        item.setFinish(finish);
        dao.update(item);
    }

    /** Study seconds, position (seconds) and state of a catalog's record. */
    public void updateRecord(long catalogId, long duration, long watchDuration, int finish) {
        StudyRecodeDao dao = recordDao();
        List<StudyRecode> list = dao.queryBuilder().where(StudyRecodeDao.Properties.CatalogId.eq(catalogId)).list();
        for (StudyRecode record : list) {
            record.setDuration(duration);
            record.setWatchDuration(watchDuration);
            record.setFinish(finish);
            dao.update(record);
        }
    }

    public void update(long duration, long watchDuration, long catalogId, int finish) {
        updateItem(duration, finish);
        updateRecord(catalogId, duration, watchDuration, finish);
    }

    public List<StudyRecodeItem> loadAllItem() {
        return itemDao().loadAll();
    }

    public List<StudyRecode> loadAllRecord() {
        return recordDao().loadAll();
    }

    // ---- sending ----

    public void submit(String type, long catalogId, boolean all) {
        postRecord(type, catalogId, all);
    }

    /** Sends every stored row (all) or those of this type and catalog, then tells the listeners. */
    public void postRecord(String type, long catalogId, boolean all) {
        final List<StudyRecodeItem> items;
        final List<StudyRecode> records;
        if (all) {
            items = loadAllItem();
            records = loadAllRecord();
        } else {
            items = itemDao().queryBuilder().where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(type),
                    StudyRecodeItemDao.Properties.CatalogId.eq(catalogId)).list();
            records = recordDao().queryBuilder().where(StudyRecodeDao.Properties.MaterialTypeKey.eq(type),
                    StudyRecodeDao.Properties.CatalogId.eq(catalogId)).list();
        }
        if (items.isEmpty() && records.isEmpty()) {
            notifySubmitted(true, "没有待提交的学习记录", Collections.<PostRecord.EntityBean>emptyList());
            return;
        }
        Gson gson = new Gson();
        String itemJson = gson.toJson(items);
        String recordJson = gson.toJson(records);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseLearnFlowList", itemJson);
        ParameterUtils.putParams("coursePlayRecordList", recordJson);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().postRecord("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), itemJson, recordJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        itemDao().deleteInTx(items);
                        recordDao().deleteInTx(records);
                        if (currentItemId != null && itemDao().load(currentItemId) == null) currentItemId = null;
                    }
                    List<PostRecord.EntityBean> entity = result.getEntity();
                    notifySubmitted(result.isSuccess(), result.getMessage(),
                            entity == null ? Collections.<PostRecord.EntityBean>emptyList() : entity);
                }, e -> {
                    LogUtils.e(TAG, "学习记录提交失败：" + e.getMessage());
                    notifySubmitted(false, "学习记录提交失败", Collections.<PostRecord.EntityBean>emptyList());
                });
    }

    private void notifySubmitted(boolean success, String msg, List<PostRecord.EntityBean> entity) {
        for (OnIntervalListener l : new ArrayList<>(listeners)) {
            l.onSubmitted(success, msg, entity);
        }
    }

    /** Screens write their counters in onUpdateInterval; the other two calls are optional. */
    public abstract static class OnIntervalListener {
        public abstract void onUpdateInterval();

        public void onUpdateProgressFromLocal() {
            LogUtils.i(TAG, "onUpdateProgressFromLocal");
        }

        public void onSubmitted(boolean success, String msg, List<PostRecord.EntityBean> entity) {
            LogUtils.i(TAG, "submitted=" + success + "：" + msg);
        }
    }
}
