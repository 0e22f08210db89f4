/*
 * Turns the billing client's setup callbacks into a single result for a suspended coroutine. The
 * first callback decides that result, and any later ones are ignored.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Connection to the store for [PurchaseManager]: resumes its continuation once, with success when
 * the billing client is set up, or with a billing error when setup fails or the service drops first.
 */
class ConnectBillingCallback(
    private val continuation: Continuation<UserResult<Unit>>,
    private val purchaseManager: PurchaseManager,
) : BillingClientStateListener {

    /**
     * Resuming a continuation twice throws IllegalStateException. Without this flag, a disconnect
     * after a successful setup would resume it a second time.
     */
    private val resumed = AtomicBoolean(false)

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            resumeOnce(UserResult.Success(Unit))
        } else {
            // Every response code other than OK gives the same subscription failure, with no cause
            // attached.
            resumeOnce(UserResult.Failure(BillingError.subscriptionFailed(purchaseManager.errorBuilder, null)))
        }
    }

    override fun onBillingServiceDisconnected() {
        resumeOnce(UserResult.Failure(BillingError.subscriptionFailed(purchaseManager.errorBuilder, null)))
    }

    private fun resumeOnce(result: UserResult<Unit>) {
        // compareAndSet lets only the first caller resume, even when callbacks arrive on different
        // threads.
        if (resumed.compareAndSet(false, true)) continuation.resume(result)
    }
}
