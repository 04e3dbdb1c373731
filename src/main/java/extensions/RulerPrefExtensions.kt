package extensions

import android.content.Context
import prefs.AppPrefHelper

/**
 * The ruler's choices are indices into its resource arrays; one never saved reads as 0.
 */
fun getRulerValuePref(context: Context, key: String): Int = AppPrefHelper(context).getIntValue(key)

fun saveRulerValuePref(context: Context, key: String, value: Int) {
    AppPrefHelper(context).saveIntValue(key, value)
}
