/*
 * Starts the Google Mobile Ads SDK once, and only when the configuration is active. It mutes ad
 * audio after starting. Any failure is logged and reported rather than thrown.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds
import javax.inject.Inject

class GoogleAdsInitializer @Inject constructor(
    val context: Context,
    val googleAdsConfiguration: GoogleAdsConfiguration,
    val errorBuilder: ErrorBuilder,
) {
    var initialized = false

    init {
        // Running initialize from init means that constructing or injecting this class already
        // starts the SDK.
        initialize()
    }

    fun initialize() {
        // Returns early when already initialized or when the configuration is inactive, so further
        // calls then do nothing.
        if (initialized) {
            return
        }
        if (!googleAdsConfiguration.isActive) {
            return
        }
        // Exceptions from initialize or setAppMuted are caught here, so construction never fails
        // because of the ads SDK.
        try {
            Logger.info("Initializing Google Ads")
            MobileAds.initialize(context, MobileAdsInitListener(this))
            MobileAds.setAppMuted(true)
        } catch (error: Exception) {
            Logger.error(error, "Can't initialize Google Ads")
            val underlyingError = AppError.create(
                errorBuilder = errorBuilder,
                e = error,
            )
            DomainError(
                errorBuilder = errorBuilder,
                id = 13, userInfo = hashMapOf<String, Any?>(
                    "lmd_error_underlying_error_key" to underlyingError
                ),
            )
            ErrorReporter.report(error)
        }
    }
}
