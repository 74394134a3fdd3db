/*
 * One greenDAO session over the local download database, in the style of the greenDAO 3.2.2
 * generator: it clones the DAO configurations of DaoMaster (each with its own identity scope) and
 * hands out the four DAOs. GreenDaoManager opens a new one for every caller.
 */
package com.talrivel.saas.course96k.download.greendao;

import com.talrivel.saas.course96k.download.entity.DownloadInfo;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.entity.StudyRecode;
import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Builds one DAO of each of the four kinds for a single session and keeps them for the session's
 * life. The constructor derives a private configuration for each DAO from the shared map and binds
 * the DAO to this session. It then registers the DAO under its entity class, so the session's
 * generic insert, load and delete calls find the right DAO by entity type. Callers reach the DAOs
 * through the four getters.
 */
public class DaoSession extends AbstractDaoSession {

    private final DownloadInfoDao downloadInfoDao;
    private final OwnDownloadInfoDao ownDownloadInfoDao;
    private final StudyRecodeDao studyRecodeDao;
    private final StudyRecodeItemDao studyRecodeItemDao;

    /**
     * type decides caching: Session, which DaoMaster.newSession() passes, gives each DAO an
     * identity scope, so loading the same key twice in this session returns the same object; None
     * turns that cache off.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        downloadInfoDao = new DownloadInfoDao(config(daoConfigMap, DownloadInfoDao.class, type), this);
        ownDownloadInfoDao = new OwnDownloadInfoDao(config(daoConfigMap, OwnDownloadInfoDao.class, type), this);
        studyRecodeDao = new StudyRecodeDao(config(daoConfigMap, StudyRecodeDao.class, type), this);
        studyRecodeItemDao = new StudyRecodeItemDao(config(daoConfigMap, StudyRecodeItemDao.class, type), this);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
        registerDao(StudyRecode.class, studyRecodeDao);
        registerDao(StudyRecodeItem.class, studyRecodeItemDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope set on the next line private to this session and leaves
        // the shared map entry untouched. map.get returns null for a DAO class that DaoMaster did
        // not register, so the clone call would then throw a NullPointerException.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

    public StudyRecodeDao getStudyRecodeDao() {
        return studyRecodeDao;
    }

    public StudyRecodeItemDao getStudyRecodeItemDao() {
        return studyRecodeItemDao;
    }
}
