package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a JSON object missing any key still parses.
 * Interval units are not fixed by this class. Parcelize generates the Parcelable code from the
 * constructor properties.
 */
@Parcelize
@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class FavoritesConfiguration(

    /**
     * Favorites add URL
     */
    @Json(name = "add_url")
    val addUrl: String? = null,

    /**
     * Favorites remove URL
     */
    @Json(name = "remove_url")
    val removeUrl: String? = null,

    /**
     * Favorites list URL
     */
    @Json(name = "list_url")
    val listUrl: String? = null,

    /**
     * Favorites sync success interval
     */
    @Json(name = "sync_success_interval")
    val syncSuccessInterval: Double? = null,

    /**
     * Favorites sync failure interval
     */
    @Json(name = "sync_failure_interval")
    val syncFailureInterval: Double? = null,

    /**
     * Favorites sync from push max interval
     */
    @Json(name = "favorites_sync_from_push_max_interval")
    val syncFromPushMaxInterval: Double? = null,

    /**
     * Favorites sync max interval
     */
    @Json(name = "favorites_sync_max_interval")
    val syncMaxInterval: Double? = null,

    ) : Parcelable
