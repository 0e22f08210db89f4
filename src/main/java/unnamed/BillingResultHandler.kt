/*
 * Turns a billing response code into the result of a suspended purchase request: success resumes
 * with the preset fallback value, and each known failure code maps to a specific billing error.
 * Each error is built through the session's error builder and wrapped by session.toFailure. A
 * Kotlin continuation may be resumed only once, so onBillingResult should run once per suspended
 * request.
 */
package unnamed

import com.android.billingclient.api.BillingResult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Handles the BillingResult received from the Billing library.
 */
class BillingResultHandler(
    val continuation: Continuation<UserResult<PurchasesUpdated>>,
    val session: PurchaseManager,
    val fallbackResult: PurchasesUpdated,
    val errorMapper: BaseError?
) {
    fun onBillingResult(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // Only the success branch clears requestInProgress; failure branches leave the session
            // flag unchanged.
            0 -> { //SUCCESS
                // Used to reset flag
                session.requestInProgress = false
                continuation.resume(UserResult.Success(fallbackResult))
            }
            1 -> { //USER_CANCELLED
                continuation.resume(
                    session.toFailure(
                        BillingError.subscriptionCancelled(session.errorBuilder, errorMapper)
                    )
                )
            }
            // Codes 2 and 3 both produce the same unsupported-API error.
            2, 3 -> { //SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE
                continuation.resume(
                    session.toFailure(
                        BillingError.unsupportedApiVersion(session.errorBuilder, errorMapper)
                    )
                )
            }
            4 -> { //ITEM_UNAVAILABLE
                continuation.resume(
                    session.toFailure(
                        BillingError.productUnavailable(session.errorBuilder, errorMapper)
                    )
                )
            }
            else -> {
                // An unrecognised code, such as 7 or a negative value, first builds a generic
                // unknown error from errorMapper, then passes it as the cause of a subscription
                // failure.
                val zy = TrackedError.createUnknownError(session.errorBuilder, errorMapper)
                continuation.resume(
                    session.toFailure(
                        BillingError.subscriptionFailed(session.errorBuilder, zy)
                    )
                )
            }
        }
    }
}
