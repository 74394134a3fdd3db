/*
 * Describes the DownloadInfo entity to ObjectBox: its stored name, numeric entity id, seventeen
 * Property descriptors, the id getter and the cursor factory. The store reads this metadata
 * through the EntityInfo methods, while DownloadInfoCursor reads each property's id directly when
 * it writes values. The ids declared here and the values put there must therefore stay in step.
 * The public Property fields also serve as handles for building queries on single fields.
 */
package com.talrivel.saas.v2.ccdownload.utils;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    public static final String __DB_NAME = "DownloadInfo";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DownloadInfo";

    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * Creates the DownloadInfoCursor instances that getCursorFactory reports.
     */
    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    /**
     * This line is declared before the Property fields because each of them passes __INSTANCE to
     * its constructor. Java runs static initializers in textual order, so moving this line below
     * them would hand them null.
     */
    public static final DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The arguments are the owning entity, the ordinal, the property id, the Java type and the
     * field name. For id they also include the flag marking it as the primary key and its column
     * name. Ordinals count up from 0 and ids from 1, so videoId has ordinal 1 and id 2.
     */
    public static final Property<DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public static final Property<DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public static final Property<DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");

    public static final Property<DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public static final Property<DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public static final Property<DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");

    public static final Property<DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");

    public static final Property<DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    /**
     * The cursor converts this Date with getTime and stores it as milliseconds.
     */
    public static final Property<DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public static final Property<DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");

    public static final Property<DownloadInfo> firstSubtitleStatus = new Property<>(__INSTANCE, 11, 12, int.class, "firstSubtitleStatus");

    public static final Property<DownloadInfo> secondSubtitleStatus = new Property<>(__INSTANCE, 12, 13, int.class, "secondSubtitleStatus");

    public static final Property<DownloadInfo> subtitleNum = new Property<>(__INSTANCE, 13, 14, int.class, "subtitleNum");

    public static final Property<DownloadInfo> logoPath = new Property<>(__INSTANCE, 14, 15, String.class, "logoPath");

    public static final Property<DownloadInfo> subtitleModel = new Property<>(__INSTANCE, 15, 16, int.class, "subtitleModel");

    public static final Property<DownloadInfo> marqueeData = new Property<>(__INSTANCE, 16, 17, String.class, "marqueeData");

    /**
     * The order must follow the ordinals, so that entry n is the property with ordinal n. The last
     * entry, marqueeData, has ordinal 16 and id 17.
     */
    public static final Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            firstSubtitleStatus,
            secondSubtitleStatus,
            subtitleNum,
            logoPath,
            subtitleModel,
            marqueeData
    };

    /**
     * getIdProperty returns this field, which is the same object as id.
     */
    public static final Property<DownloadInfo> __ID_PROPERTY = id;

    @Override
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Calls getId on the entity. It is used through __ID_GETTER by DownloadInfoCursor.getId and is
     * returned from getIdGetter.
     */
    static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {

        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }

}
