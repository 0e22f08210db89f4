/*
 * Suspends for a 200L delay, then has the tracker's view model associate the account, tagging
 * post-subscription as the source.
 */
package unnamed

import fr.torralio.settings.features.analytics.AssociateAccountSource

class DelayedAccountSourceTracking(val tracker: PostSubscriptionFragment) {
    suspend fun track() {
        Delays.delay(200L)
        tracker.viewModel.associateAccount(AssociateAccountSource.PostSubscription)
    }
}
