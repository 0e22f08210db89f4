/*
 * Carries support email settings (address, title, body, format) decoded from configuration JSON,
 * and can be passed between Android components as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.support

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * An absent JSON key leaves the matching field null through its default value.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ClientSupportConfiguration(
    @Json(name = "email_address")
    val emailAddress: String? = null,
    @Json(name = "email_title")
    val emailTitle: String? = null,
    @Json(name = "email_body")
    val emailBody: String? = null,
    @Json(name = "email_format")
    val emailFormat: String? = null
) : Parcelable
