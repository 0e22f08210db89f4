package com.evdarix.courrierinternationallemag.features.configuration.model.metadata

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration metadata as received in JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MetadataConfiguration(
        @Json(name = "platform")
        val platform: String? = null,
        @Json(name = "device_type")
        val deviceType: String? = null,
        @Json(name = "premium")
        val premium: Boolean = false,
        @Json(name = "success_interval")
        val successInterval: Double? = null,
        @Json(name = "failure_interval")
        val failureInterval: Double? = null,
        @Json(name = "hash")
        val hash: String = "",
        @Json(name = "date")
        val date: Date? = null
) : Parcelable
