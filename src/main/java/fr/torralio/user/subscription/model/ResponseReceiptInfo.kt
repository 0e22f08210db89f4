/*
 * Holds receipt info that the server may send under either of two keys, along with an optional
 * authorization.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.user.authentication.models.Authorization

/**
 * Receipt info read from either of two keys, with an optional authorization.
 */
@JsonClass(generateAdapter = true)
data class ResponseReceiptInfo(
    @Json(name = "receipt_info")
    val receiptInfoDefault: ReceiptInfo? = null,
    @Json(name = "receipt_infos")
    val receiptInfoFallback: ReceiptInfo? = null,
    @Json(name = "authorization")
    val authorization: Authorization? = null
) {

    /**
     * receipt_info wins whenever it is non-null; otherwise receipt_infos is used, and the result
     * is null when both are absent.
     */
    val selectedReceiptInfo: ReceiptInfo? =
        if (receiptInfoDefault == null) receiptInfoFallback else receiptInfoDefault
}
