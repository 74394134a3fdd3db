/*
 * DAO for OwnDownloadInfo (table OWN_DOWNLOAD_INFO), written in the style of the greenDAO 3.2.2
 * generator: column descriptors, table DDL, statement binding and cursor reading.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps OwnDownloadInfo objects to rows of OWN_DOWNLOAD_INFO and back, across 24 columns. A
 * property's ordinal n fixes its column position in createTable, its bind index n+1 in bindValues
 * and its cursor position offset+n in readEntity. Adding, removing or reordering a field therefore
 * means changing all four places together; otherwise values of matching types land in the wrong
 * columns. Booleans are stored as INTEGER 0 or 1, and the nullable Long id is the key, filled from
 * SQLite's row id after insert.
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /** Properties of entity OwnDownloadInfo; greenDAO reads them by reflection in ordinal order. */
    public static class Properties {
        /**
         * Id is the only key property and is stored in column _id. Every other property is a plain
         * column named after its field in upper case with underscores.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property ShopUrl = new Property(3, String.class, "shopUrl", false, "SHOP_URL");
        public final static Property ShopName = new Property(4, String.class, "shopName", false, "SHOP_NAME");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        /**
         * The boolean properties IsCatalog, Video and Check become INTEGER NOT NULL columns that
         * hold 0 or 1.
         */
        public final static Property IsCatalog = new Property(6, boolean.class, "isCatalog", false, "IS_CATALOG");
        public final static Property ParentId = new Property(7, long.class, "parentId", false, "PARENT_ID");
        public final static Property ParentCatalogIndex = new Property(8, int.class, "parentCatalogIndex", false, "PARENT_CATALOG_INDEX");
        public final static Property CatalogIndex = new Property(9, int.class, "catalogIndex", false, "CATALOG_INDEX");
        public final static Property CatalogName = new Property(10, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property ParentName = new Property(11, String.class, "parentName", false, "PARENT_NAME");
        public final static Property CourseNum = new Property(12, int.class, "courseNum", false, "COURSE_NUM");
        public final static Property CourseDoneNum = new Property(13, int.class, "courseDoneNum", false, "COURSE_DONE_NUM");
        public final static Property Video = new Property(14, boolean.class, "video", false, "VIDEO");
        public final static Property ImageUrl = new Property(15, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Type = new Property(16, int.class, "type", false, "TYPE");
        /**
         * CourseId is a String held in a TEXT column here, unlike the long COURSE_ID of
         * DownloadInfo and StudyRecode, so its values are stored as text.
         */
        public final static Property CourseId = new Property(17, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseIndex = new Property(18, int.class, "courseIndex", false, "COURSE_INDEX");
        public final static Property CourseName = new Property(19, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseTitle = new Property(20, String.class, "courseTitle", false, "COURSE_TITLE");
        public final static Property Size = new Property(21, long.class, "size", false, "SIZE");
        public final static Property Progress = new Property(22, int.class, "progress", false, "PROGRESS");
        /**
         * CHECK is an SQL keyword; it can serve as a column name only because createTable quotes
         * every column name.
         */
        public final static Property Check = new Property(23, boolean.class, "check", false, "CHECK");
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second creation does nothing; with false, it fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"DOWNLOAD_ID\" TEXT ," + //
                "\"URL\" TEXT ," + //
                "\"SHOP_URL\" TEXT ," + //
                "\"SHOP_NAME\" TEXT ," + //
                "\"STATUS\" INTEGER NOT NULL ," + //
                "\"IS_CATALOG\" INTEGER NOT NULL ," + //
                "\"PARENT_ID\" INTEGER NOT NULL ," + //
                "\"PARENT_CATALOG_INDEX\" INTEGER NOT NULL ," + //
                "\"CATALOG_INDEX\" INTEGER NOT NULL ," + //
                "\"CATALOG_NAME\" TEXT ," + //
                "\"PARENT_NAME\" TEXT ," + //
                "\"COURSE_NUM\" INTEGER NOT NULL ," + //
                "\"COURSE_DONE_NUM\" INTEGER NOT NULL ," + //
                "\"VIDEO\" INTEGER NOT NULL ," + //
                "\"IMAGE_URL\" TEXT ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"COURSE_ID\" TEXT ," + //
                "\"COURSE_INDEX\" INTEGER NOT NULL ," + //
                "\"COURSE_NAME\" TEXT ," + //
                "\"COURSE_TITLE\" TEXT ," + //
                "\"SIZE\" INTEGER NOT NULL ," + //
                "\"PROGRESS\" INTEGER NOT NULL ," + //
                "\"CHECK\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // Bindings are cleared first so that a null field, left unbound, is stored as NULL rather
        // than keeping the previous row's value on this reused statement. For example, an entity
        // with a null shopUrl writes NULL to SHOP_URL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns a fresh row id; an id that is set is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String downloadIdValue = entity.getDownloadId();
        if (downloadIdValue != null) {
            stmt.bindString(2, downloadIdValue);
        }
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(3, urlValue);
        }
        String shopUrlValue = entity.getShopUrl();
        if (shopUrlValue != null) {
            stmt.bindString(4, shopUrlValue);
        }
        String shopNameValue = entity.getShopName();
        if (shopNameValue != null) {
            stmt.bindString(5, shopNameValue);
        }
        stmt.bindLong(6, entity.getStatus());
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.getIsCatalog() ? 1L : 0L);
        // Primitive fields cannot be null and are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(8, entity.getParentId());
        stmt.bindLong(9, entity.getParentCatalogIndex());
        stmt.bindLong(10, entity.getCatalogIndex());
        String catalogNameValue = entity.getCatalogName();
        if (catalogNameValue != null) {
            stmt.bindString(11, catalogNameValue);
        }
        String parentNameValue = entity.getParentName();
        if (parentNameValue != null) {
            stmt.bindString(12, parentNameValue);
        }
        stmt.bindLong(13, entity.getCourseNum());
        stmt.bindLong(14, entity.getCourseDoneNum());
        stmt.bindLong(15, entity.isVideo() ? 1L : 0L);
        String imageUrlValue = entity.getImageUrl();
        if (imageUrlValue != null) {
            stmt.bindString(16, imageUrlValue);
        }
        stmt.bindLong(17, entity.getType());
        String courseIdValue = entity.getCourseId();
        if (courseIdValue != null) {
            stmt.bindString(18, courseIdValue);
        }
        stmt.bindLong(19, entity.getCourseIndex());
        String courseNameValue = entity.getCourseName();
        if (courseNameValue != null) {
            stmt.bindString(20, courseNameValue);
        }
        String courseTitleValue = entity.getCourseTitle();
        if (courseTitleValue != null) {
            stmt.bindString(21, courseTitleValue);
        }
        stmt.bindLong(22, entity.getSize());
        stmt.bindLong(23, entity.getProgress());
        // Bind index 24 is the last column, CHECK, at ordinal 23.
        stmt.bindLong(24, entity.isCheck() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        // Wraps the raw SQLite statement so that both overloads share the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query that puts other
        // columns first can still be read; the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        OwnDownloadInfo entity = new OwnDownloadInfo();
        // Filling goes through the three-argument overload, which sets every field and so can also
        // refresh an existing instance.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        // Boolean columns are read as short and compared with 0, so 0 gives false and, for
        // example, 1 gives true.
        entity.setIsCatalog(cursor.getShort(offset + 6) != 0);
        entity.setParentId(cursor.getLong(offset + 7));
        entity.setParentCatalogIndex(cursor.getInt(offset + 8));
        entity.setCatalogIndex(cursor.getInt(offset + 9));
        // TEXT columns are checked with isNull and set to null when NULL, which mirrors the fields
        // that bindValues left unbound.
        entity.setCatalogName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCourseNum(cursor.getInt(offset + 12));
        entity.setCourseDoneNum(cursor.getInt(offset + 13));
        entity.setVideo(cursor.getShort(offset + 14) != 0);
        entity.setImageUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.getInt(offset + 16));
        entity.setCourseId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCourseIndex(cursor.getInt(offset + 18));
        entity.setCourseName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCourseTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // SIZE is read as a long, which matches the long property and its bindLong.
        entity.setSize(cursor.getLong(offset + 21));
        entity.setProgress(cursor.getInt(offset + 22));
        // offset+23 is the last column, CHECK, so the cursor must hold all 24 columns starting at
        // offset.
        entity.setCheck(cursor.getShort(offset + 23) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it back lets later update and
        // delete calls find that row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // Returns null for a null entity instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // An entity not yet inserted has a null id and reports no key; the entity itself must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity mutable, which both setting the id after insert and refreshing
        // fields in place require.
        return true;
    }
}
