/*
 * Describes a navigation bar read from configuration JSON: an illustration, two titles, two
 * colors, a folding switch, a status bar style and a subscription deeplink. Moshi maps each
 * snake_case key onto a property, and Parcelize lets the value travel in a Bundle.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import com.evdarix.courrierinternationallemag.features.configuration.adapter.properties.OptionalPropertyBooleanNotNull
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.StatusBarStyle

import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.illustration.ReusableIllustration

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to the defaults: null everywhere except disableFolding, which defaults to
 * false.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class NavigationConfiguration(
    @Json(name = "left_illustration") val leftIllustration: ReusableIllustration? = null,
    @Json(name = "title_text") val titleText: String? = null,
    @Json(name = "accessibility_title") val accessibilityTitle: String? = null,
    @Json(name = "tint_color") val tintColor: ElementColor? = null,
    @Json(name = "background_color") val backgroundColor: ElementColor? = null,
    @Json(name = "disable_folding") @OptionalPropertyBooleanNotNull val disableFolding: Boolean = false,
    @Json(name = "status_bar_style") val statusBarStyle: StatusBarStyle? = null,
    @Json(name = "subscription_deeplink") val subscriptionDeeplink: String? = null
) : Parcelable
