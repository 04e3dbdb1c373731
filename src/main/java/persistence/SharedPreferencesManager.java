package persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The app's own settings: push token, the device id the registration server assigned, tester
 * mode, whether the location reason was shown, and which permissions the user denied.
 */
public class SharedPreferencesManager {

    private static final String PREFERENCES_NAME = "FGFinderPreferences";
    private static final String FIREBASE_TOKEN = "FirebaseToken";
    private static final String DEVICE_ID = "DeviceId";
    private static final String IS_TESTER = "IsTester";
    private static final String LOCATION_REASON_SHOWED = "LocationReasonShowed";
    private static final String NEVER_ASK_AGAIN = "NeverAskAgain_";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void saveFirebaseToken(String token, Context context) {
        getPreferences(context).edit().putString(FIREBASE_TOKEN, token).apply();
    }

    /**
     * "" until a token was received.
     */
    public static String getFirebaseToken(Context context) {
        return getPreferences(context).getString(FIREBASE_TOKEN, "");
    }

    public static void saveDeviceId(int deviceId, Context context) {
        getPreferences(context).edit().putInt(DEVICE_ID, deviceId).apply();
    }

    /**
     * -1 until the registration server assigned an id.
     */
    public static int getDeviceId(Context context) {
        return getPreferences(context).getInt(DEVICE_ID, -1);
    }

    public static void saveIsTester(boolean isTester, Context context) {
        getPreferences(context).edit().putBoolean(IS_TESTER, isTester).apply();
    }

    public static boolean getIsTester(Context context) {
        return getPreferences(context).getBoolean(IS_TESTER, false);
    }

    /**
     * The name the user gave the device in its settings, or null where the system has none.
     */
    public static String getDeviceName(Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    public static void saveLocationReasonShowed(boolean showed, Context context) {
        getPreferences(context).edit().putBoolean(LOCATION_REASON_SHOWED, showed).apply();
    }

    public static boolean getLocationReasonShowed(Context context) {
        return getPreferences(context).getBoolean(LOCATION_REASON_SHOWED, false);
    }

    /**
     * Records that the user denied the permission, so it is not requested again.
     */
    public static void setShouldShowStatus(Context context, String permission) {
        getPreferences(context).edit().putBoolean(NEVER_ASK_AGAIN + permission, true).apply();
    }

    public static boolean neverAskAgainSelected(Context context, String permission) {
        return getPreferences(context).getBoolean(NEVER_ASK_AGAIN + permission, false);
    }
}
