package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration des délais liés au cache des articles.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CacheConfiguration(

    @Json(name = "article_max_stale")
    val articleMaxStale: Double? = null,

    @Json(name = "article_display_timeout")
    val articleDisplayTimeout: Double? = null,

    ) : Parcelable
