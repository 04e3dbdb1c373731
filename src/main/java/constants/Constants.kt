/*
 * Gathers string keys, numeric values and fixed text as compile-time constants in one companion
 * object, so every caller reads the same literal instead of repeating it. The keys are plain
 * string values, so any lookup matches on the value, not on the constant's name.
 */
package constants

/**
 * Never needs an instance: every member is in the companion object and is read as Constants.NAME.
 */
class Constants {
    companion object {

        /**
         * Changing a key's string value breaks the match with anything written or read under the
         * old value, even though the constant name stays the same.
         */
        const val KEY_VEE_SELECTOR_IS_ADVANCED = "IS_ADVANCED"
        const val KEY_VEE_SELECTOR_SHARED_FILES = "VEE_selector"
        const val KEY_VEE_SELECTOR_PICKER_FLUID = "VEE_SELECTOR_FLUID"
        const val KEY_VEE_SELECTOR_PICKER_COND_TEMP = "VEE_SELECTOR_COND_TEMP"
        const val KEY_VEE_SELECTOR_PICKER_EVAP_TEMP = "VEE_SELECTOR_EVAP_TEMP"
        const val KEY_VEE_SELECTOR_PICKER_EVAP_CAPACITY_UNIT = "VEE_SELECTOR_EVAP_CAPACITY"
        const val KEY_VEE_SELECTOR_PICKER_OVERHEATING = "VEE_SELECTOR_OVERHEATING"
        const val KEY_VEE_SELECTOR_PICKER_SUBCOOLING = "VEE_SELECTOR_SUBCOOLING"
        const val KEY_CONTROLLER_INFO = "CONTROLLER_INFO"
        const val KEY_RESULT_VALVES = "RESULT_VALVES"
        const val KEY_RESULT_REF_FLUID = "RESULT_REF_FLUID"
        const val KEY_RESULT_COND_TEMP = "RESULT_COND_TEMP"
        const val KEY_RESULT_EVAP_CAPACITY = "RESULT_EVAP_CAPACITY"
        const val KEY_RESULT_EVAP_TEMP = "RESULT_EVAP_TEMP"
        const val KEY_RESULT_OVERHEATING = "RESULT_OVERHEATING"
        const val KEY_RESULT_SUBCOOLING = "RESULT_SUBCOOLING"
        const val KEY_VEE_SELECTOR_IS_CELSIUS = "IS_CELSIUS"
        const val KEY_RESULT_SELECTED_VALVE_CAPACITY = "RESULT_SELECTED_EVAP_CAPACITY"
        const val KEY_CHART_IMAGE = "CHART_IMAGE"
        const val KEY_VALVE_INFO = "VALVE_INFO"
        const val KEY_VALVE_RESULT = "VALVE_RESULT"
        const val KEY_TO_REFR = "TO_REFR"
        const val KEY_FROM_REFR = "FROM_REFR"
        const val KEY_TO_PRES = "TO_PRES"
        const val KEY_FROM_PRES = "FROM_PRES"
        const val KEY_TO_TEMP = "TO_TEMP"
        const val KEY_FROM_TEMP = "FROM_TEMP"
        const val KEY_SHARE_COMPANY = "SHARE_COMPANY"
        const val KEY_SHARE_NAME = "SHARE_NAME"
        const val KEY_SHARE_EMAIL = "SHARE_EMAIL"
        const val KEY_SHARE_PHONE = "SHARE_PHONE"
        const val KEY_PICKER_FLUID = "FLUID"
        const val KEY_PICKER_TEMPERATURE_POINT = "TEMP_POINT"
        const val KEY_PICKER_PRESSURE_TYPE = "PRESS_TYPE"
        const val KEY_PICKER_PRESSURE = "PRESS"
        const val KEY_PICKER_TEMPERATURE = "TEMP"
        const val REF_TYPE_EXCEPTION = "R744"



        const val INIT_FLUID_POSITION = 5
        const val INIT_EVAP_CAPACITY_UNIT = 3
        const val TEN = 10
        const val FIVE = 5
        const val TWO = 2
        const val REQUEST_PERMS = 1
        const val ONE = 1
        const val THREE_HUNDRED_TWO = 302
        /**
         * These are String digits, not Int, so comparing them with ZERO or other integers is never
         * equal without conversion.
         */
        const val LINE_ZERO = "0"
        const val LINE_ONE = "1"
        const val LINE_TWO = "2"
        const val LINE_THREE = "3"
        const val ZERO = 0
        const val THIRTY = 30
        /**
         * Each value includes its parentheses, so text built from it needs no extra brackets.
         */
        const val PRESS_TYPE_ABREVV_ABSO = "(a)"
        const val PRESS_TYPE_ABREVV_MANO = "(g)"

        const val MEASURE_UNIT = "UNIT"
        /**
         * These type codes are strings with the same values as LINE_ONE to LINE_THREE, but they
         * are separate constants, so changing one set leaves the other as it was.
         */
        const val MANUAL_TYPE = "1"
        const val PUBLICITY_TYPE = "2"
        const val VIDEO_TYPE = "3"

        const val VX_950_PLUS = "VX-950 Plus"
    }
}
