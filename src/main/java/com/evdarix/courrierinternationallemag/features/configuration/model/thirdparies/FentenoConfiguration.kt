package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "active" key reads as false, so Fenteno stays off unless the configuration enables
 * it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FentenoConfiguration(
    @Json(name = "active") val active: Boolean = false
) : Parcelable
