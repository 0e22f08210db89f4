/*
 * Holds three optional subscription deeplink strings, read from the JSON keys "default",
 * "settings" and "article_bottom_bar"; each is null when its key is absent, and the class is
 * parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class DeeplinksConfiguration(
    @Json(name = "default")
    val defaultSubscriptionDeeplink: String? = null,
    @Json(name = "settings")
    val settingsSubscriptionDeeplink: String? = null,
    @Json(name = "article_bottom_bar")
    val articleBottomBarSubscriptionDeeplink: String? = null,
) : Parcelable
