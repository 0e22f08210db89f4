/*
 * An abstract WebView that turns on JavaScript, DOM storage and autoplay, sends page navigations
 * to an external opener, and reports load state to a listener. Call initWebView to install the
 * JavaScript bridge and the Chrome client. The WebViewClient is replaced only when
 * urlOpenerInterface is set, so finish, error and interception hooks work only after that. Both
 * inner clients write through setStatus, which updates currentStatus and then notifies
 * statusListener. Fullscreen video goes from ChromeClient to fullscreenCallback.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

abstract class BaseWebView @JvmOverloads constructor(context: ContextWrapper, attributeSet: AttributeSet? = null, @AttrRes defStyle: Int = 0, @StyleRes defStyleRes: Int = 0) : WebView(context, attributeSet, defStyle, defStyleRes) {

    /**
     * urlParam and parametersParam are read only when initWebView builds RouteBridgeImpl, so set
     * them before that call.
     */
    var urlParam = "action"
    var parametersParam = "parameters"
    /**
     * This name is read when webInterface is assigned, so changing it later leaves an existing
     * registration under the old name.
     */
    var defaultInterfaceName = "LMDAndroid"
    private var fullscreenCallback: FullscreenCallback? = null
    /**
     * A non-null opener replaces webViewClient with a new OpenerWebViewClient each time it is set;
     * setting null keeps the client already installed.
     */
    var urlOpenerInterface: UrlOpener? = null
        set(value) {
            field = value
            if (value != null) {
                webViewClient = OpenerWebViewClient(value)
            }
        }
    var statusListener: StatusListener? = null
    var actionHandler: ActionHandler? = null
    /**
     * Consulted by OpenerWebViewClient for every request that has a URI.
     */
    var requestInterceptor: RequestInterceptor? = null
    private var chromeClient: ChromeClient? = null
    private var appsVars: AppVarsBridge? = null

    /** The client that shows the page's fullscreen (custom) view, once [initWebView] has run. */
    val fullscreen: ChromeClient?
        get() = chromeClient

    // The overridable vars interface is queried while the injector is built.
    open var appVariablesInjector: WebViewInjector = AppVarsInjector(context).also { appsVarsInterface }

    /**
     * Starts as Idle and changes only through setStatus: Progress values while loading, then
     * Loaded or Error.
     */
    var currentStatus: LoadStatus = LoadStatus.Idle
        private set

    /**
     * Setting the bridge also rebuilds appVariablesInjector as a new AppVarsInjector for this
     * view's context.
     */
    open var appsVarsInterface: AppVarsBridge?
        get() = appsVars
        set(value) {
            appsVars = value
            appVariablesInjector = AppVarsInjector(context).also { appsVarsInterface }
        }

    open var webviewVisibilityManager: WebViewVisibilityManager? = null

    var baseUrl: String = ""

    /**
     * The setter registers a non-null bridge with addJavascriptKavascriptInterface under
     * defaultInterfaceName; assigning null registers nothing.
     */
    open var webInterface: RouteBridge?
        get() = null
        @SuppressLint("AddJavascriptInterface")
        set(value) {
            value?.let {
                addJavascriptInterface(it, defaultInterfaceName)
            }
        }

    fun dispatchAction(url: String, parameters: HashMap<String, Any?>) {}

    fun setFullscreenCustomViewCallback(callback: FullscreenCallback) {
        fullscreenCallback = callback
    }

    open fun onLoadStarted(parameters: HashMap<String, Any>) {}

    open fun onLoadProgress(parameters: HashMap<String, Any>) {}

    open fun onLoadError(parameters: HashMap<String, Any>) {}

    open fun onLoadFinished(parameters: HashMap<String, Any>) {}

    open fun onLoadCancelled(parameters: HashMap<String, Any>) {}

    open fun onLoadUpdated(parameters: HashMap<String, Any>) {}

    @SuppressLint("SetJavaScriptEnabled")
    open fun initWebView(webId: String?) {
        webInterface = RouteBridgeImpl(this, urlParam, parametersParam)
        chromeClient = ChromeClient(webId)
        webChromeClient = chromeClient
        settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Hardware layer rendering keeps the page on the GPU path, including fullscreen video.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    sealed class LoadStatus {
        data object Idle : LoadStatus()
        data object Loaded : LoadStatus()
        data object Error : LoadStatus()
        /**
         * Holds WebView's progress value, which runs from 0 to 100. A new instance is made on each
         * tick, so listeners cannot compare instances by identity.
         */
        class Progress(val percent: Int) : LoadStatus()
    }

    interface FullscreenCallback {
        fun onCustomViewShown(view: View)
        fun onCustomViewHidden()
    }

    interface StatusListener {
        fun onStatusChanged(status: LoadStatus)
    }

    interface UrlOpener {
        fun openUrl(url: String)
    }

    interface ActionHandler {
        fun dispatchAction(url: String, parameters: HashMap<String, Any?>)
    }

    interface AppVarsBridge

    companion object

    /**
     * The field is set before the listener runs, so a listener that reads currentStatus sees the
     * new value.
     */
    private fun setStatus(status: LoadStatus) {
        currentStatus = status
        statusListener?.onStatusChanged(status)
    }

    /**
     * The tag is the pattern that permission request origins are matched against.
     */
    inner class ChromeClient(private val tag: String?) : WebChromeClient() {
        private var customView: View? = null
        private var customViewCallback: WebChromeClient.CustomViewCallback? = null

        /** The fullscreen view shown, if any. */
        var view: View?
            get() = customView
            set(value) { customView = value }

        val callback: WebChromeClient.CustomViewCallback?
            get() = customViewCallback

        override fun onPermissionRequest(request: PermissionRequest?) {
            val origin = request?.origin
            val resources = request?.resources
            // If anything is missing, WebChromeClient's default handling applies, and that
            // handling denies the request.
            if (origin == null || resources == null || tag == null) {
                return super.onPermissionRequest(request)
            }

            val validHost = UriRegexMatcher.matchesHost(origin, tag)
            Logger2.forest.debug("Webview onPermissionRequest allowed: $validHost")
            if (!validHost) {
                return super.onPermissionRequest(request)
            }

            // Only protected media ID resources are granted. For example, a request for video
            // capture plus protected media grants just the protected media entry. If no resource
            // matches, grant is called with an empty array.
            val toGrant = ArrayList<String>()
            for (r in resources) {
                if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == r) {
                    toGrant.add(r)
                }
            }

            val array = toGrant.toTypedArray<String>()
            Logger2.forest.debug("Webview onPermissionRequest grant for ${array.contentToString()}")
            // The request cannot be null here, because its origin was read as non-null.
            request!!.grant(array)
        }

        @SuppressLint("InlinedApi")
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            // If a custom view is already shown, this call hides it and does not show the new
            // view.
            when {
                customView != null -> {
                    onHideCustomView()
                }
                else -> {
                    customView = view
                    customViewCallback = callback
                    fullscreenCallback?.onCustomViewShown(view)
                }
            }
        }

        @SuppressLint("InlinedApi")
        override fun onHideCustomView() {
            // WebView's own callback is told first, so the page leaves fullscreen before the app's
            // fullscreenCallback is notified.
            customView = null
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            fullscreenCallback?.onCustomViewHidden()
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            setStatus(LoadStatus.Progress(newProgress))
        }

        /**
         * Any exception from the default poster is caught, and no poster is shown.
         */
        override fun getDefaultVideoPoster(): Bitmap? = try {
            super.getDefaultVideoPoster()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each navigation that has a URL is passed to urlOpener and returns true, so the WebView does
     * not load that URL itself.
     */
    inner class OpenerWebViewClient(private val urlOpener: UrlOpener) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            urlOpener.openUrl(url)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return when (url) {
                // A request with no URL keeps the default decision.
                null -> super.shouldOverrideUrlLoading(view, request)
                else -> {
                    urlOpener.openUrl(url)
                    true
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Loaded is set even after a main-frame error, so Error can be followed by Loaded for
            // the same page.
            setStatus(LoadStatus.Loaded)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Failures in subresources such as images or scripts leave the status unchanged.
            if (request?.isForMainFrame == true) setStatus(LoadStatus.Error)
        }

        @Suppress("DEPRECATION")
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val orig = super.shouldInterceptRequest(view, url)
            // A null URL returns the default response and skips the interceptor.
            val uri = url?.let { Uri.parse(it) } ?: return orig
            return requestInterceptor?.interceptRequest(uri, orig) ?: orig
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val orig = super.shouldInterceptRequest(view, request)
            val uri = request?.url ?: return orig
            // The interceptor receives the default response and may replace it. If it returns
            // null, or none is set, the default stands.
            return requestInterceptor?.interceptRequest(uri, orig) ?: orig
        }
    }

    /**
     * Implementations may return their own response for a URI, or pass back the given default,
     * which may be null.
     */
    interface RequestInterceptor {
        fun interceptRequest(uri: Uri, response: WebResourceResponse?): WebResourceResponse?
    }
}
