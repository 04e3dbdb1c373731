package persistence.dao.model;

import android.content.Context;

/**
 * Opens the app's database and hands out greenDAO sessions on it. Callers close the database
 * after each use, so every call opens its own connection and its own session.
 */
public class DatabaseManager {

    public static final String DATABASE_NAME = "fgfinder-db";

    public DaoSession getReadableSession(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        return new DaoMaster(helper.getReadableDatabase()).newSession();
    }

    public DaoSession getWritableSession(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
