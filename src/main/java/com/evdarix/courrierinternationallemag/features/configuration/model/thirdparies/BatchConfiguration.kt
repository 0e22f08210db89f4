/*
 * Has the same shape as AppsFlyerConfiguration: an active flag defaulting to false and two
 * nullable timeouts, mapped from snake_case JSON keys and parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class BatchConfiguration(
    @Json(name = "active")
    val active: Boolean = false,
    @Json(name = "last_teaser_timeout")
    val lastTeaserTimeout: Double? = null,
    @Json(name = "last_article_timeout")
    val lastArticleTimeout: Double? = null
) : Parcelable
