/*
 * Loads one fluid definition from a JSON asset chosen by name and parses it into a Fluid with
 * Gson. getFluid builds the asset path and hands the text from getJsonDataFromAsset to the parser.
 */
package presentation.ui.ruler

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.Fluid
import java.io.IOException
import java.lang.reflect.Type

class RefrigerantRulerRepository(val context: Context) {

    fun getFluid(chosenFluid: String): Fluid {
        // A chosenFluid of "X" reads the asset "fluids/X.json".
        val jsonData = getJsonDataFromAsset(fileName = "fluids/$chosenFluid.json")
        val type: Type = object : TypeToken<Fluid>() {}.type
        return Gson().fromJson(jsonData, type)
    }

    /**
     * Retrieves JSON data from file in asset folder.
     */
    private fun getJsonDataFromAsset(fileName: String): String {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            // Open or read failures are printed and swallowed, so getFluid gets empty text rather
            // than an exception.
            return ""
        }
        return jsonString
    }
}
