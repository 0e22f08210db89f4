package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The privacy section of the Piano configuration: the properties, events and storage keys to
 * include in or exclude from each privacy mode. Any list may be absent and left null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PianoPrivacy(
    @Json(name = "include_properties")
    val includeProperties: List<PianoPrivacyProperties>? = null,
    @Json(name = "exclude_properties")
    val excludeProperties: List<PianoPrivacyProperties>? = null,
    @Json(name = "include_events")
    val includeEvents: List<PianoPrivacyProperties>? = null,
    @Json(name = "exclude_events")
    val excludeEvents: List<PianoPrivacyProperties>? = null,
    @Json(name = "include_storage_keys")
    val includeStorageKeys: List<PianoPrivacyStorageKeys>? = null,
    @Json(name = "exclude_storage_keys")
    val excludeStorageKeys: List<PianoPrivacyStorageKeys>? = null
) : Parcelable
