/*
 * Pairs a required receipt_info object with an optional authorization, both read and written by
 * its Moshi adapter.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.user.authentication.models.Authorization

@JsonClass(generateAdapter = true)
class ReceiptData(
    @Json(name = "receipt_info") val receiptInfo: ReceiptInfo,
    @Json(name = "authorization") val authorization: Authorization?
)
