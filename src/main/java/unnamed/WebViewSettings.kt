/*
 * Declares, with no implementation, the values and callbacks that web view code reads: sizes,
 * timeouts, templates, cookies, request interception, analytics source mapping, state flags,
 * loader styling and location.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import androidx.compose.runtime.Composable
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate
import fr.torralio.uikit.utils.ViewTheme
import fr.torralio.uikit.view.LoaderView
import java.util.Date

interface WebViewSettings {
    fun getScale(): Float
    /**
     * Width and height are nullable, so an implementation may leave either one unset.
     */
    fun getWidth(): Double?
    fun getHeight(): Double?
    fun getLastUpdate(): Date?
    val webViewJSInterfaceName: String
    fun getTimeoutSeconds(): Double?
    fun getscrollOffset(): Double?
    fun resolveTemplate(templateUrlId: String): String?
    fun setRetryCount(mode: Int)

    fun getParamValue(provider: String): Double?
    fun getDoubleValue(provider: String): Double?

    @Composable
    fun renderContent(content: @Composable () -> Unit)

    fun getCookies(): String

    /**
     * Both the response passed in and the returned one may be null.
     */
    fun interceptRequest(context: Context, url: Uri, response: WebResourceResponse?): WebResourceResponse?

    fun removeConfigurationObserver(confObserver: ConfObserver)

    /**
     * The observer is told of each configuration change.
     */
    fun addConfigurationObserver(confObserver: ConfObserver)

    /**
     * There are two overloads, one for a nullable source string and one for a NavigationInfo;
     * either may return no AnalyticsSource.
     */
    fun mapToSource(source: String?): AnalyticsSource?
    fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource?
    fun isEnabled(): Boolean
    fun isLoading(): Boolean
    fun isOffline(): Boolean
    val loaderStyle: LoaderView.LoaderType
    val delayWebViewsRendering: Boolean
    val webViewBaseUrl: String?
    val webViewTemplates: Map<String, WebviewTemplate>?
    fun createLoader(containerStyle: DeviceInfo.ContainerStyle, isTablet: Boolean, viewTheme: ViewTheme): SizedTextStyles
    val userAgent: String
    /**
     * Latitude is a property while longitude is a function, so implementations provide them in
     * different forms.
     */
    val latitude: Double
    fun getLongitude(): Double
}
