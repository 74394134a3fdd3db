/*
 * DAO for the DownloadInfo rows that DownloadManager.add stores for each started download
 * (table DOWNLOAD_INFO), written in the style of the greenDAO 3.2.2 generator.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.DownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadInfo objects to rows of the DOWNLOAD_INFO table and back. The Properties ordinals,
 * the column order in createTable, the 1-based bind indexes in bindValues and the cursor offsets
 * in readEntity must all line up: ordinal n is column n, bind index n+1 and cursor position
 * offset+n. The row id is the key. A null id on insert lets SQLite assign one, and
 * updateKeyAfterInsert copies it back into the entity.
 */
public class DownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    /** Properties of entity DownloadInfo; greenDAO reads them by reflection in ordinal order. */
    public static class Properties {
        /**
         * Id is the only primary-key property (the true flag) and maps to column _id. String and
         * Long properties may be null, while int and long ones are stored in NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property DownloadStatus = new Property(2, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property ResourceCode = new Property(3, String.class, "resourceCode", false, "RESOURCE_CODE");
        public final static Property ResourceAccountId = new Property(4, String.class, "resourceAccountId", false, "RESOURCE_ACCOUNT_ID");
        public final static Property ResourceApikey = new Property(5, String.class, "resourceApikey", false, "RESOURCE_APIKEY");
        public final static Property ResourceCover = new Property(6, String.class, "resourceCover", false, "RESOURCE_COVER");
        public final static Property ResourceSize = new Property(7, long.class, "resourceSize", false, "RESOURCE_SIZE");
        public final static Property ResourceType = new Property(8, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ShopId = new Property(9, String.class, "shopId", false, "SHOP_ID");
        public final static Property UserId = new Property(10, long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(11, long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(12, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CatalogName = new Property(13, String.class, "catalogName", false, "CATALOG_NAME");
    }

    public DownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing instead of raising an SQL error;
        // DaoMaster.OpenHelper.onCreate passes false because it runs on a new database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"DOWNLOAD_ID\" TEXT ," + //
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL ," + //
                "\"RESOURCE_CODE\" TEXT ," + //
                "\"RESOURCE_ACCOUNT_ID\" TEXT ," + //
                "\"RESOURCE_APIKEY\" TEXT ," + //
                "\"RESOURCE_COVER\" TEXT ," + //
                "\"RESOURCE_SIZE\" INTEGER NOT NULL ," + //
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + //
                "\"SHOP_ID\" TEXT ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"COURSE_ID\" INTEGER NOT NULL ," + //
                "\"COURSE_NAME\" TEXT ," + //
                "\"CATALOG_NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // The statement is reused across rows, so old bindings are cleared first, and any
        // parameter that a null field leaves unbound is written as SQL NULL. For example, a
        // DownloadInfo whose courseName is null gets NULL in COURSE_NAME rather than the previous
        // row's name.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, _id receives NULL and SQLite assigns the next row id from the
        // AUTOINCREMENT sequence.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String downloadIdValue = entity.getDownloadId();
        if (downloadIdValue != null) {
            stmt.bindString(2, downloadIdValue);
        }
        // Primitive getters cannot return null, so these columns are always bound, which matches
        // their NOT NULL declarations.
        stmt.bindLong(3, entity.getDownloadStatus());
        String resourceCodeValue = entity.getResourceCode();
        if (resourceCodeValue != null) {
            stmt.bindString(4, resourceCodeValue);
        }
        String resourceAccountIdValue = entity.getResourceAccountId();
        if (resourceAccountIdValue != null) {
            stmt.bindString(5, resourceAccountIdValue);
        }
        String resourceApikeyValue = entity.getResourceApikey();
        if (resourceApikeyValue != null) {
            stmt.bindString(6, resourceApikeyValue);
        }
        String resourceCoverValue = entity.getResourceCover();
        if (resourceCoverValue != null) {
            stmt.bindString(7, resourceCoverValue);
        }
        stmt.bindLong(8, entity.getResourceSize());
        stmt.bindLong(9, entity.getResourceType());
        String shopIdValue = entity.getShopId();
        if (shopIdValue != null) {
            stmt.bindString(10, shopIdValue);
        }
        stmt.bindLong(11, entity.getUserId());
        stmt.bindLong(12, entity.getCourseId());
        String courseNameValue = entity.getCourseName();
        if (courseNameValue != null) {
            stmt.bindString(13, courseNameValue);
        }
        String catalogNameValue = entity.getCatalogName();
        if (catalogNameValue != null) {
            stmt.bindString(14, catalogNameValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // This overload, for a plain SQLite statement, wraps the statement and delegates, so the
        // binding logic exists only once.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code can read a
        // row whose columns do not start at 0; the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        DownloadInfo entity = new DownloadInfo();
        // The three-argument overload fills every field, so one routine serves both new objects
        // and the refresh of an existing one.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL integer columns are read directly, without an isNull check.
        entity.setDownloadStatus(cursor.getInt(offset + 2));
        entity.setResourceCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceAccountId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResourceApikey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResourceCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResourceSize(cursor.getLong(offset + 7));
        entity.setResourceType(cursor.getInt(offset + 8));
        entity.setShopId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.getLong(offset + 10));
        entity.setCourseId(cursor.getLong(offset + 11));
        entity.setCourseName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCatalogName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // rowId is the id SQLite reported for the insert; storing it lets a later update or delete
        // of the same object target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity yields a null key rather than an exception, unlike hasKey below, which
        // needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        // An entity that has not been inserted yet has a null id and reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares DownloadInfo mutable, which updateKeyAfterInsert and the
        // three-argument readEntity rely on when they set fields of an existing instance.
        return true;
    }
}
