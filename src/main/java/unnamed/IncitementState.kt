package unnamed

import fr.torralio.foundation.features_configuration.AuthenticationIncitement
import fr.torralio.foundation.features_configuration.RedirectIncitement
import fr.torralio.foundation.features_configuration.SubscriptionIncitement

/**
 * One variant per incitement kind; only the subscription variant also carries the login state.
 */
sealed class IncitementState {
    data class AuthenticationIncitementState(val configuration: AuthenticationIncitementConfiguration) :
        IncitementState()

    data class RedirectIncitementState(val configuration: PlaceholderActions) :
        IncitementState()

    data class SubscriptionIncitementState(val configuration: NewsletterSubscriptionWallTexts, val isLoggedIn: Boolean) :
        IncitementState()

    // The incitements as the bottom sheet shows them: the configuration of the name the page asked
    // for (null where the app has none), and for the subscription whether subscribing is offered.
    data class Authentication(val configuration: AuthenticationIncitement) : IncitementState()

    data class Subscription(val configuration: SubscriptionIncitement?, val isSubscriptionAvailable: Boolean) :
        IncitementState()

    data class Redirect(val configuration: RedirectIncitement?) : IncitementState()
}
