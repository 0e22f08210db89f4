/*
 * Registers a WebView with the Mobile Ads SDK only when the ads configuration is active. Any
 * exception is converted into an app error and wrapped in a domain error with code 14.
 */
package unnamed

import android.webkit.WebView

import com.google.android.gms.ads.MobileAds

import javax.inject.Inject
import unnamed.AppError as ExceptionError

class GoogleAdsWebViewRegistrar @Inject constructor(
    val googleAdsConfiguration: GoogleAdsConfiguration,
    val errorBuilder: Consentable
) : WebViewConfigurator {
    override fun configure(webView: WebView) {
        if (!googleAdsConfiguration.isActive) return

        try {
            MobileAds.registerWebView(webView)
        } catch (e: Exception) {
            // The caught exception becomes the underlying error stored under the domain error's
            // key.
            val error = ExceptionError.create(errorBuilder, e)
            DomainError(
                errorBuilder,
                14,
                hashMapOf(
                    "lmd_error_underlying_error_key" to error
                )
            )
        }
    }
}
