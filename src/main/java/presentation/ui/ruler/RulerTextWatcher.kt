/*
 * Turns each edit of a pressure or temperature field into a number for a listener.
 * afterTextChanged reads the full text, maps empty or bare sign or separator input to zero, parses
 * it with comma as the decimal separator, and calls the listener method matching the watcher's
 * fixed type.
 */
package presentation.ui.ruler

import android.text.Editable
import android.text.TextWatcher
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParsePosition

class RulerTextWatcher(
    val type: WatchedTextType,
    private val rulerTextWatcherResultListener: RulerTextWatcherResultListener
) : TextWatcher {

    /**
     * While true, afterTextChanged returns at once and the listener hears nothing; it stays set
     * until the caller clears it.
     */
    var ignoreChanges = false

    enum class WatchedTextType {
        PRESSURE, TEMPERATURE
    }

    interface RulerTextWatcherResultListener {
        fun onPressureTyped(pressure: Double)
        fun onTemperatureTyped(temperature: Double)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (ignoreChanges) return
        var sample: String = s.toString()

        // A lone "-", "." or "," is partial input typed on the way to a number such as "-3" or
        // ".5", and is reported as 0.0.
        if (sample.isEmpty() || sample == "-" || (sample == ".") || (sample == ",")) {
            sample = "0"
        }

        when (type) {
            WatchedTextType.PRESSURE -> {
                rulerTextWatcherResultListener.onPressureTyped(valueFromString(sample))
            }
            WatchedTextType.TEMPERATURE -> {
                rulerTextWatcherResultListener.onTemperatureTyped(valueFromString(sample))
            }

        }
    }

    // Accepts both '.' and ',' as the decimal separator
    private fun valueFromString(string: String): Double {
        val format = DecimalFormat()
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = ','
        format.decimalFormatSymbols = symbols
        // Dots become commas so "1.5" and "1,5" both give 1.5; parsing stops at the first
        // character that isn't part of a number, and text with no number, such as "-,", gives 0.
        return format.parse(string.replace(".", ","), ParsePosition(0))?.toDouble() ?: 0.0
    }


}
