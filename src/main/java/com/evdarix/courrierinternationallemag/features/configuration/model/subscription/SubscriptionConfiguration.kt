package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param urls See [UrlsSubscriptionConfiguration].
 * @param receiptCheck See [ReceiptCheckConfiguration].
 * @param productsIds Contains all the subscription ids.
 * @param offerChangeProductCodes Represents all the products codes that would allow subscription modification.
 * @param backwardCompatibleTags Contains all the backward-compatible tags.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class SubscriptionConfiguration(
    @Json(name = "urls") val urls: UrlsSubscriptionConfiguration? = null,

    @Json(name = "receipt_check") val receiptCheck: ReceiptCheckConfiguration? = null,

    @Json(name = "products_ids") val productsIds: @RawValue MutableCollection<String>? = null,

    @Json(name = "offer_change_product_codes") val offerChangeProductCodes: @RawValue MutableCollection<String>? = null,

    @Json(name = "backward_compatible_tags") val backwardCompatibleTags: BackwardCompatibleTags? = null,

    @Json(name = "deeplinks") val deeplinks: DeeplinksConfiguration? = null,

    @Json(name = "button") val button: SubscriptionButtonConfiguration? = null,
) : Parcelable
