/*
 * Registers a PurchasesCallback that resumes the suspended call with one purchase result. A
 * failure's error is returned in a new Failure, and a success returns its value, which may be
 * null.
 */
package unnamed

import com.android.billingclient.api.Purchase
import kotlin.coroutines.suspendCoroutine
import unnamed.UserResult as Result2

internal class BillingPurchaseFetcher constructor(
    private val billingService: AdManager,
    val errorBuilder: Consentable,
) : SuspendAction {

    override suspend fun run(): Result2<Purchase?> {
        val result = suspendCoroutine<Result2<Purchase?>> { continuation ->
            billingService.setListener(
                PurchasesCallback(this, continuation),
            )
        }
        if (result is Result2.Failure) {
            return Result2.Failure(result.error)
        }
        return Result2.Success((result as? Result2.Success)?.value)
    }
}
