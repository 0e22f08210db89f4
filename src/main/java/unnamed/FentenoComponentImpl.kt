/*
 * Hand-wired component that forwards each accessor to the matching provide method of one
 * FentenoModule. Each call yields whatever that method returns, since nothing is cached here. It
 * is made only through builder(), which must be given the module before build().
 */
package unnamed

import fr.torralio.fenteno.di.FentenoModule

/**
 * Fenteno paywall component, written by hand like AppComponentImpl: holds the modules
 * CriApplication builds and hands out what they provide to the paywall screens.
 */
class FentenoComponentImpl private constructor(
    private val fentenoModule: FentenoModule,
) {
    fun analyticsTracker() = fentenoModule.provideAnalyticsTracker()
    fun fentenoService() = fentenoModule.provideFentenoService()
    fun subscriptionService() = fentenoModule.provideSubscriptionService()
    fun errorBuilderHelper() = fentenoModule.provideErrorBuilderHelper()
    fun appLaunchInfoHelper() = fentenoModule.provideAppLaunchInfoHelper()
    fun appVisibilityHelper() = fentenoModule.provideAppVisibilityHelper()
    fun fentenoConfiguration() = fentenoModule.provideFentenoConfiguration()
    fun fentenoSchemeService() = fentenoModule.provideFentenoSchemeService()

    /**
     * The internal constructor keeps callers outside this module to builder().
     */
    class Builder internal constructor() {
        private var fentenoModule: FentenoModule? = null

        fun fentenoModule(fentenoModule: FentenoModule) = apply { this.fentenoModule = fentenoModule }

        // Throws IllegalStateException with this message if fentenoModule was never called.
        fun build() = FentenoComponentImpl(
            checkNotNull(fentenoModule) { "FentenoModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
