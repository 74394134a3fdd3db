/*
 * DAO for StudyRecode (table STUDY_RECODE), written in the style of the greenDAO 3.2.2 generator.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.StudyRecode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps StudyRecode objects to rows of STUDY_RECODE and back. Apart from the key, only
 * MATERIAL_TYPE_KEY is nullable; the other eight columns are INTEGER NOT NULL and are filled from
 * primitive fields. Property ordinal n, column n in createTable, bind index n+1 and cursor
 * position offset+n must stay aligned. The nullable id is the key and is set from SQLite's row id
 * after insert.
 */
public class StudyRecodeDao extends AbstractDao<StudyRecode, Long> {

    public static final String TABLENAME = "STUDY_RECODE";

    /** Properties of entity StudyRecode; greenDAO reads them by reflection in ordinal order. */
    public static class Properties {
        /**
         * Id (a Long in column _id) is the only key. The other nine properties are primitive long
         * or int, except MaterialTypeKey, which is a String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property BuyCourseId = new Property(2, long.class, "buyCourseId", false, "BUY_COURSE_ID");
        public final static Property CourseId = new Property(3, long.class, "courseId", false, "COURSE_ID");
        public final static Property CatalogId = new Property(4, long.class, "catalogId", false, "CATALOG_ID");
        public final static Property Source = new Property(5, int.class, "source", false, "SOURCE");
        public final static Property MaterialTypeKey = new Property(6, String.class, "materialTypeKey", false, "MATERIAL_TYPE_KEY");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property Finish = new Property(8, int.class, "finish", false, "FINISH");
        public final static Property WatchDuration = new Property(9, long.class, "watchDuration", false, "WATCH_DURATION");
    }

    public StudyRecodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeating the call does nothing; with false, it raises an SQL
        // error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_RECODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"BUY_COURSE_ID\" INTEGER NOT NULL ," + //
                "\"COURSE_ID\" INTEGER NOT NULL ," + //
                "\"CATALOG_ID\" INTEGER NOT NULL ," + //
                "\"SOURCE\" INTEGER NOT NULL ," + //
                "\"MATERIAL_TYPE_KEY\" TEXT ," + //
                "\"DURATION\" INTEGER NOT NULL ," + //
                "\"FINISH\" INTEGER NOT NULL ," + //
                "\"WATCH_DURATION\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_RECODE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyRecode entity) {
        // The reused statement is cleared first, so a null id or materialTypeKey is stored as SQL
        // NULL rather than as the previous row's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Without an id, _id gets NULL and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, which matches the NOT NULL columns.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBuyCourseId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getCatalogId());
        stmt.bindLong(6, entity.getSource());
        String materialTypeKeyValue = entity.getMaterialTypeKey();
        if (materialTypeKeyValue != null) {
            stmt.bindString(7, materialTypeKeyValue);
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getFinish());
        // Bind index 10 is the last column, WATCH_DURATION, at ordinal 9.
        stmt.bindLong(10, entity.getWatchDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyRecode entity) {
        // Delegates through a wrapper so that the raw SQLite statement shares the binding code
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0, where offset is the cursor index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StudyRecode readEntity(Cursor cursor, int offset) {
        StudyRecode entity = new StudyRecode();
        // Fills the object through the three-argument overload, which sets all ten fields.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StudyRecode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setBuyCourseId(cursor.getLong(offset + 2));
        entity.setCourseId(cursor.getLong(offset + 3));
        entity.setCatalogId(cursor.getLong(offset + 4));
        entity.setSource(cursor.getInt(offset + 5));
        // MATERIAL_TYPE_KEY is the only nullable data column, so it is the only one besides the id
        // that is checked with isNull.
        entity.setMaterialTypeKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setFinish(cursor.getInt(offset + 8));
        entity.setWatchDuration(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(StudyRecode entity, long rowId) {
        // Stores the row id SQLite returned, so the object now refers to its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StudyRecode entity) {
        // Returns null for a null entity; hasKey below needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StudyRecode entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity mutable, which setting the id after insert requires.
        return true;
    }
}
