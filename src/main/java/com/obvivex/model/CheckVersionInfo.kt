/*
 * Carries the server's update-check answer, which Gson maps from JSON through the SerializedName
 * keys, and passes it between Android components as a Parcelable. The force helpers compare
 * forceUpdate with the FORCE_TYPE constants. hasNewVersion compares versionCode with the installed
 * version held by AppVersionHolder.
 */
package com.obvivex.model

import android.os.Parcel
import android.os.Parcelable
import com.obvivex.PressureApp
import gd.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * Description :检查更新
 */
data class CheckVersionInfo(
    @SerializedName("remind_type")
    val reminderType: Int,
    @SerializedName("force_update")
    val forceUpdate: Int,
    @SerializedName("update_method")
    val updateMethod: Int,
    @SerializedName("download_url")
    val downloadUrl: String?,
    @SerializedName("redirect_url")
    val directUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("client_version")
    val version: String?,
    @SerializedName("app_version")
    val versionCode: Int,
    @SerializedName("new_package_name")
    val newPackageName: String?,
    @SerializedName("splash_class_name")
    val splashClassName: String?
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CheckVersionInfo> {
        override fun createFromParcel(parcel: Parcel): CheckVersionInfo {
            return CheckVersionInfo(parcel)
        }

        override fun newArray(size: Int): Array<CheckVersionInfo?> {
            return arrayOfNulls(size)
        }

        const val UPDATE_TYPE_GP = 1
        const val UPDATE_TYPE_APP = 2

        const val FORCE_TYPE_NONE = 0
        const val FORCE_TYPE_FULL = 1
        const val FORCE_TYPE_HALF = 2
    }

    /**
     * A forceUpdate outside 0 to 2, such as 3, makes isForce and isNotForce both false.
     */
    fun isForce() = forceUpdate == FORCE_TYPE_FULL || forceUpdate == FORCE_TYPE_HALF

    fun isFullForce() = forceUpdate == FORCE_TYPE_FULL

    fun isNotForce() = forceUpdate == FORCE_TYPE_NONE

    /**
     * Reads fields in exactly the order writeToParcel writes them: three ints, five strings, one
     * int, then two strings. A change to either side must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reminderType)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(updateMethod)
        parcel.writeString(downloadUrl)
        parcel.writeString(directUrl)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(version)
        parcel.writeInt(versionCode)
        parcel.writeString(newPackageName)
        parcel.writeString(splashClassName)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun hasNewVersion(): Boolean {
        val appContext = PressureApp.getInstance().applicationContext
        // A loaded version of 0 counts as not yet loaded, so the holder is filled on first use.
        // With 40 installed and versionCode 41, the result is true.
        if (AppVersionHolder.loadedVersion == 0)
            AppVersionHolder.load(appContext)
        return AppVersionHolder.loadedVersion < this.versionCode
    }

}
