// Stand-in for the publisher's receipt API (Play Store purchases checked and tied to an account): the purchases of data/account/receipts.json, their ties to accounts kept in memory.
package standin.backend

import java.io.File
import java.time.Instant

/** A store purchase the back end knows (as the Play Store would confirm it), and the account it is tied to. */
internal class StoredReceipt(
    val purchaseToken: String,
    val productId: String,
    val productCode: String?,
    val selectionCode: String?,
    var expires: Instant,
    var userMail: String?,
) {
    val active: Boolean get() = expires.isAfter(Instant.now())
}

/**
 * The receipts of `receipts.json` in [dir]. `receipt-info` describes a purchase (its subscription, active until it
 * expires, and the account it is tied to); `associate-receipt` ties it to the session's account, which is then
 * premium while the purchase is active.
 */
class Receipts internal constructor(dir: File) {
    private val receipts: List<StoredReceipt> = readSeed(dir, "receipts.json").map { json ->
        StoredReceipt(
            json["purchase_token"] as String, json["product_id"] as String, json["product_code"] as? String,
            json["selection_code"] as? String, Instant.parse(json["expires"] as String), json["user"] as? String,
        )
    }

    /** The active purchase tied to the account [mail], if any. */
    @Synchronized
    internal fun activeFor(mail: String): StoredReceipt? =
        receipts.firstOrNull { it.active && it.userMail.equals(mail, ignoreCase = true) }

    /** Ends the purchase [token] now, as the store does when a subscription lapses (for the tests). */
    @Synchronized
    fun expire(token: String) {
        receipts.first { it.purchaseToken == token }.expires = Instant.now()
    }

    internal fun endpoints(accounts: UserAccounts): Map<String, JsonEndpoint> = mapOf(
        "POST /subscription/receipt-info" to ::info,
        "POST /subscription/associate-receipt" to { call -> associate(call, accounts.sessionUser(call)) },
    )

    @Synchronized
    private fun info(call: JsonCall): JsonReply {
        val receipt = find(call)
        return JsonReply(200, mapOf("receipt_info" to mapOf(
            "user" to receipt.userMail?.let { mapOf("email" to it) },
            "subscriptions" to listOf(mapOf(
                "product_id" to receipt.productId, "product_code" to receipt.productCode,
                "selection_code" to receipt.selectionCode, "active" to receipt.active,
                "services" to if (receipt.active) listOf(UserAccounts.PREMIUM_SERVICE) else emptyList(),
            )),
        )))
    }

    @Synchronized
    private fun associate(call: JsonCall, user: StoredUser): JsonReply {
        val receipt = find(call)
        val owner = receipt.userMail
        if (owner != null && !owner.equals(user.mail, ignoreCase = true)) {
            throw CallError(409, RECEIPT_TAKEN, "this purchase is tied to another account")
        }
        receipt.userMail = user.mail
        return JsonReply(200, emptyMap<String, Any?>())
    }

    /** The purchase named by the call's purchase token and product id, or a 404 error. */
    private fun find(call: JsonCall): StoredReceipt {
        val token = call.required("purchase_token")
        val product = call.required("product_id")
        return receipts.firstOrNull { it.purchaseToken == token && it.productId == product }
            ?: throw CallError(404, UNKNOWN_PURCHASE, "unknown purchase")
    }

    companion object {
        // The back end's error codes (`internal_code`): the app's LocalizedError knows RECEIPT_TAKEN.
        internal const val RECEIPT_TAKEN = 10132
        internal const val UNKNOWN_PURCHASE = 10131
    }
}
