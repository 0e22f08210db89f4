/*
 * Fixed French texts for a newsletter subscription wall, paired with SubscriptionWallSource for
 * analytics; every value is a hard-coded constant set at construction.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.SubscriptionWallSource

class NewsletterSubscriptionWallTexts {

    val title: String = "S’abonner"
    val message: String = "Cette fonctionnalité est disponible avec un abonnement."
    val buttonText: String = "S’abonner"
    val loginHint: String = "Déjà abonné? Connectez-vous"
    val loginLinkText: String = "Connectez-vous"
    val source: SubscriptionWallSource = SubscriptionWallSource
}
