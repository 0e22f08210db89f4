package unnamed

import fr.torralio.googleads.di.GoogleAdsModule

/**
 * Google ads component, written by hand like AppComponentImpl: holds the modules CriApplication
 * builds and hands out what they provide to the ad screens.
 */
class GoogleAdsComponentImpl private constructor(
    private val googleAdsModule: GoogleAdsModule,
) {
    fun context() = googleAdsModule.provideContext()
    fun googleAdsStatusManager() = googleAdsModule.providePrestitialService()
    fun googleAdsDispatcher() = googleAdsModule.provideErrorBuilderHelper()
    fun googleAdsActivityCallback() = googleAdsModule.provideActivityCallback()
    fun googleAdsConfiguration() = googleAdsModule.provideConfiguration()
    fun googleAdsService() = googleAdsModule.provideFetcherService()
    fun googleAdsInterstitialService() = googleAdsModule.provideInterstitialService()

    class Builder internal constructor() {
        private var googleAdsModule: GoogleAdsModule? = null

        fun googleAdsModule(googleAdsModule: GoogleAdsModule) = apply { this.googleAdsModule = googleAdsModule }

        fun build() = GoogleAdsComponentImpl(
            checkNotNull(googleAdsModule) { "GoogleAdsModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
