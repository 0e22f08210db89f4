/*
 * Implements ErrorBuilder by sending each error to analytics and then to the log. It also reports
 * offline state and a support address read from configuration.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import unnamed.Analytics
import unnamed.BaseError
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
     * True only while NetworkUtils reports no connection.
     */
    override fun isEnabled(): Boolean = !NetworkUtils.isConnected(context)

    override fun attach(lmdError: BaseError) {
        // Errors carrying true under this key are dropped before analytics or logging. A missing
        // key or a non-Boolean value counts as not opted out.
        if (lmdError.userInfo["lmd_error_opt_out_of_analytics_tracking"] as? Boolean == true) return

        val errorAnalyticsEvent = ErrorAnalyticsEvent(lmdError)
        analytics.trackEvent(errorAnalyticsEvent, null)

        with(lmdError) {
            Logger2.error(KeyBuilder.join(code, " ", getDisplayMessage()))
        }
    }

    /**
     * Uses the configured client-support email, falling back to the fixed address when
     * clientSupport or its emailAddress is null.
     */
    override fun getTag(): String
        = confManager.getConf().clientSupport?.emailAddress
            ?: "support@publisher.example"
}
