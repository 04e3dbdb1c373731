/*
 * Persists Product objects in the PRODUCT table: a Long key in _id plus fourteen TEXT columns,
 * from PRODUCT_ID to MANUALLIST. bindValues copies the fields into a reused statement by 1-based
 * index. readEntity builds or refills a Product from a cursor by 0-based position plus an offset,
 * and readKey extracts just the key. updateKeyAfterInsert and getKey tie the object to its row:
 * the first stores the rowid an insert produced, and the second hands it back for later updates
 * and deletes. For every field, the ordinal in Properties, the column in createTable, the bind
 * index minus one and the cursor offset must agree.
 */
package persistence.dao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import vo.Product;

/**
 * DAO for table "PRODUCT", in greenDAO 2's generated form.
 */
public class ProductDao extends AbstractDao<Product, Long> {

    /**
     * Name by which other code refers to this table; it must be kept equal, by hand, to the
     * literal name in the SQL strings below.
     */
    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set, and its column is _id rather than an upper-case
         * name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Product_id is a text field distinct from the numeric key Id; nothing in this class links
         * the two.
         */
        public final static Property Product_id = new Property(1, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Product_key = new Property(2, String.class, "product_key", false, "PRODUCT_KEY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Dimension = new Property(5, String.class, "dimension", false, "DIMENSION");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property Language = new Property(7, String.class, "language", false, "LANGUAGE");
        public final static Property Line = new Property(8, String.class, "line", false, "LINE");
        public final static Property Line2 = new Property(9, String.class, "line2", false, "LINE2");
        public final static Property Manual = new Property(10, String.class, "manual", false, "MANUAL");
        public final static Property Sufix = new Property(11, String.class, "sufix", false, "SUFIX");
        public final static Property Applications = new Property(12, String.class, "applications", false, "APPLICATIONS");
        public final static Property Categories = new Property(13, String.class, "categories", false, "CATEGORIES");
        public final static Property Manuallist = new Property(14, String.class, "manuallist", false, "MANUALLIST");
    };

    public ProductDao(DaoConfig config) {
        super(config);
    }

    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The space after EXISTS is part of the constant because it is concatenated straight
        // before the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is TEXT with no NOT NULL or UNIQUE constraint, so duplicate
        // product_id values and missing fields are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: product_id
                "\"PRODUCT_KEY\" TEXT," + // 2: product_key
                "\"NAME\" TEXT," + // 3: name
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"DIMENSION\" TEXT," + // 5: dimension
                "\"IMAGE\" TEXT," + // 6: image
                "\"LANGUAGE\" TEXT," + // 7: language
                "\"LINE\" TEXT," + // 8: line
                "\"LINE2\" TEXT," + // 9: line2
                "\"MANUAL\" TEXT," + // 10: manual
                "\"SUFIX\" TEXT," + // 11: sufix
                "\"APPLICATIONS\" TEXT," + // 12: applications
                "\"CATEGORIES\" TEXT," + // 13: categories
                "\"MANUALLIST\" TEXT);"); // 14: manuallist
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Called with ifExists false on a database without the table, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // Without this reset, a Product whose image is null would inherit the image bound for the
        // previously written Product, because the compiled statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        // Skipping bindLong for a null id leaves the key to SQLite, which assigns the rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(2, product_id);
        }

        String product_key = entity.getProduct_key();
        if (product_key != null) {
            stmt.bindString(3, product_key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String dimension = entity.getDimension();
        if (dimension != null) {
            stmt.bindString(6, dimension);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(8, language);
        }

        String line = entity.getLine();
        if (line != null) {
            stmt.bindString(9, line);
        }

        String line2 = entity.getLine2();
        if (line2 != null) {
            stmt.bindString(10, line2);
        }

        String manual = entity.getManual();
        if (manual != null) {
            stmt.bindString(11, manual);
        }

        String sufix = entity.getSufix();
        if (sufix != null) {
            stmt.bindString(12, sufix);
        }

        String applications = entity.getApplications();
        if (applications != null) {
            stmt.bindString(13, applications);
        }

        String categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(14, categories);
        }

        String manuallist = entity.getManuallist();
        if (manuallist != null) {
            // Parameter 15 is the last one, matching the fifteenth column MANUALLIST and
            // Properties ordinal 14.
            stmt.bindString(15, manuallist);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check makes a NULL _id come back as null instead of whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // The constructor takes the fifteen values in column order; with offset 4, for example,
        // name is read from position 7 and manuallist from position 18.
        Product entity = new Product( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // product_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // product_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dimension
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // language
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // line
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // line2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // manual
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sufix
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // applications
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // categories
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // manuallist
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Overwrites every field of the passed object, setting it to null where the column is
        // NULL, so none of its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProduct_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProduct_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDimension(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLanguage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLine(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLine2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setManual(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSufix(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApplications(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCategories(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setManuallist(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(Product entity, long rowId) {
        // Returns rowId as the Long key; for a first insert into an empty table, both the stored
        // id and the result are 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Product entity) {
        // A null entity and a Product whose id was never set both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Always true, so Products may be updated after insert; the key needed for that comes from
        // getKey.
        return true;
    }

}
