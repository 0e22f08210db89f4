// Stand-in for io.fenteno.storage.userSubscriptions.PLYUserSubscriptions of the Fenteno SDK (not served by any registry).
package io.fenteno.storage.userSubscriptions

import io.fenteno.models.PLYSubscriptionData
import kotlinx.serialization.Serializable

/** The user's active and expired subscriptions as stored on disk. */
@Serializable
class PLYUserSubscriptions(
    val activeSubscriptions: MutableList<PLYSubscriptionData> = mutableListOf(),
    val expiredSubscriptions: MutableList<PLYSubscriptionData> = mutableListOf(),
) {
    /** Fetches the plans and products of the stored subscriptions: the stand-in has no store catalogue. */
    fun fetchPlansAndProducts() {}
}
