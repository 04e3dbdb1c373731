/*
 * Builds the schema over eight tables. createAllTables and dropAllTables call each DAO's static
 * table method in turn, and the constructor registers the same eight DAO classes so that each new
 * session can clone their configs. OpenHelper creates every table when SQLiteOpenHelper first
 * creates the database file. On a schema version change, DevOpenHelper drops every table and
 * rebuilds them, so stored rows do not survive an upgrade.
 */
package persistence.dao.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1), in greenDAO 2's generated form: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database run onUpgrade on its next
     * open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ApplicationDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        LanguageDao.createTable(db, ifNotExists);
        ManualDao.createTable(db, ifNotExists);
        ManualListDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ResellerDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ApplicationDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        FavoriteDao.dropTable(db, ifExists);
        LanguageDao.dropTable(db, ifExists);
        ManualDao.dropTable(db, ifExists);
        ManualListDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ResellerDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it supplies onCreate but no onUpgrade, which SQLiteOpenHelper
     * requires.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is enough here, because onCreate runs only when the database file is first
            // created.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so that a table missing from the old database does not stop the
            // rebuild.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ApplicationDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(LanguageDao.class);
        registerDaoClass(ManualDao.class);
        registerDaoClass(ManualListDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ResellerDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
