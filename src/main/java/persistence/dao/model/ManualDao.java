/*
 * Maps Manual objects to rows of the MANUAL table and back, with a Long id stored in the _id
 * column. One fixed order, id, productkey, language, internalPath, status, is shared by the
 * Properties ordinals, the columns in createTable, the 1-based bind indexes in bindValues and the
 * cursor offsets in both readEntity methods, so a column that is added or moved must change in all
 * of them together. On insert the base class fills a statement through bindValues, runs it, and
 * passes the new row id to updateKeyAfterInsert.
 */
package persistence.dao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import vo.Manual;

/**
 * DAO for table "MANUAL", in greenDAO 2's generated form.
 */
public class ManualDao extends AbstractDao<Manual, Long> {

    public static final String TABLENAME = "MANUAL";

    /**
     * Properties of entity Manual.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key column; each ordinal equals the
         * column's cursor offset and is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Productkey = new Property(1, String.class, "productkey", false, "PRODUCTKEY");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property InternalPath = new Property(3, String.class, "internalPath", false, "INTERNAL_PATH");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
    };

    public ManualDao(DaoConfig config) {
        super(config);
    }

    public ManualDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A column declared INTEGER PRIMARY KEY is SQLite's alias for the rowid, so a row inserted
        // with no id gets the next rowid, e.g. 1 in an empty table.
        db.execSQL("CREATE TABLE " + constraint + "\"MANUAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCTKEY\" TEXT," + // 1: productkey
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"INTERNAL_PATH\" TEXT," + // 3: internalPath
                "\"STATUS\" INTEGER);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANUAL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Manual entity) {
        // The statement is compiled once and reused, and SQLite keeps old bindings until they are
        // cleared; clearing here makes every null field below reach the row as NULL instead of a
        // value left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productkey = entity.getProductkey();
        if (productkey != null) {
            stmt.bindString(2, productkey);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        String internalPath = entity.getInternalPath();
        if (internalPath != null) {
            stmt.bindString(4, internalPath);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Manual readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, which is non-zero when they
        // follow other columns; with offset 2 the id comes from position 2 and status from
        // position 6.
        Manual entity = new Manual( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productkey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // internalPath
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Manual entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductkey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInternalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Manual entity, long rowId) {
        // rowId is the id of the row the insert just created; writing it back lets a later update
        // or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Manual entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
