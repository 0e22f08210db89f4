/*
 * Holds an optional Double timeout and an optional domains string, both null by default, mapped
 * from snake_case JSON keys and passable as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class WebviewsConfiguration(
    @Json(name = "ready_timeout")
    val readyTimeOut: Double? = null,
    
    @Json(name = "protected_media_id_allowed_domains")
    val protectedMediaIdAllowedDomains: String? = null
) : Parcelable
