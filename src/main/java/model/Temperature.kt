package model

/**
 * Temperature units; the ids follow the order of R.array.temperatures.
 */
enum class Temperature(val id: Int) {
    CELCIUS(0),
    FAHRENHEIT(1),
    KELVIN(2)
}
