package fr.torralio.cmp

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate
import unnamed.AnalyticsEvent

/**
 * Settings and hooks that the host app provides to the consent module.
 */
interface CmpModuleConfiguration {
    fun getActive(): Boolean
    fun getVersion(): Int
    fun getWebViewBaseUrl(): String
    fun getWebViewJSInterfaceName(): String
    fun getWebViewTemplates(): Map<String, WebviewTemplate>?
    fun getNightModeToClassName(): String
    fun getTextSizeClazz(): String
    fun getWebviewNightModeToClassName(): String
    fun getDelayWebViewsRendering(): Boolean
    /**
     * The timeouts are returned as Double values.
     */
    fun getDisplayTimeout(): Double
    fun getDenyDisplayTimeout(): Double
    /**
     * Null when no readiness timeout is set.
     */
    fun getWebviewReadyTimeout(): Double?
    fun getProtectedMediaIdAllowedDomains(): String?
    fun getIabSdkId(): Int?
    fun getIabSdkVersion(): Int?
    fun compileCmpContentUrl(cmpModuleScreen: CmpModuleScreen): String?
    fun handleWebResource(
        context: Context,
        url: Uri,
        webResourceResponse: WebResourceResponse?
    ): WebResourceResponse?

    fun trackEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource?)
    /**
     * Two overloads map either navigation info or a raw source name to an analytics source; null
     * means no match.
     */
    fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource?
    fun mapToSource(source: String?): AnalyticsSource?
}
