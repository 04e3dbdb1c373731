/*
 * Reads asset files as text and turns raw response strings into localized resource strings, most
 * of them keyed on the exact word "Não".
 */
package extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.fenmevio.fgfinder.R
import java.io.IOException

/**
 * Any IOException, such as a missing file, is printed and yields an empty string, so callers
 * cannot tell a failed read from an empty file.
 */
fun Activity.getJsonDataFromAsset(fileName: String): String {
    return try {
        assets.open(fileName).bufferedReader().use {
            it.readText()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}

fun Fragment.translateFilterResponse(filter: String): String {
    val not = getString(R.string.no)
    val yes = getString(R.string.filter_yes)
    // Only an exact, case-sensitive match means no; empty or any other text becomes the yes
    // string.
    return if (filter == "Não") not
    else yes
}

fun Fragment.translateYesOrNoResponse(data: String): String {
    val not = getString(R.string.no)
    val yes = getString(R.string.yes)
    return if (data == "Não") not
    else yes
}
fun Fragment.translateIhmResponse(data: String): String {
    val not = getString(R.string.no)
    return when{
        data == "Não" -> not
        data == "Integrada" -> {getString(R.string.integrated) }
        else -> {getString(R.string.yes_separate_module)}
    }
}
fun Fragment.translatePressureSensorResponse(data: String): String {
    return if (data == "Não") getString(R.string.no)
    else data
}
/**
 * Takes no input and always returns the same three localized words joined by single spaces.
 */
fun Fragment.translateTemperatureSensorResponse(): String {
    val sensorRoom = getString(R.string.room)
    val evaporador = getString(R.string.evaporador)
    val superHeating = getString(R.string.superheating)
    return "$sensorRoom $evaporador $superHeating"
}
