// Stand-in for io.fenteno.managers.PLYSessionManager of the Fenteno SDK (not served by any registry).
package io.fenteno.managers

import io.fenteno.models.PLYSubscriptionData

/** Counts app sessions and keeps the subscriptions seen in this session. */
object PLYSessionManager {
    var numberOfAppSessions: Int = 0
        private set
    private var activeSubscriptions: List<PLYSubscriptionData> = emptyList()
    private var expiredSubscriptions: List<PLYSubscriptionData> = emptyList()

    @JvmName("sessionCount") fun getNumberOfAppSessions(): Int = numberOfAppSessions

    fun updateActiveSubscriptionsStorage(subscriptions: List<PLYSubscriptionData>) {
        activeSubscriptions = subscriptions.toList()
    }

    fun updateExpiredSubscriptionsStorage(subscriptions: List<PLYSubscriptionData>) {
        expiredSubscriptions = subscriptions.toList()
    }
}
