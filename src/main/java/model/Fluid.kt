package model

import java.math.BigDecimal

/**
 * A refrigerant as read by Gson from assets/fluids/<name>.json: saturation points with the
 * temperature in kelvin and the dew and bubble pressures in absolute kilopascal (0 where a point
 * has none), and the critical point in the same units.
 */
data class Fluid(
    val criticalTemperature: BigDecimal = BigDecimal.ZERO,
    val criticalPressure: BigDecimal = BigDecimal.ZERO,
    val rulerData: List<Point> = emptyList()
) {
    data class Point(
        val temperature: BigDecimal = BigDecimal.ZERO,
        val dewPoint: BigDecimal = BigDecimal.ZERO,
        val bubblePoint: BigDecimal = BigDecimal.ZERO
    )

    companion object {
        val defaultPressureUnit = Pressure.KILOPASCAL
        val defaultTemperatureUnit = Temperature.KELVIN
    }
}
