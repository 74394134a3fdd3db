/*
 * Builds the data for the offline download screens from the local GreenDao download table and the
 * download manager SDK's own list. Finished items are kept only where a local record's id matches
 * a download the manager reports with status 4; they are grouped by course name and then turned
 * into a two-level list of parents and children for one course. Unfinished records become sections
 * headed by course name. Selection for unfinished items is stored in each record's database check
 * flag, while selection for finished items lives on the built entities. Results are kept in static
 * collections that are cleared and refilled on every call, so each call returns the same instance
 * and overwrites what an earlier caller received.
 */
package com.talrivel.saas.model;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.entity.DownloadedChildEntity;
import com.talrivel.saas.entity.DownloadedEntity;
import com.talrivel.saas.entity.DownloadedParentEntity;
import com.talrivel.saas.entity.DownloadingNewEntity;
import com.talrivel.saas.entity.DownloadingSection;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DownloadModel {

    /**
     * Maps each course name to the first matched record seen for it; getDownloadedData uses that
     * record only for the course's image, id and index.
     */
    private static Map<String, OwnDownloadInfo> groupingMap;
    //临时过渡,存储数据库中放入下载管理器中的数据
    private static List<String> downloadedIds;
    //存储本地数据库中下载管理器里的下载好的数据
    private static List<OwnDownloadInfo> ownDownloadInfoData;
    //分组好的结果HashMap
    private static HashMap<String, DownloadedEntity> resultMap;
    /**
     * Refilled by getDownloadedCheckDatas and returned as is, so a caller's earlier result is
     * cleared by the next call.
     */
    private static ArrayList<String> downloadedCheckIds;
    /**
     * Refilled by getDownloadingCheckDatas from the stored check flags; the same instance is
     * returned each time.
     */
    private static ArrayList<String> downloadingCheckIds;
    //存储本地数据库中下载管理器下载中全部数据包含了课程名的信息
    private static ArrayList<OwnDownloadInfo> ownDownloadingListTemp;
    //根据课程名分级过后的数据
    private static ArrayList<DownloadingSection> downloadingDatas;
    //存储本地数据库中下载管理器下载中全部数据
    private static ArrayList<OwnDownloadInfo> ownDownloadingSectionListTemp;

    /**
     * 设置展示选择框
     *
     * @param courseName  课程名
     * @param isShowCheck 是否展示
     * @param isCheck     是否选中
     * @return 返回下载管理里面嵌套的实体类数据
     */
    public static ArrayList<MultiItemEntity> setShowDelete(String courseName, boolean isShowCheck, boolean isCheck) {
        // The list is rebuilt from the database on every call, so the flags are set on new
        // entities, not on any list the caller already holds.
        ArrayList<MultiItemEntity> downloadList = getDownloadList(courseName);
        if (downloadList.size() != 0) {
            for (MultiItemEntity item : downloadList) {
                switch (item.getItemType()) {
                    case 0:
                        DownloadedParentEntity parentItem = (DownloadedParentEntity) item;
                        List<DownloadedChildEntity> subItems = parentItem.getSubItems();
                        Log.i("downloaddata", "设置章节数据");
                        parentItem.setShowDel(isShowCheck);
                        parentItem.setDel(isCheck);
                        // A parent and all of its children get the same two flags, so a whole
                        // chapter is shown and checked together.
                        for (DownloadedChildEntity subItem : subItems) {
                            Log.i("downloaddata", "设置节点数据");
                            subItem.setShowDel(isShowCheck);
                            subItem.setDel(isCheck);
                        }
                        break;
                    case 1:
                        DownloadedChildEntity childItem = (DownloadedChildEntity) item;
                        Log.i("downloaddata", "设置节点数据");
                        childItem.setShowDel(isShowCheck);
                        childItem.setDel(isCheck);
                        break;
                }

            }
        }
        return downloadList;
    }

    /**
     * 获取下载中的数据数量
     */
    public static int getDownloadingNum() {
        int i = 0;
        // Counts every record in the table for all shops, unlike getDownloadedData, which filters
        // by the stored shop key.
        List<OwnDownloadInfo> ownDownloadInfos = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据_Num" + ownDownloadInfos.size());
        for (OwnDownloadInfo data : ownDownloadInfos) {
            // 4 表示下载完成
            if (data.getStatus() != 4) {
                i++;
            }
        }
        return i;
    }

    /**
     * 获得下载后的数据数量
     */
    public static int getDownloadedNum(ArrayList<MultiItemEntity> downloadList) {
        int i = 0;
        for (MultiItemEntity data : downloadList) {
            switch (data.getItemType()) {
                case 0:
                    DownloadedParentEntity parent = (DownloadedParentEntity) data;
                    // Placeholder parents made by generateDatas have no download id, so they are
                    // not counted. For example, a placeholder with 3 children adds 3, while a
                    // downloaded chapter with 3 children adds 4.
                    if (parent.getDownloadId() != null) {
                        i++;
                    }
                    List<DownloadedChildEntity> subItems = parent.getSubItems();
                    for (DownloadedChildEntity childEntity : subItems) {
                        i++;
                    }
                    break;
            }
        }
        return i;
    }

    /**
     * Collects the ids of unfinished records whose stored check flag is set, as written by
     * setDownloadingListAllChecked.
     */
    public static ArrayList<String> getDownloadingCheckDatas() {
        if (downloadingCheckIds == null) {
            downloadingCheckIds = new ArrayList<>();
        } else {
            downloadingCheckIds.clear();
        }
        List<OwnDownloadInfo> list = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据_checkData" + list.size());
        for (OwnDownloadInfo temp : list) {
            if (temp.getStatus() != 4) {
                if (temp.isCheck()) {
                    downloadingCheckIds.add(temp.getDownloadId());
                }
            }
        }
        return downloadingCheckIds;
    }

    public static ArrayList<String> getDownloadedCheckDatas(ArrayList<MultiItemEntity> downloadList) {
        if (downloadedCheckIds == null) {
            downloadedCheckIds = new ArrayList<>();
        } else {
            downloadedCheckIds.clear();
        }
        // The list was just cleared, so the remove branches only take back an id that was added
        // earlier in this same pass by another entity with that id.
        for (MultiItemEntity data : downloadList) {
            switch (data.getItemType()) {
                case 0:
                    DownloadedParentEntity parent = (DownloadedParentEntity) data;
                    // The null check keeps placeholder parents, which have no download id, out of
                    // the result.
                    if (parent.isDel() && !downloadedCheckIds.contains(parent.getDownloadId()) && parent.getDownloadId() != null) {
                        downloadedCheckIds.add(parent.getDownloadId());
                    } else if (!parent.isDel() && downloadedCheckIds.contains(parent.getDownloadId()) && parent.getDownloadId() != null) {
                        downloadedCheckIds.remove(parent.getDownloadId());
                    }
                    List<DownloadedChildEntity> subItems = parent.getSubItems();
                    for (DownloadedChildEntity childEntity : subItems) {
                        if (childEntity.isDel() && !downloadedCheckIds.contains(childEntity.getDownloadId())) {
                            downloadedCheckIds.add(childEntity.getDownloadId());
                        } else if (!childEntity.isDel() && downloadedCheckIds.contains(childEntity.getDownloadId())) {
                            downloadedCheckIds.remove(childEntity.getDownloadId());
                        }
                    }
                    break;
            }
        }
        return downloadedCheckIds;
    }

    /**
     * 获得下载后的数据
     *
     * @param courseName 课程名
     */
    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        HashMap<String, DownloadedEntity> downloadedData = getDownloadedData();
        // An empty map means no finished download in the manager matched a local record for the
        // current shop.
        if (downloadedData.size() != 0 && downloadedData.get(courseName) != null) {
            List<OwnDownloadInfo> ownDownloadInfoList = downloadedData.get(courseName).getOwnDownloadInfoList();
            return ownDownloadInfoList != null ? generateDatas(ownDownloadInfoList) : new ArrayList<MultiItemEntity>();
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Returns true only when exactly two finished records share this url. For example, 2 matches
     * give true, while 1 or 3 give false.
     */
    public static boolean getIsAllType(String url) {
        boolean isAlltpe = false;
        int count = 0;
        List<OwnDownloadInfo> ownDownloadInfo =
                GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        for (OwnDownloadInfo info : ownDownloadInfo) {
            if (info.getStatus() == 4 && info.getUrl().equals(url)) {
                count++;

            }
        }

        if (count == 2) {
            isAlltpe = true;
        }
        return isAlltpe;
    }

    /**
     * Returns the id of the first record of any status whose url equals the parent's but whose id
     * differs, or an empty string if there is none. Both branches run the same search; isQxld only
     * chooses which variable is returned.
     */
    public static String getOtherTypeDownloadId(DownloadedParentEntity parentEntity, boolean isQxld) {
        String qxld = "";
        String dls = "";
        Log.i("zeb", "来了吗");
        List<OwnDownloadInfo> ownDownloadInfo =
                GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        for (OwnDownloadInfo info : ownDownloadInfo) {
            if (isQxld) {
                if (info.getUrl().equals(parentEntity.getUrl())) {
                    if (!info.getDownloadId().equals(parentEntity.getDownloadId())) {
                        qxld = info.getDownloadId();
                        Log.i("zeb", "获取到了" + qxld);
                        break;
                    }
                } else {
                    continue;
                }
            } else {
                if (info.getUrl().equals(parentEntity.getUrl())) {
                    if (!info.getDownloadId().equals(parentEntity.getDownloadId())) {
                        dls = info.getDownloadId();
                        Log.i("zeb", "获取到了" + "un");
                        break;
                    }
                } else {
                    continue;
                }
            }

        }

        if (!isQxld) {
            return dls;
        } else {

            return qxld;
        }

    }


    /**
     * 处理数据，转化为接口MultiItemEntity实体类
     *
     * @param infoList 下载信息列表
     */
    private static ArrayList<MultiItemEntity> generateDatas(List<OwnDownloadInfo> infoList) {
        // Splits records into parents and children, adds placeholder parents for orphaned
        // children, sorts both levels, and returns parents in order with their children attached
        // as sub-items.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        ArrayList<DownloadedParentEntity> parentEntities = new ArrayList<>();
        ArrayList<DownloadedChildEntity> childEntities = new ArrayList<>();
        Map<String, DownloadedParentEntity> parentMap = new HashMap<>();

        for (int i = 0; i < infoList.size(); i++) {
            OwnDownloadInfo info = infoList.get(i);
            // Catalog records become parents; all other records become children, which are later
            // attached to the parent whose catalogName equals their parentName.
            if (info.getIsCatalog()) {
                DownloadedParentEntity parentEntity = new DownloadedParentEntity();
                parentEntity.setParentCatalogIndex(info.getParentCatalogIndex());
                parentEntity.setCatalogIndex(info.getCatalogIndex());
                parentEntity.setCatalog(info.isCatalog());
                parentEntity.setDownloadId(info.getDownloadId());
                parentEntity.setUrl(info.getUrl());
                parentEntity.setCatalogName(info.getCatalogName());
                parentEntity.setCourseNum(info.getCourseNum());
                parentEntity.setVideo(info.isVideo());
                parentEntity.setImageUrl(info.getImageUrl());
                parentEntity.setStatus(info.getStatus());
                parentEntity.setType(info.getType());
                parentEntity.setCourseId(info.getCourseId());
                parentEntity.setCourseTitle(info.getCourseTitle());
                parentEntity.setCourseNum(info.getCourseDoneNum());
                parentEntities.add(parentEntity);
            } else {
                DownloadedChildEntity childEntity = new DownloadedChildEntity();
                childEntity.setParentCatalogIndex(info.getParentCatalogIndex());
                childEntity.setCatalogIndex(info.getCatalogIndex());
                childEntity.setCatalog(info.isCatalog());
                childEntity.setDownloadId(info.getDownloadId());
                childEntity.setUrl(info.getUrl());
                childEntity.setCatalogName(info.getCatalogName());
                childEntity.setCourseNum(info.getCourseNum());
                childEntity.setVideo(info.isVideo());
                childEntity.setImageUrl(info.getImageUrl());
                childEntity.setStatus(info.getStatus());
                childEntity.setType(info.getType());
                childEntity.setCourseId(info.getCourseId());
                childEntity.setCourseTitle(info.getCourseTitle());
                childEntity.setCourseNum(info.getCourseDoneNum());
                childEntity.setParentName(info.getParentName());
                childEntities.add(childEntity);
            }
        }
        for (DownloadedParentEntity parentEntity : parentEntities) {
            // Parents are keyed by catalog name, so if two catalog records share a name, the later
            // one replaces the earlier one.
            parentMap.put(parentEntity.getCatalogName(), parentEntity);
        }

        for (DownloadedChildEntity childEntity : childEntities) {
            String parentName = childEntity.getParentName();
            DownloadedParentEntity pe = parentMap.get(parentName);
            // A child whose chapter record is absent gets a placeholder parent that has only a
            // name and a parentCatalogIndex. It has no download id, which getDownloadedNum and
            // getDownloadedCheckDatas check for.
            if (pe == null) {
                DownloadedParentEntity parent = new DownloadedParentEntity();
                parent.setCatalogName(parentName);
                parent.setParentCatalogIndex(childEntity.getParentCatalogIndex());
                parentMap.put(parentName, parent);
            }
        }
        parentEntities.clear();
        parentEntities.addAll(parentMap.values());
        // HashMap value order is arbitrary, so parents are sorted by parentCatalogIndex in
        // ascending order; Collections.sort is stable, so equal indices keep their values() order.
        Collections.sort(parentEntities, new Comparator<DownloadedParentEntity>() {
            @Override
            public int compare(DownloadedParentEntity o1, DownloadedParentEntity o2) {
                if (o1.getParentCatalogIndex() < o2.getParentCatalogIndex()) {
                    return -1;
                } else if (o1.getParentCatalogIndex() == o2.getParentCatalogIndex()) {
                    return 0;
                }
                return 1;
            }
        });
        // This index is provisional; the loop at the end replaces it with the parent's position in
        // the flattened list.
        for (int i = 0; i < parentEntities.size(); i++) {
            parentEntities.get(i).setParentIndex(i);
        }
        Map<String, ArrayList<DownloadedChildEntity>> childMap = new HashMap<>();

        for (DownloadedParentEntity parentEntity : parentEntities) {
            childMap.put(parentEntity.getCatalogName(), new ArrayList<DownloadedChildEntity>());
        }

        for (DownloadedChildEntity childEntity : childEntities) {
            String parentName = childEntity.getParentName();
            // Every child's parentName has a key here, because the placeholder loop above added a
            // parent for each missing name.
            childMap.get(parentName).add(childEntity);
        }

        Iterator<Map.Entry<String, ArrayList<DownloadedChildEntity>>> entries = childMap.entrySet().iterator();

        while (entries.hasNext()) {

            Map.Entry<String, ArrayList<DownloadedChildEntity>> entry = entries.next();
            // Children are sorted by catalogIndex within their parent, and childIndex is their
            // position in that sorted list.
            Collections.sort(entry.getValue(), new Comparator<DownloadedChildEntity>() {
                @Override
                public int compare(DownloadedChildEntity o1, DownloadedChildEntity o2) {
                    if (o1.getCatalogIndex() < o2.getCatalogIndex()) {
                        return -1;
                    } else if (o1.getCatalogIndex() == o2.getCatalogIndex()) {
                        return 0;
                    }
                    return 1;
                }
            });

            for (int i = 0; i < entry.getValue().size(); i++) {
                entry.getValue().get(i).setChildIndex(i);
            }
        }

        // Gives each parent and child its position in the flattened list. For example, parent A
        // with two children and then parent B give A=0, A's children 1 and 2, and B=3.
        int i = 0;
        for (DownloadedParentEntity parentEntity : parentEntities) {
            parentEntity.setParentIndex(i);
            i++;
            ArrayList<DownloadedChildEntity> children = childMap.get(parentEntity.getCatalogName());
            for (DownloadedChildEntity childEntity : children) {
                childEntity.setParentIndex(i);
                i++;
            }
            parentEntity.setSubItems(children);
            res.add(parentEntity);
        }
        return res;
    }


    /**
     * 获取下载后的数据（本地Greendao数据库中与下载管理器中的下载完成数据进行对比，保留两者皆存在的数据，后者为前提！！！）
     */
    public static HashMap<String, DownloadedEntity> getDownloadedData() {
        // Only records whose ShopUrl equals the stored shop key are used, so downloads saved for
        // other shops are left out.
        List<OwnDownloadInfo> localDownloadList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(OwnDownloadInfoDao.Properties.ShopUrl.eq(PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.SHOP_KEY, ""))).build().list();
        Log.i("zqdown", "本地数据库下载数据_SHOP" + localDownloadList.size());
        if (ownDownloadInfoData == null) {
            ownDownloadInfoData = new ArrayList<>();
        } else {
            ownDownloadInfoData.clear();
        }
        if (downloadedIds == null) {
            downloadedIds = new ArrayList<>();
        } else {
            downloadedIds.clear();
        }
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            if (info.getStatus() == 4) {
                downloadedIds.add(info.getId());
            }
        }
        // Result order follows the manager's order. A local record is added once for each matching
        // id, so two local records with the same id are both kept.
        for (int i = 0; i < downloadedIds.size(); i++) {
            for (int j = 0; j < localDownloadList.size(); j++) {
                if (localDownloadList.get(j).getDownloadId().equals(downloadedIds.get(i))) {
                    ownDownloadInfoData.add(localDownloadList.get(j));
                }
            }
        }
        if (groupingMap == null) {
            groupingMap = new HashMap<>();
        } else {
            groupingMap.clear();
        }
        // Only the first record of each course is kept as its representative.
        for (OwnDownloadInfo temp : ownDownloadInfoData) {
            if (groupingMap.get(temp.getCourseName()) == null) {
                groupingMap.put(temp.getCourseName(), temp);
            }
        }
        if (resultMap == null) {
            resultMap = new HashMap<>();
        } else {
            resultMap.clear();
        }
        for (HashMap.Entry<String, OwnDownloadInfo> entry : groupingMap.entrySet()) {
            // Each course entry starts with an empty list and a count of 0; both are filled by the
            // next loop.
            resultMap.put(entry.getKey(), new DownloadedEntity(entry.getValue().getImageUrl(), entry
                    .getKey(), entry.getValue().getCourseId(), entry.getValue().getCourseIndex(),0, new LinkedList<OwnDownloadInfo>()));
        }
        // Every record's course is already a key, because groupingMap was built from this same
        // list. For example, 3 matched records for course A give a list of 3 and hasDownloadNum 3.
        for (OwnDownloadInfo resultData : ownDownloadInfoData) {
            resultMap.get(resultData.getCourseName()).getOwnDownloadInfoList().add(resultData);
            resultMap.get(resultData.getCourseName()).setHasDownloadNum(resultMap.get(resultData.getCourseName()).getHasDownloadNum() + 1);
        }
        return resultMap;
    }


    /**
     * 设置下载中数据的全部选中状态
     *
     * @param checkOrDelAll 是否选中
     */
    public static void setDownloadingListAllChecked(boolean checkOrDelAll) {
        // Each changed record is written back, so getDownloadingCheckDatas and
        // getDownloadingSectionList read the new flag from the database.
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> localDownloadList = ownDownloadInfoDao.loadAll();
        for (OwnDownloadInfo temp : localDownloadList) {
            if (temp.getStatus() != 4) {
                temp.setCheck(checkOrDelAll);
                ownDownloadInfoDao.update(temp);
            }
        }
    }

    /**
     * 获取下载中的数据
     */
    public static List<DownloadingSection> getDownloadingSectionList(boolean isShowCheck) {
        // Reads all records for every shop and keeps those not finished.
        List<OwnDownloadInfo> ownDownloadInfos = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        Log.i("zqdown", "本地数据库下载数据_Section" + ownDownloadInfos.size());
        if (ownDownloadingSectionListTemp == null) {
            ownDownloadingSectionListTemp = new ArrayList<>();
        } else {
            ownDownloadingSectionListTemp.clear();
        }
        for (OwnDownloadInfo data : ownDownloadInfos) {
            if (data.getStatus() != 4) {
                ownDownloadingSectionListTemp.add(data);
            }
        }
        return generateDownloadingSectionDatas(ownDownloadingSectionListTemp, isShowCheck);
    }

    /**
     * 根据课程名分级
     *
     * @param dataList    下载中数据
     * @param isShowCheck 是否展示选择框
     */

    private static ArrayList<DownloadingSection> generateDownloadingSectionDatas(ArrayList<OwnDownloadInfo> dataList, boolean isShowCheck) {
        // Course names are collected in the order they first appear, which sets the section order.
        ArrayList<String> mySections = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (!mySections.contains(dataList.get(i).getCourseName())) {
                mySections.add(dataList.get(i).getCourseName());
            }
        }
        if (downloadingDatas == null) {
            downloadingDatas = new ArrayList<>();
        } else {
            downloadingDatas.clear();
        }
        // Each course adds a header and then its records in list order. For example, courses [A,
        // B, A] give header A, records 1 and 3, header B, record 2.
        for (int i = 0; i < mySections.size(); i++) {
            downloadingDatas.add(new DownloadingSection(true, mySections.get(i)));
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).getCourseName().equals(mySections.get(i))) {
                    OwnDownloadInfo info = dataList.get(j);
                    DownloadingNewEntity entity = new DownloadingNewEntity();
                    entity.setParentCatalogIndex(info.getParentCatalogIndex());
                    entity.setCatalogIndex(info.getCatalogIndex());
                    entity.setCatalog(info.isCatalog());
                    entity.setDownloadId(info.getDownloadId());
                    entity.setUrl(info.getUrl());
                    entity.setCatalogName(info.getCatalogName());
                    entity.setCourseNum(info.getCourseNum());
                    entity.setVideo(info.isVideo());
                    entity.setImageUrl(info.getImageUrl());
                    entity.setStatus(info.getStatus());
                    entity.setType(info.getType());
                    entity.setCourseId(info.getCourseId());
                    entity.setCourseTitle(info.getCourseTitle());
                    entity.setCourseNum(info.getCourseDoneNum());
                    entity.setSize(info.getSize());
                    entity.setProgress(info.getProgress());
                    // showDel comes from the argument, while the check state comes from the stored
                    // flag.
                    entity.setShowDel(isShowCheck);
                    entity.setCheck(info.isCheck());
                    DownloadingSection downloadingSection = new DownloadingSection(entity);
                    downloadingDatas.add(downloadingSection);
                }
            }
        }
        return downloadingDatas;
    }


}
