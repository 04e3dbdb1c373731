package model

/**
 * The ruler's points in the chosen units; both lists share their indices.
 */
data class RefrigerantRulerRangeData(
    val pressureData: List<Double> = emptyList(),
    val temperatureData: List<Double> = emptyList()
) {
    /**
     * Height of the whole ruler in ruler units.
     */
    fun totalSize() = pressureData.size * pointSize()

    /**
     * Height taken by each point in ruler units.
     */
    fun pointSize() = 2.0
}
