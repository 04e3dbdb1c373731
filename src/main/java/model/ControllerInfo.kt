/*
 * Holds one controller's feature answers, filled by Gson from the JSON keys named in
 * SerializedName, and can be written to and rebuilt from an Android Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR calls that
 * constructor to rebuild an instance.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ControllerInfo(
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "code")
    val code: Int,
    @SerializedName(value = "temperature-controller")
    val temperatureController: String?,
    @SerializedName(value = "driver-vee-function")
    val driverVeeFunction: String?,
    @SerializedName(value = "temperature-sensor")
    val temperatureSensor: String?,
    @SerializedName(value = "pressure-sensor")
    val pressureSensor: String?,
    @SerializedName(value = "external-source")
    val externalSource: String?,
    @SerializedName(value = "sitrad")
    val sitrad: String?,
    @SerializedName(value = "energy-backup")
    val energyBackup: String?,
    @SerializedName(value = "ihm")
    val ihm: String?,
    @SerializedName(value = "rtc-clock")
    val rtcClock: String?
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order field by field; swapping two string reads would
     * silently put one value into another property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // code is a non-null Int written with writeInt, so the matching read in the constructor
        // must be readInt at the same position.
        parcel.writeInt(code)
        parcel.writeString(temperatureController)
        parcel.writeString(driverVeeFunction)
        parcel.writeString(temperatureSensor)
        parcel.writeString(pressureSensor)
        parcel.writeString(externalSource)
        parcel.writeString(sitrad)
        parcel.writeString(energyBackup)
        parcel.writeString(ihm)
        parcel.writeString(rtcClock)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which a companion object named
     * CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<ControllerInfo> {
        override fun createFromParcel(parcel: Parcel): ControllerInfo {
            return ControllerInfo(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ControllerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
