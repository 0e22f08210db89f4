/*
 * Holds a parsed settings block of two optional string lists and an on/off flag. Moshi generates
 * its JSON adapter, and Parcelize lets it travel in Android Parcels.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class ConsentlessConfiguration(
    @Json(name = "exempt_event_properties") val exemptEventProperties: List<String>? = null,
    @Json(name = "exempt_user_properties") val exemptUserProperties: List<String>? = null,
    @Json(name = "enabled") val enabled: Boolean = false
) : Parcelable {}
