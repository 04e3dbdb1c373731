/*
 * Stores Reseller objects in the RESELLER table and reads them back, with a Long key in _id,
 * twelve TEXT columns and two REAL columns for latitude and longitude. bindValues writes each
 * non-null field by 1-based index after clearing old bindings, so null fields end up as NULL.
 * readKey and the two readEntity methods read by cursor position from a given offset and turn NULL
 * back into null. After an insert, updateKeyAfterInsert writes the rowid into the object, and
 * getKey returns it when the object is later updated or deleted. Field order is fixed across
 * Properties, createTable, bindValues and both readers.
 */
package persistence.dao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import vo.Reseller;

/**
 * DAO for table "RESELLER", in greenDAO 2's generated form.
 */
public class ResellerDao extends AbstractDao<Reseller, Long> {

    /**
     * Equals the literal table name in the SQL strings; those strings do not read it, so both must
     * change together.
     */
    public static final String TABLENAME = "RESELLER";

    /**
     * Properties of entity Reseller.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trade = new Property(1, String.class, "trade", false, "TRADE");
        public final static Property Company = new Property(2, String.class, "company", false, "COMPANY");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Refrigeration = new Property(6, String.class, "refrigeration", false, "REFRIGERATION");
        public final static Property Language = new Property(7, String.class, "language", false, "LANGUAGE");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property State = new Property(9, String.class, "state", false, "STATE");
        /**
         * The property and the column keep the spelling StateAcronymn and STATE_ACRONYMN; queries
         * and existing databases depend on that exact column name.
         */
        public final static Property StateAcronymn = new Property(10, String.class, "stateAcronymn", false, "STATE_ACRONYMN");
        public final static Property Country = new Property(11, String.class, "country", false, "COUNTRY");
        public final static Property Continent = new Property(12, String.class, "continent", false, "CONTINENT");
        /**
         * Latitude and Longitude are the only Double properties and map to REAL columns; they are
         * bound with bindDouble and read with getDouble.
         */
        public final static Property Latitude = new Property(13, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(14, Double.class, "longitude", false, "LONGITUDE");
    };

    public ResellerDao(DaoConfig config) {
        super(config);
    }

    public ResellerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, the statement is a bare CREATE TABLE, which fails if RESELLER already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A REAL column stores an 8-byte floating-point value, so the Double coordinates keep
        // their full precision.
        db.execSQL("CREATE TABLE " + constraint + "\"RESELLER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRADE\" TEXT," + // 1: trade
                "\"COMPANY\" TEXT," + // 2: company
                "\"PHONE\" TEXT," + // 3: phone
                "\"ADDRESS\" TEXT," + // 4: address
                "\"EMAIL\" TEXT," + // 5: email
                "\"REFRIGERATION\" TEXT," + // 6: refrigeration
                "\"LANGUAGE\" TEXT," + // 7: language
                "\"CITY\" TEXT," + // 8: city
                "\"STATE\" TEXT," + // 9: state
                "\"STATE_ACRONYMN\" TEXT," + // 10: stateAcronymn
                "\"COUNTRY\" TEXT," + // 11: country
                "\"CONTINENT\" TEXT," + // 12: continent
                "\"LATITUDE\" REAL," + // 13: latitude
                "\"LONGITUDE\" REAL);"); // 14: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // DROP TABLE also removes the table's rows, so any stored resellers are gone after this
        // call.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESELLER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Reseller entity) {
        // Because the same statement serves one row after another, leftover bindings would leak
        // between rows; after clearing, a Reseller with a null email is written with EMAIL as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String trade = entity.getTrade();
        if (trade != null) {
            stmt.bindString(2, trade);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(3, company);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String refrigeration = entity.getRefrigeration();
        if (refrigeration != null) {
            stmt.bindString(7, refrigeration);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(8, language);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(10, state);
        }

        String stateAcronymn = entity.getStateAcronymn();
        if (stateAcronymn != null) {
            stmt.bindString(11, stateAcronymn);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(12, country);
        }

        String continent = entity.getContinent();
        if (continent != null) {
            stmt.bindString(13, continent);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // A null latitude is left unbound rather than bound as 0.0, so a missing coordinate
            // stays distinct from the value 0.0.
            stmt.bindDouble(14, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            // Longitude is bound independently of latitude, so a row may hold one coordinate
            // without the other.
            stmt.bindDouble(15, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, letting the base class look for an already loaded instance
        // before building a full Reseller.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Reseller readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in column order; if offset is 3, company comes from
        // position 5 and longitude from position 17.
        Reseller entity = new Reseller( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trade
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refrigeration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // language
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stateAcronymn
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // country
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // continent
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14) // longitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Reseller entity, int offset) {
        // Fills a Reseller that already exists instead of creating one; NULL columns reset the
        // matching fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrade(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefrigeration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLanguage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStateAcronymn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContinent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // isNull is checked first, so a NULL coordinate becomes null instead of a number from
        // getDouble.
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(Reseller entity, long rowId) {
        // Stores the rowid of the new row as the object's id, so a later update of this Reseller
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Reseller entity) {
        // Returns null both for a null entity and for a Reseller whose id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reseller rows may be updated after insert; getKey supplies the id that identifies the
        // row.
        return true;
    }

}
