/*
 * The three toolbar values are computed on each read from the two constructor properties, so a
 * copy() with another user or configuration changes them all.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.subscription.SubscriptionButtonConfiguration

/**
 * What a tab's toolbar shows for the current configuration and reader: the configured subscribe
 * button (hidden for a reader who already has the premium service) and whether the reader is
 * logged in.
 */
data class ConfigUserState(
    val configuration: Configuration?,
    val user: User,
) {
    /**
     * Null when there is no configuration, no subscription section or no button.
     */
    val subscriptionButton: SubscriptionButtonConfiguration?
        get() = configuration?.subscription?.button

    val hideSubscriptionButton: Boolean
        get() = user.hasPremiumService

    val userLogged: Boolean
        get() = user.isRegistered
}
