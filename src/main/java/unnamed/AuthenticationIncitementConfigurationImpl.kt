/*
 * resolve ignores its key and builds a fresh AuthenticationIncitement on each call. No two callers
 * share an instance, and every key gets the same default result.
 */
package unnamed

import fr.torralio.foundation.features_configuration.AuthenticationIncitement
import javax.inject.Inject

/**
 * The app's [AuthenticationIncitementConfiguration]: the app brings no texts of its own, so every
 * key resolves to an incitement without texts, which the editorial module fills with its own.
 */
class AuthenticationIncitementConfigurationImpl @Inject constructor() : AuthenticationIncitementConfiguration {
    override fun resolve(key: String): AuthenticationIncitement = AuthenticationIncitement()
}
