/*
 * A completion callback for the ads SDK that logs and then sets the initializer's flag.
 */
package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Marks the [GoogleAdsInitializer] initialized once the ads SDK reports it is ready.
 */
class MobileAdsInitListener(private val initializer: GoogleAdsInitializer) : OnInitializationCompleteListener {
    /**
     * The status passed in is never read, so the flag is set whatever the SDK reports inside it.
     */
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Logger.info("Google Ads initialized")
        initializer.initialized = true
    }
}
