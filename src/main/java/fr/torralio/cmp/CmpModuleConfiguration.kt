/*
 * Contract from which the consent module reads its settings, web view setup and analytics hooks.
 * It supplies activation and version values, the web view base URL, the JS interface name,
 * templates and CSS class names, timeouts, and optional IAB SDK identifiers. It also declares
 * callbacks that build a content URL per CmpModuleScreen, intercept web resources, track events,
 * and map navigation info or raw strings to an AnalyticsSource.
 */
package fr.torralio.cmp

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate
import unnamed.AnalyticsEvent

interface CmpModuleConfiguration {
    val active: Boolean
    val version: Int
    val webViewBaseUrl: String
    val webViewJSInterfaceName: String
    val webViewTemplates: Map<String, WebviewTemplate>?
    val nightModeToClassName: String
    val textSizeClazz: String
    val webviewNightModeToClassName: String
    val delayWebViewsRendering: Boolean
    val displayTimeout: Double
    val denyDisplayTimeout: Double
    val webviewReadyTimeout: Double?
    val protectedMediaIdAllowedDomains: String?
    val iabSdkId: Int?
    val iabSdkVersion: Int?
    fun compileCmpContentUrl(cmpModuleScreen: CmpModuleScreen): String?
    fun handleWebResource(
        context: Context,
        url: Uri,
        webResourceResponse: WebResourceResponse?
    ): WebResourceResponse?

    fun trackEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource?)
    fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource?
    fun mapToSource(source: String?): AnalyticsSource?
}
