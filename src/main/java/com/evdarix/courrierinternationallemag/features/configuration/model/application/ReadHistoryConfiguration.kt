/*
 * Read-history setting taken from JSON max_length, null when absent, passable between Android
 * components as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class ReadHistoryConfiguration(
  @Json(name = "max_length")
  val maxLength: Int? = null
) : Parcelable
