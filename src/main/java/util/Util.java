/*
 * Static helpers for reading the app's version code and the screen size, detecting an upgrade,
 * deleting files recursively and requesting runtime permissions. Upgrade detection compares the
 * version code stored in the default shared preferences with the installed package's version code.
 * It rebuilds the products table through the DAO session when the stored code is 1, then stores
 * the newer code.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.ProductDao;

public class Util {
    private static final String TAG = "Util";

    /**
     * Get current versionCode of the application.
     *
     * @return versionCode.
     */
    public static int getCurrentVersionCode(Context context) {
        Log.d(TAG, "+getCurrentVersionCode");
        // Stays 0 if the package lookup throws, and 0 is never greater than a stored value, so no
        // upgrade gets recorded.
        int currentVersionCode = 0;
        try {
            currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e(TAG, "Error getting current versionCode", e);
        }
        Log.d(TAG, "-getCurrentVersionCode: " + currentVersionCode);
        return currentVersionCode;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns an empty string when the window service is unavailable.
        if (wm == null) return "";

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        // Gives width by height in pixels, for example "1080x1920".
        return size.x + "x" + size.y;
    }

    public static boolean checkIfWasUpdated(Context context) {
        Log.d(TAG, "+checkIfWasUpdated");
        SharedPreferences prefm = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Defaults to 0 when nothing is stored, so a first run at version 5 gives 5 > 0 and counts
        // as upgraded.
        int previousAppVersion = prefm.getInt("AppVersionCodeInt", 0);
        int currentAppVersion = Util.getCurrentVersionCode(context);
        Log.d(TAG, "previousAppVersion: " + previousAppVersion);
        Log.d(TAG, "currentAppVersion: " + currentAppVersion);
        boolean isUpgraded = false;

        // The stored code is overwritten only when the current code is higher, so while both are 1
        // the rebuild runs on every call.
        if (previousAppVersion == 1) {
            // Coming from version code 1 forces the products table to be rebuilt.
            RecreateProductTable(context);
            isUpgraded = true;
        }

        if (currentAppVersion > previousAppVersion) {
            SharedPreferences.Editor edit = prefm.edit();
            edit.putInt("AppVersionCodeInt", currentAppVersion);
            // commit writes synchronously, so the new code is saved before the method returns.
            edit.commit();

            isUpgraded = true;
        }

        Log.d(TAG, "-checkIfWasUpdated: " + isUpgraded);
        return isUpgraded;
    }

    private static void RecreateProductTable(Context mContext) {
        DaoSession session = new DatabaseManager().getWritableSession(mContext);
        session.getProductDao();
        Log.d(TAG, "RECREATE PRODUCTS TABLE.");

        // The table is dropped and then created, so every stored product row is discarded. The
        // session's database is closed afterwards.
        ProductDao.dropTable(session.getDatabase(), true);
        ProductDao.createTable(session.getDatabase(), true);
        session.closeDatabase();
    }

    public static void deleteRecursive(File fileOrDirectory) {
        // A null or nonexistent path returns without doing anything.
        if (fileOrDirectory == null || !fileOrDirectory.exists()) return;

        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error. Children are deleted before their parent
            // because a directory must be empty to be deleted.
            if (children != null)
                for (File child : children)
                    deleteRecursive(child);
        }

        fileOrDirectory.delete();
    }

    /**
     * Returns true when every permission, or none given, is already granted. Otherwise it requests
     * only the missing ones and returns false, and the answer arrives later with this requestCode.
     */
    public static boolean validate(Activity activity, final int requestCode, String... permissions) {
        List<String> list = new ArrayList<String>();

        for (String permission : permissions) {
            boolean ok = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;

            if (!ok) list.add(permission);
        }

        if (list.isEmpty()) return true;

        String[] newPermissions = new String[list.size()];
        list.toArray(newPermissions);
        ActivityCompat.requestPermissions(activity, newPermissions, requestCode);

        return false;
    }
}
