/*
 * Stores and reads Int, String and Boolean values by key in one private SharedPreferences file,
 * with each save calling apply right after its put.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class AppPrefHelper(context: Context) {

    private val PREFS_NAME = "unitPreferences"
    private val sharedPref: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )
    /**
     * One editor is shared by every save method, so each put is followed by its own apply.
     */
    val editor: SharedPreferences.Editor = sharedPref.edit()

    fun saveIntValue(KEY_NAME: String, value: Int) {
        editor.putInt(KEY_NAME, value)
        editor.apply()
    }

    fun saveStringValue(KEY_NAME: String, value: String) {
        editor.putString(KEY_NAME, value)
        editor.apply()
    }

    fun saveVeeSelector(KEY_NAME: String, value: Boolean) {
        editor.putBoolean(KEY_NAME, value)
        editor.apply()
    }

    /**
     * A missing key reads as true here, but as false in getVeeSelectorAdvanced below.
     */
    fun getVeeSelector(KEY_NAME: String): Boolean {
        return sharedPref.getBoolean(KEY_NAME, true)
    }

    fun getVeeSelectorAdvanced(KEY_NAME: String): Boolean {
        return sharedPref.getBoolean(KEY_NAME, false)
    }

    fun getUnitsValue(KEY_NAME: String): Int {
        // Returns -1 when the key was never stored, unlike getIntValue, which returns 0.
        return sharedPref.getInt(KEY_NAME, -1)
    }

    fun getIntValue(KEY_NAME: String): Int {
        return sharedPref.getInt(KEY_NAME, 0)
    }

    fun getStringValue(KEY_NAME: String): String? {
        return sharedPref.getString(KEY_NAME, "")
    }
}
