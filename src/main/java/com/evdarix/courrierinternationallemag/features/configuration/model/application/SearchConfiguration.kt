/*
 * Search settings read from JSON: optional idle and active placeholders, a debounce timeout
 * defaulting to 1.0 and an auto-search flag defaulting to false, all parcelable between Android
 * components.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class SearchConfiguration(
  @Json(name = "placeholder_idle")
  val placeholderIdle: String? = null,
  @Json(name = "placeholder_active")
  val placeholderActive: String? = null,
  @Json(name = "debounce_timeout")
  val debounceTimeout: Double = 1.0,
  @Json(name = "auto_search_disabled")
  val autoSearchDisabled: Boolean? = false
) : Parcelable
