/*
 * Moves ManualList objects between Java and the twelve-column MANUAL_LIST table, with a Long key
 * stored in _id. Writes go through bindValues, which fills an insert or update statement by
 * 1-based parameter index. Reads go through readKey and the two readEntity methods, which pull
 * columns by cursor position starting at a given offset. Only position ties the Properties list,
 * the CREATE TABLE text, the bind indexes and the cursor offsets to each other, so all four have
 * to keep the same order. Every column is nullable, and every field round-trips null as SQL NULL.
 */
package persistence.dao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import vo.ManualList;

/**
 * DAO for table "MANUAL_LIST", in greenDAO 2's generated form.
 */
public class ManualListDao extends AbstractDao<ManualList, Long> {

    /**
     * Same text as the table name inside the SQL below; renaming the table means changing both.
     */
    public static final String TABLENAME = "MANUAL_LIST";

    /**
     * Properties of entity ManualList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ManualID = new Property(1, String.class, "manualID", false, "MANUAL_ID");
        public final static Property Productkey = new Property(2, String.class, "productkey", false, "PRODUCTKEY");
        public final static Property ProductId = new Property(3, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property File = new Property(6, String.class, "file", false, "FILE");
        public final static Property Link = new Property(7, String.class, "link", false, "LINK");
        public final static Property Order = new Property(8, Integer.class, "order", false, "ORDER");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        /**
         * Status is a Long here, unlike the Integer status of Manual, so it is bound with bindLong
         * and read with getLong at full 64-bit width.
         */
        public final static Property Status = new Property(10, Long.class, "status", false, "STATUS");
        public final static Property InternalPath = new Property(11, String.class, "internalPath", false, "INTERNAL_PATH");
    };

    public ManualListDao(DaoConfig config) {
        super(config);
    }

    public ManualListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so running this against a database that already has
        // the table does no harm; with false, that call throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER is an SQL keyword, so the double quotes around every column name are what let this
        // column be declared and queried.
        db.execSQL("CREATE TABLE " + constraint + "\"MANUAL_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MANUAL_ID\" TEXT," + // 1: manualID
                "\"PRODUCTKEY\" TEXT," + // 2: productkey
                "\"PRODUCT_ID\" TEXT," + // 3: productId
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"NAME\" TEXT," + // 5: name
                "\"FILE\" TEXT," + // 6: file
                "\"LINK\" TEXT," + // 7: link
                "\"ORDER\" INTEGER," + // 8: order
                "\"TYPE\" TEXT," + // 9: type
                "\"STATUS\" INTEGER," + // 10: status
                "\"INTERNAL_PATH\" TEXT);"); // 11: internalPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true turns dropping a table that is not there into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MANUAL_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ManualList entity) {
        // Bindings persist on a reused statement; without this, a ManualList with a null link
        // written after one that had a link would take the earlier link.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, i.e. NULL, which the INTEGER PRIMARY KEY column
        // turns into a fresh rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String manualID = entity.getManualID();
        if (manualID != null) {
            stmt.bindString(2, manualID);
        }

        String productkey = entity.getProductkey();
        if (productkey != null) {
            stmt.bindString(3, productkey);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(4, productId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(7, file);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(8, link);
        }

        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }

        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        String internalPath = entity.getInternalPath();
        if (internalPath != null) {
            stmt.bindString(12, internalPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key of a row, before any entity is built; returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ManualList readEntity(Cursor cursor, int offset) {
        // Column i of this table is read at cursor position offset + i; e.g. with offset 0, name
        // comes from position 5 and internalPath from 11, matching the Properties ordinals.
        ManualList entity = new ManualList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // manualID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productkey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // file
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // link
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // order
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // internalPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ManualList entity, int offset) {
        // Refills an existing object in place rather than creating one; each NULL column
        // overwrites its field with null instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setManualID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductkey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setInternalPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(ManualList entity, long rowId) {
        // Makes the object's id equal the new row's rowid, so getKey returns it for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ManualList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports that ManualList rows may be changed in place after insert.
        return true;
    }

}
