package model

/**
 * Pressure units; the ids follow the order of R.array.pressures.
 */
enum class Pressure(val id: Int) {
    KILOPASCAL(0),
    PSI(1),
    BAR(2)
}
