package unnamed

import fr.torralio.settings.features.analytics.SubscriptionSource

/**
 * Waits 200 ms before opening the subscription screen, with Settings as the source.
 */
suspend fun Presenter.runSubscriptionDelay() {
    delay(200L)
    subscriptionHandler().openSubscription(SubscriptionSource.Settings)
}
