/*
 * Resolves a string key to the AuthenticationIncitement configured for it.
 */
package unnamed

import fr.torralio.foundation.features_configuration.AuthenticationIncitement

interface AuthenticationIncitementConfiguration {

    fun resolve(key: String): AuthenticationIncitement
}
