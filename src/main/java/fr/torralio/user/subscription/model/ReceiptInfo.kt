/*
 * Receipt payload holding optional user info and a subscription list, which defaults to empty when
 * the key is absent. It can look up the subscription that grants a given service.
 */
package fr.torralio.user.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiptInfo(
    @Json(name = "user") val userInfo: UserInfo? = null,
    @Json(name = "subscriptions") val subscriptions: List<SubscriptionInfo>? = emptyList()
) {

    /**
     * Returns an optional subscription matching the provided service.
     */
    fun findSubscription(premiumService: String): SubscriptionInfo? {
        return subscriptions?.firstOrNull { subscription ->
            val services = subscription.services.let {
                // An active subscription with no services listed counts as granting "premium"; an
                // inactive one with null or empty services matches nothing.
                if (it.isNullOrEmpty() && subscription.active) arrayListOf("premium") else it
            }
            services != null && services.contains(premiumService)
        }
    }

}
