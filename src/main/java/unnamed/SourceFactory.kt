/*
 * Name-based lookup contract; every caller must handle a null answer.
 */
package unnamed

import fr.torralio.foundation.features_configuration.RedirectIncitement

/**
 * The app's redirect incitements (the texts and link of the wall sending the reader elsewhere),
 * each under the name the editorial pages ask for; null where the app has none of that name.
 */
interface SourceFactory {
    fun getConfiguration(name: String): RedirectIncitement?
}
