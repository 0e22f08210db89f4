/*
 * After a short suspension, tells the owner's settings scheme service that an account was
 * associated, with the PostSubscription source, so run() must be called from a coroutine.
 */
package unnamed

import fr.torralio.settings.features.analytics.AssociateAccountSource

private class DelayedTrackingAction(private val owner: PostSubscriptionFragment) {
    suspend fun run() {
        // Waits 200 ms before notifying the service.
        Delays.delay(200L)
        owner.settingsSchemeService.onAssociateAccount(AssociateAccountSource.PostSubscription)
    }
}
