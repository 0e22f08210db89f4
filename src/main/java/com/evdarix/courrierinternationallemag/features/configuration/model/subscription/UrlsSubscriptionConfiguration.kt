/*
 * Holds subscription-related URL strings read from configuration JSON, and can be passed between
 * Android components as a Parcelable.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so Moshi's generated adapter accepts JSON that leaves out any of
 * these keys.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UrlsSubscriptionConfiguration(
    @Json(name = "receipt_info")
    val receiptInfo: String? = null,
    @Json(name = "silent_receipt_info")
    val silentReceiptInfo: String? = null,
    @Json(name = "associate_receipt")
    val associateReceipt: String? = null,
    @Json(name = "silent_associate_receipt")
    val silentAssociateReceipt: String? = null
) : Parcelable
