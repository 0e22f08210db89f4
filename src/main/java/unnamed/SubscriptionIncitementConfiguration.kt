/*
 * Name-based lookup contract; an implementation may answer null for any name, and callers must
 * then fall back.
 */
package unnamed

import fr.torralio.foundation.features_configuration.SubscriptionIncitement

/**
 * The app's subscription incitements (the texts and link of the wall offering a subscription),
 * each under the name the editorial pages ask for; null where the app has none of that name.
 */
interface SubscriptionIncitementConfiguration {
    fun getConfiguration(name: String): SubscriptionIncitement?
}
