/*
 * Suspends for 200 ms, then opens the subscription screen with the Settings source.
 */
package unnamed

import fr.torralio.settings.features.analytics.SubscriptionSource
import kotlinx.coroutines.delay

suspend fun Presenter.runSubscriptionDelay() {
    delay(200L)
    subscriptionHandler().openSubscription(SubscriptionSource.Settings)
}
