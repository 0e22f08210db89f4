package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import unnamed.Analytics
import unnamed.DialogData
import unnamed.ErrorAnalyticsEvent
import unnamed.ErrorBuilder
import unnamed.KeyBuilder
import unnamed.Logger2
import unnamed.NetworkUtils

class ErrorBuilderImpl(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val analytics: Analytics
) : ErrorBuilder {
    /**
     * Returns true exactly when no network is reported available.
     */
    override fun isEnabled(): Boolean = !NetworkUtils.isNetworkAvailable(context)

    override fun attach(lmdError: DialogData) {
        // The opt-out flag must be the Boolean true; absent or any other value still tracks and
        // logs.
        if (lmdError.extras["lmd_error_opt_out_of_analytics_tracking"] as? Boolean == true) return

        // The event is sent before logging, and both use the same error.
        val errorAnalyticsEvent = ErrorAnalyticsEvent(lmdError)
        analytics.trackEvent(errorAnalyticsEvent, null)

        with(lmdError) {
            // Logs the code and message joined by a single space.
            Logger2.error(KeyBuilder.join(code, " ", message))
        }
    }

    /**
     * Read from configuration on each access; when clientSupport or its emailAddress is null, the
     * fixed address is returned.
     */
    override val tag: String
        get() = confManager.getConf().clientSupport?.emailAddress
            ?: "support@publisher.example"
}
