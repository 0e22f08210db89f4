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
    fun prestitialService() = googleAdsModule.providePrestitialService()
    fun errorBuilderHelper() = googleAdsModule.provideErrorBuilderHelper()
    fun activityCallback() = googleAdsModule.provideActivityCallback()
    fun configuration() = googleAdsModule.provideConfiguration()
    fun fetcherService() = googleAdsModule.provideFetcherService()
    fun interstitialService() = googleAdsModule.provideInterstitialService()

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
