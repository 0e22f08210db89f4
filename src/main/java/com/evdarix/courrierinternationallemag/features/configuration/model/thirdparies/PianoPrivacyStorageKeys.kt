/*
 * Holds two optional string lists, keys and modes, each defaulting to null; Moshi reads it from
 * JSON and it is passed as an Android Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class PianoPrivacyStorageKeys(
    @Json(name = "keys")
    val keys: List<String>? = null,
    @Json(name = "modes")
    val modes: List<String>? = null
) : Parcelable
