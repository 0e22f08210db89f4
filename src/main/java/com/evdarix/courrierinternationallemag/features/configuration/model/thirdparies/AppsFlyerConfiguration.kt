/*
 * Holds three JSON-mapped settings: an active flag defaulting to false and two optional timeouts
 * defaulting to null. The class is parcelable and has a generated Moshi adapter.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class AppsFlyerConfiguration(
    @Json(name = "active")
    val active: Boolean = false,
    @Json(name = "last_teaser_timeout")
    val lastTeaserTimeout: Double? = null,
    @Json(name = "last_article_timeout")
    val lastArticleTimeout: Double? = null
) : Parcelable
