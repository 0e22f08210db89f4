/*
 * Holds two optional strings read from JSON under snake_case keys, both null by default. Moshi
 * builds its adapter, and Parcelize makes it Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class CustomBrowserConfiguration(
    @Json(name = "handle_action_allowed_domains") val handleActionAllowedDomains: String? = null,
    @Json(name = "internal_domains") val internalDomains: String? = null
) : Parcelable {}
