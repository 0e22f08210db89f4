/*
 * Holds the optional settings entry title and deeplink, mapped from JSON keys by Moshi. It can be
 * passed through a Parcel by writing and reading both strings in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsConfiguration(
    @Json(name = "new_app_entry_title")
    val newAppEntryTitle: String? = null,
    @Json(name = "new_app_entry_deeplink")
    val newAppEntryDeeplink: String? = null,
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel, which is title first and then
     * deeplink, or the two values would swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newAppEntryTitle)
        parcel.writeString(newAppEntryDeeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field that Android's Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<SettingsConfiguration> {
        override fun createFromParcel(parcel: Parcel): SettingsConfiguration {
            return SettingsConfiguration(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SettingsConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
