// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (play-services-ads-api is not served).
package com.google.android.gms.ads

import android.content.Context
import android.webkit.WebView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Entry point of the ads SDK. The stand-in fetches no ad: it only reports itself initialized. */
object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        // Calls back at once with no adapters, unlike the SDK's later callback.
        listener?.onInitializationComplete(InitializationStatus(emptyMap()))
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {}

    @JvmStatic
    fun registerWebView(webView: WebView) {}
}
