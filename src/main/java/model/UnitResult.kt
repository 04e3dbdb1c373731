/*
 * Pairs an integer id and integer label with a text abbreviation.
 */
package model

data class UnitResult(
    val id: Int,
    val label: Int,
    val abbrev: String

)
