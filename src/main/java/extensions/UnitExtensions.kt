/*
 * Converts pressures and temperatures between the unit ids of Pressure and Temperature by passing
 * through a base unit: kilopascal for pressure and kelvin for temperature. Each pair of units
 * therefore needs only a to-base step and a from-base step. An id that matches no case is treated
 * as the base unit by both steps and by the abbreviation functions.
 */
package extensions

import model.Pressure
import model.Temperature
import java.math.BigDecimal
import java.math.MathContext

/**
 * Kilopascal in one pound per square inch.
 */
private val KILOPASCAL_PER_PSI = BigDecimal("6.894757293168361")
private val KILOPASCAL_PER_BAR = BigDecimal("100")
/**
 * One standard atmosphere in kilopascal: absolute less this is gauge pressure.
 */
private val ATMOSPHERE_KILOPASCAL = BigDecimal("101.325")
private val ZERO_CELSIUS_KELVIN = BigDecimal("273.15")
private val ZERO_FAHRENHEIT_RANKINE = BigDecimal("459.67")
private val RANKINE_PER_KELVIN = BigDecimal("1.8")

/**
 * Example: 1 bar becomes 100 kPa, then 100 / 6.894757293168361 ≈ 14.5038 psi.
 */
fun convertPressure(toUnitId: Int, fromUnitId: Int, value: BigDecimal): BigDecimal =
    fromKilopascal(toUnitId, toKilopascal(fromUnitId, value))

fun convertTemperature(toUnitId: Int, fromUnitId: Int, value: BigDecimal): BigDecimal =
    fromKelvin(toUnitId, toKelvin(fromUnitId, value))

fun fromKilopascal(unitId: Int, value: BigDecimal): BigDecimal = when (unitId) {
    // Division uses MathContext.DECIMAL64 (16 significant digits) because an unrounded BigDecimal
    // quotient with a non-terminating expansion would throw ArithmeticException.
    Pressure.PSI.id -> value.divide(KILOPASCAL_PER_PSI, MathContext.DECIMAL64)
    Pressure.BAR.id -> value.divide(KILOPASCAL_PER_BAR, MathContext.DECIMAL64)
    else -> value
}

fun fromKelvin(unitId: Int, value: BigDecimal): BigDecimal = when (unitId) {
    Temperature.CELCIUS.id -> value.subtract(ZERO_CELSIUS_KELVIN)
    // Example: 298.15 K × 1.8 = 536.67, less 459.67 gives 77 °F; toKelvin reverses this as (77 +
    // 459.67) / 1.8 = 298.15.
    Temperature.FAHRENHEIT.id -> value.multiply(RANKINE_PER_KELVIN).subtract(ZERO_FAHRENHEIT_RANKINE)
    else -> value
}

private fun toKilopascal(unitId: Int, value: BigDecimal): BigDecimal = when (unitId) {
    Pressure.PSI.id -> value.multiply(KILOPASCAL_PER_PSI)
    Pressure.BAR.id -> value.multiply(KILOPASCAL_PER_BAR)
    else -> value
}

private fun toKelvin(unitId: Int, value: BigDecimal): BigDecimal = when (unitId) {
    Temperature.CELCIUS.id -> value.add(ZERO_CELSIUS_KELVIN)
    Temperature.FAHRENHEIT.id -> value.add(ZERO_FAHRENHEIT_RANKINE).divide(RANKINE_PER_KELVIN, MathContext.DECIMAL64)
    else -> value
}

/**
 * Absolute kilopascal to gauge kilopascal.
 */
fun BigDecimal.convertToManometric(): BigDecimal = subtract(ATMOSPHERE_KILOPASCAL)

fun getPressureAbbrev(unitId: Int): String = when (unitId) {
    Pressure.PSI.id -> "psi"
    Pressure.BAR.id -> "bar"
    else -> "kPa"
}

fun getTemperatureAbbrev(unitId: Int): String = when (unitId) {
    Temperature.CELCIUS.id -> "°C"
    Temperature.FAHRENHEIT.id -> "°F"
    else -> "K"
}
