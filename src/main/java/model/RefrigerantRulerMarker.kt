package model

/**
 * One mark of the ruler: [value] is its label, [position] its distance from the top of the
 * ruler in ruler units.
 */
data class RefrigerantRulerMarker(
    var markerSize: Size,
    val value: Double,
    val alignment: Alignment,
    val position: Double,
    val shouldShowLabel: Boolean,
    val color: Int
) {
    enum class Size {
        SMALL, MEDIUM, LARGE
    }

    enum class Alignment {
        LEFT, RIGHT
    }
}
