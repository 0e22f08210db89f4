/*
 * Supplies the French texts, analytics source and display event for a modal asking users to log in
 * or sign up before adding an article to favorites.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.LoginToFavoriteModalSource
import fr.torralio.foundation.analytics.source.AnalyticsSource

class LoginToFavoriteModal : LoginToFavoriteModalContract {
    override val source: AnalyticsSource
        get() = LoginToFavoriteModalSource

    /**
     * Wraps the given map in a display event.
     */
    override fun createEvent(map: Map<String, Any?>): AnalyticsEvent {
        return FavoritesAuthWallDisplayInfo(map)
    }

    override val title: String
        get() = "Ajouter à vos favoris"
    override val subtitle: String
        get() = "Pour ajouter l’article à vos favoris, identifiez-vous."
    override val loginButtonText: String
        get() = "Se connecter"
    override val signUpButtonText: String
        get() = "S’inscrire gratuitement"
}
