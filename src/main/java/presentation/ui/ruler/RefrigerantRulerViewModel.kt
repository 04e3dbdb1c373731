package presentation.ui.ruler

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import extensions.convertPressure
import extensions.convertToManometric
import extensions.fromKelvin
import extensions.fromKilopascal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Fluid
import model.Pressure
import model.RefrigerantRulerMarker
import model.RefrigerantRulerRangeData
import util.RulerView.Companion.SCROLL_UNITS_PER_RULER_UNIT
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import kotlin.math.round

class RefrigerantRulerViewModel(private val repository: RefrigerantRulerRepository) : ViewModel() {

    /**
     * Set only inside generateRangeData; reading it before that coroutine has run throws.
     */
    lateinit var currentFluid: Fluid
    /**
     * Held in scroll units, which are five times ruler units (see scrollPositionForIndex).
     */
    var currentRulerPosition = 0
    /**
     * Offset between absolute and gauge pressure in kilopascal (one standard atmosphere).
     */
    private val gaugeDiff = 101.325

    var rulerRangeData = RefrigerantRulerRangeData()
    val rulerMarkers =
        MutableLiveData<Pair<List<RefrigerantRulerMarker>, List<RefrigerantRulerMarker>>>()

    fun generateRangeData(chosenFluid: String, temperatureId: Int, pressureId: Int, isDewPoint: Boolean, isAbsolute: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Reading and parsing the asset blocks, so it runs off the main thread.
                currentFluid = repository.getFluid(chosenFluid)

                //Generate temperature and pressure range data
                val filteredData = currentFluid.rulerData.filter {
                    if (isDewPoint) it.dewPoint != BigDecimal.ZERO else it.bubblePoint != BigDecimal.ZERO
                }
                // Built from the same filtered rows as temperatureData, so both lists share
                // indices.
                val pressureData = filteredData.map {
                    val pressure = if (isDewPoint) it.dewPoint else it.bubblePoint
                    if (isAbsolute) fromKilopascal(pressureId, pressure).toDouble() else fromKilopascal(pressureId, pressure.convertToManometric()).toDouble()
                }
                val temperatureData = filteredData.map { fromKelvin(temperatureId, it.temperature).toDouble() }
                rulerRangeData = RefrigerantRulerRangeData(pressureData, temperatureData)

                // Generate ruler markers
                val pressureRedLimit = if(isAbsolute) BigDecimal(gaugeDiff.toString()) else BigDecimal.ZERO
                // The limit is compared against marker values, which are in the chosen pressure
                // unit.
                val pressureLimit = convertPressure(pressureId, Pressure.KILOPASCAL.id, pressureRedLimit)
                generateRulerMarkers(pressureLimit.toDouble())
            }
        }
    }

    /**
     * Reads the asset synchronously on the calling thread.
     */
    fun fluidFromReference(reference: String) = repository.getFluid(reference)

    private fun generateRulerMarkers(pressureRedLimit: Double) {
        val pressureMarkers = getRulerMarkers(RefrigerantRulerMarker.Alignment.LEFT, rulerRangeData.pressureData, rulerRangeData.totalSize(), rulerRangeData.pointSize(), pressureRedLimit)
        val temperatureMarkers = getRulerMarkers(RefrigerantRulerMarker.Alignment.RIGHT, rulerRangeData.temperatureData, rulerRangeData.totalSize(), rulerRangeData.pointSize())
        // First is temperature, second is pressure. postValue is used because this runs on an IO
        // thread.
        rulerMarkers.postValue(Pair(temperatureMarkers, pressureMarkers))
    }

    /**
     * Generates the markers to be displayed on the side ruler
     * [data] - Inputted data from which to generate ruler markers
     * [totalSize] - Total height of the ruler
     * [pointSize] - Height that is taken up by each point
     * [limitOffset] - Nullable value beneath which markers are colored red
     */
    private fun getRulerMarkers(
        alignment: RefrigerantRulerMarker.Alignment,
        data: List<Double>,
        totalSize: Double,
        pointSize: Double,
        limitOffset: Double? = null
    ): List<RefrigerantRulerMarker> {
        // Generate map with indices grouped for specific keys (rounded values)
        val valueIndices = mutableMapOf<Int, Int>()
        // Each rounded value keeps only the index of the point closest to it. For example, 4.6 and
        // 5.2 both round to 5, and 5.2 wins (0.2 versus 0.4). Ties keep the earlier index.
        data.forEachIndexed { index, decimal ->
            val intValue = round(decimal).toInt()
            val existingIndex = valueIndices[intValue]
            if (existingIndex != null) {
                // Closest to rounded value should get the index
                val existingValue = data[existingIndex]
                val existingValueAbsDiff = abs(intValue - existingValue)
                val currentValueAbsDiff = abs(intValue - decimal)
                if (currentValueAbsDiff < existingValueAbsDiff) {
                    valueIndices[intValue] = index
                }
            } else {
                valueIndices[intValue] = index
            }
        }

        val elementsPerLabel = 3.0
        val markerSpacing = 2.0
        // Minimum distance between two labeled markers: (11 + 3) * 2 = 28 ruler units.
        val elementsPerDoubleLabel = (11 + elementsPerLabel) * markerSpacing
        var lastLargeMarker: RefrigerantRulerMarker? = null
        val sortedKeys = valueIndices.keys.sortedDescending()

        return mutableListOf<RefrigerantRulerMarker>().apply {
            // Generate markers
            sortedKeys.forEach { markerKey ->
                valueIndices[markerKey]?.let { index ->
                    val markerValue = markerKey.toDouble()
                    // Higher indices sit lower on the ruler. For example, totalSize 1000,
                    // pointSize 2, index 10 gives 980.
                    val absolutePosition = totalSize - index * pointSize
                    var markerSize = markerSize(markerValue)
                    var shouldShowLabel = false

                    // Large markers show a label
                    if (markerSize == RefrigerantRulerMarker.Size.LARGE) {
                        shouldShowLabel = true
                    }
                    // Values beneath 10 show a label if spaced far enough from the previous marker
                    else if (markerValue < 10) {
                        // With no previous marker, a value below 10 that is not a multiple of 10
                        // stays unlabeled.
                        lastOrNull()?.let {
                            // A label needs 3 * 2 = 6 units of clearance past the previous marker.
                            val labelOffset = (it.position + elementsPerLabel * markerSpacing)
                            shouldShowLabel = labelOffset < absolutePosition
                        }
                    }

                    // Generate marker color (red if beneath limit offset)
                    val atmosphericLabelOffset = (lastOrNull()?.position ?: 0.0) + elementsPerLabel
                    val markerColor =
                        if (limitOffset != null && markerValue < limitOffset) Color.RED else Color.WHITE

                    // Calculate offset from last label mark
                    val doubleMarkerOffset = (lastLargeMarker?.position ?: 0.0) + elementsPerDoubleLabel
                    if (shouldShowLabel) {
                        when {
                            // Only show double label marker if spacing is sufficient
                            lastLargeMarker != null && doubleMarkerOffset > absolutePosition -> {
                                markerSize = RefrigerantRulerMarker.Size.MEDIUM
                                shouldShowLabel = false
                            }
                        }
                    }

                    // Don't show medium or large markers if they don't sufficiently contrast the surrounding markers
                    if (markerSize != RefrigerantRulerMarker.Size.SMALL && !shouldShowLabel) {
                        lastOrNull()?.let {
                            if (it.markerSize != RefrigerantRulerMarker.Size.SMALL) {
                                markerSize = RefrigerantRulerMarker.Size.SMALL
                            }
                        }
                    }

                    // Skip markers too close to the previous one, except for the last key
                    lastOrNull()?.let {
                        // A marker within 3 units of the previous one is skipped unless it is
                        // labeled and the previous is not. The last key is always kept.
                        if (atmosphericLabelOffset > absolutePosition && (!shouldShowLabel || it.shouldShowLabel) && markerKey != sortedKeys.lastOrNull()) {
                            return@forEach
                        }
                    }

                    val marker = RefrigerantRulerMarker(
                        markerSize,
                        markerValue,
                        alignment,
                        absolutePosition,
                        shouldShowLabel,
                        markerColor
                    )

                    // Shrink the previous unlabeled marker next to a labeled one
                    if (shouldShowLabel) {
                        lastOrNull()?.let {
                            if (!it.shouldShowLabel && it.markerSize != RefrigerantRulerMarker.Size.SMALL) {
                                // The previous marker is replaced in place, so list order is
                                // unchanged.
                                removeAt(size - 1)
                                it.markerSize = RefrigerantRulerMarker.Size.SMALL
                                add(it)
                            }
                        }
                        // Tracks the last labeled marker, including labeled values below 10 that
                        // are not large.
                        lastLargeMarker = marker
                    }
                    add(marker)
                }
            }
        }
    }

    /**
     * Gets the label of the marker as a properly formatted decimal
     */
    fun formattedDecimalForValue(value: Double): String {
        // At most two decimals, with no trailing zeros and a comma separator: 3.456 gives "3,46"
        // and 2.0 gives "2".
        val format = DecimalFormat("0.##")
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = ','
        format.decimalFormatSymbols = symbols
        return format.format(value)
    }

    // Public method functions
    fun indexForTemperature(temperature: Double) = indexForValue(temperature, rulerRangeData.temperatureData)
    fun indexForPressure(pressure: Double) = indexForValue(pressure, rulerRangeData.pressureData)

    /**
     * Calculates the closest index to the given target value from the given data
     */
    private fun indexForValue(value: Double, rangeData: List<Double>): Int {
        // Value is beneath minimum
        rangeData.firstOrNull()?.let {
            // Values outside the first and last elements clamp to the ends. An empty list yields
            // 0.
            if (value <= it) return 0
        }
        // Value is above maximum
        rangeData.lastOrNull()?.let {
            if (value >= it) return rangeData.size - 1
        }
        // Calculate closest value
        var closestIndex: Int? = null
        rangeData.forEachIndexed { index, decimal ->
            closestIndex?.let {
                val closestElement = rangeData[it]
                val currentValueAbsDiff = abs(value - decimal)
                val closestValueAbsDiff = abs(value - closestElement)
                // Strict comparison, so ties keep the earlier index.
                if (currentValueAbsDiff < closestValueAbsDiff) {
                    closestIndex = index
                }
            } ?: run {
                closestIndex = index
            }
        }
        return closestIndex ?: 0
    }

    // Retrieves pressure and temperature values for the current ruler position
    fun pressureForCurrentPosition(): Double {
        val markerIndex = indexForYScrollPosition(currentRulerPosition)
        // Requires non-empty range data.
        return rulerRangeData.pressureData[markerIndex]
    }
    fun temperatureForCurrentPosition(): Double {
        val markerIndex = indexForYScrollPosition(currentRulerPosition)
        return rulerRangeData.temperatureData[markerIndex]
    }

    /**
     * Scroll value to display given index
     */
    fun scrollPositionForIndex(index: Int): Int {
        // Scroll units are five times ruler units. With totalSize 1000, pointSize 2, index 10:
        // 5000 - 100 = 4900.
        return ((rulerRangeData.totalSize() * SCROLL_UNITS_PER_RULER_UNIT) - (rulerRangeData.pointSize() * index * SCROLL_UNITS_PER_RULER_UNIT)).toInt()
    }

    /**
     * Calculates index range data specific to the y scroll of the ruler
     */
    private fun indexForYScrollPosition(yScrollPosition: Int): Int {
        // With the same numbers, scroll 4900 gives (5000 - 4900) / 10 = 10, the index that
        // scrollPositionForIndex placed there. The result is clamped to the data range.
        return ((((rulerRangeData.totalSize() * SCROLL_UNITS_PER_RULER_UNIT) - yScrollPosition) / (rulerRangeData.pointSize() * SCROLL_UNITS_PER_RULER_UNIT)).toInt()).run {
            when {
                this < 0 -> 0
                this >= rulerRangeData.pressureData.size -> rulerRangeData.pressureData.size - 1
                else -> this
            }
        }
    }

    /**
     * Calculate the label size for each index
     */
    private fun markerSize(value: Double) = when {
        // Multiples of 10 are large and multiples of 5 are medium. Everything else is small.
        value % 10 == 0.0 -> RefrigerantRulerMarker.Size.LARGE
        value % 5 == 0.0 -> RefrigerantRulerMarker.Size.MEDIUM
        value % 1 == 0.0 -> RefrigerantRulerMarker.Size.SMALL
        else -> RefrigerantRulerMarker.Size.SMALL
    }

    class RefrigerantRulerModelFactory(private val rulerRepository: RefrigerantRulerRepository) :
        ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds a RefrigerantRulerViewModel.
            return RefrigerantRulerViewModel(rulerRepository) as T
        }
    }
}
