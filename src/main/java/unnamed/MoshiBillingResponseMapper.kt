/*
 * Parses a receipt answer through a Moshi adapter.
 */
package unnamed

import com.squareup.moshi.Moshi
import fr.torralio.user.subscription.model.ResponseReceiptInfo

/**
 * [BillingResponseMapper] on Moshi: parses the receipt answer with the app's generated adapter.
 */
class MoshiBillingResponseMapper(private val moshi: Moshi) : BillingResponseMapper {
    /**
     * The adapter is looked up again on each call, and malformed JSON throws from fromJson instead
     * of giving null.
     */
    override fun map(json: String): ResponseReceiptInfo? =
        moshi.adapter(ResponseReceiptInfo::class.java).fromJson(json)
}
