/*
 * Stateless binding of SourceFactory: the name is ignored, and every call answers null.
 */
package unnamed

import fr.torralio.foundation.features_configuration.RedirectIncitement
import javax.inject.Inject

/**
 * The app's redirect incitements ([SourceFactory]): the app brings none of its own, so every name
 * gets none and the editorial module shows its own.
 */
class SourceFactoryImpl @Inject constructor() : SourceFactory {
    override fun getConfiguration(name: String): RedirectIncitement? = null
}
