/*
 * Wraps a single setup call so the application decides when it runs; all the work is the
 * navigator's setup, given the application.
 */
package unnamed

import com.evdarix.courrierinternationallemag.application.CriApplication

/**
 * Starts the third-party push SDK (channels, Batch and its messaging callbacks). CriApplication
 * calls it once the consent service is ready, so the SDK starts with the consent state known.
 */
class ThirdPartyInitializer(
    private val application: CriApplication,
    private val messagingHelper: MainActivityNavigator,
) {
    fun initialize() {
        messagingHelper.setup(application)
    }
}
