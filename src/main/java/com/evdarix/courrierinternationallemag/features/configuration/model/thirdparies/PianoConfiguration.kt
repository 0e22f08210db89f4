/*
 * Holds Piano settings that Moshi reads from JSON under the @Json key names and that can be passed
 * around as a Parcelable. Every property has a default, so a JSON object with keys missing still
 * builds an instance, with active false and the rest null.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class PianoConfiguration(
    @Json(name = "active")
    val active: Boolean = false,

    @Json(name = "last_teaser_timeout")
    val lastTeaserTimeout: Double? = null,

    @Json(name = "last_article_timeout")
    val lastArticleTimeout: Double? = null,

    @Json(name = "configuration")
    val configuration: Map<String, @RawValue Any>? = null,

    @Json(name = "privacy")
    val privacy: PianoPrivacy? = null,

    @Json(name = "campaign_prefixes")
    val campaignPrefixes: List<String>? = null,

    @Json(name = "xto_mediums")
    val xtoMediums: Map<String, @RawValue Any>? = null,

    @Json(name = "xto_campaigns")
    val xtoCampaigns: Map<String, @RawValue Any>? = null
) : Parcelable
