/*
 * Supplies the fixed French texts, the source and the display event for an authentication wall,
 * implementing AuthenticationWallConfiguration so the wall screen can read them from one object.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.AuthenticationWallSource

class AuthenticationWallContent : AuthenticationWallConfiguration {

    override val title: String = "Se connecter"
    override val subtitle: String =
        "Pour acc\u00e9der \u00e0 cette fonctionnalit\u00e9,\nvous devez \u00eatre connect\u00e9."

    override val authPrimaryActionText: String = "S\u2019inscrire gratuitement"
    override val authSecondaryActionText: String = "Se connecter"

    override val authenticationWallSource = AuthenticationWallSource.instance

    override fun createEvent(metadata: Map<String, Any>?): AnalyticsEvent? {
        // Builds a new display event on each call and passes the metadata through as given, null
        // included.
        return AuthenticationWallDisplayEvent(metadata)
    }
}
