package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate
import fr.torralio.uikit.utils.ViewTheme
import fr.torralio.uikit.view.LoaderView
import java.util.Date

/**
 * Settings and callbacks a web view screen reads to build, size and render its pages.
 */
interface WebViewSettings {
    val scale: Float
    val width: Double?
    val height: Double?
    val lastUpdate: Date?
    val webViewJSInterfaceName: String
    val maxWidth: Double?

    fun resolveTemplate(templateName: String): String?

    fun setRetryCount(value: Int)

    /**
     * Returns null when the key has no numeric value.
     */
    fun getParamValue(key: String): Double?

    fun getDoubleValue(key: String): Double?

    @Composable
    fun renderContent(initialContent: ComposableLambda)

    val cookies: String

    /**
     * Returning null leaves the request to the WebView's default loading.
     */
    fun interceptRequest(context: Context, uri: Uri, response: WebResourceResponse?): WebResourceResponse?

    fun setOnError(onError: (WebViewStatus, WebViewStatus) -> Unit)

    /**
     * The callback receives two WebViewStatus values.
     */
    fun setOnPageFinished(onPageFinished: (WebViewStatus, WebViewStatus) -> Unit)

    /**
     * A null URL is accepted; the result may be null when no source matches.
     */
    fun mapToSource(url: String?): AnalyticsSource?

    fun mapToSource(info: NavigationInfo): AnalyticsSource?

    val isEnabled: Boolean

    val loaderStyle: LoaderView.Config.Style

    val isCacheEnabled: Boolean

    val maxHeight: Double?

    val delayWebViewsRendering: Boolean

    val webViewBaseUrl: String?

    val webViewTemplates: Map<String, WebviewTemplate>?

    fun createPageConfig(page: WebContent.Page, isPreview: Boolean, theme: ViewTheme): PageRenderConfig

    val isZoomEnabled: Boolean

    val userAgent: String

    /**
     * Lower bound of zoom scaling; used with maxScale when zoom is enabled.
     */
    val minScale: Double

    val maxScale: Double
}
