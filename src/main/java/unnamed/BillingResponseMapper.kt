/*
 * Takes the raw JSON text; callers must handle the null result.
 */
package unnamed

import fr.torralio.user.subscription.model.ResponseReceiptInfo

/**
 * Reads the back end's answer to a receipt (billing) call; null when the body is not a receipt answer.
 */
interface BillingResponseMapper {
    fun map(json: String): ResponseReceiptInfo?
}
