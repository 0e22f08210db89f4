/*
 * Contract for the store purchase flow; every call suspends and ends in a ResultState.
 */
package unnamed

import android.app.Activity
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Buys a subscription through the store and validates the receipt with the back end
 * ([PurchaseValidator]); the result says whether the user is now premium.
 */
interface SubscriptionService {
    /**
     * Only the product and offer codes are required; the plan, application id, tracking context
     * and analytics source may be null.
     */
    suspend fun purchase(
        activity: Activity,
        productCode: String,
        offerCode: String,
        planCode: String?,
        applicationId: Int?,
        trackingContext: Map<String, Any>?,
        source: AnalyticsSource?
    ): ResultState

    /** Finishes a purchase the store reported outside of [purchase]. */
    suspend fun completePurchase(): ResultState

    /** Restores the store purchase of the device: [completePurchase]. */
    suspend fun restore(): ResultState = completePurchase()
}
