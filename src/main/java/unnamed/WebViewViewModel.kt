/*
 * Supplies a WebView to a fragment-backed screen and links it to visibility tracking.
 * obtainWebView looks up a holder by id in webviewService, makes a WebView through the subclass
 * when none is stored, and builds a WebviewVisibilityManager for it. The two callbacks record
 * fragment and app visibility and then call the onVisibilityChanged hook. onCleared removes the
 * manager's listeners, and analytics events go through trackAnalyticsEvent.
 */
package unnamed

import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.visibility.WebviewVisibilityManager
import java.lang.ref.WeakReference
import unnamed.BaseWebView as VisibilityWebView
import unnamed.EventSubscriber as PagerVisibilityManager
import unnamed.ItemRegistry as RunnableWebViewService
import unnamed.WebViewReference as WebviewHolder

abstract class WebViewViewModel(
    val webviewService: RunnableWebViewService,
    val analytics: Analytics,
    val appLaunchInfoHelper: AppLaunchInfoHelper,
    val appVisibilityHelper: AppVisibilityHelper,
    val pagerVisibilityManager: PagerVisibilityManager?,
    val pagerKey: String?,
    val position: Int?,
    fragment: Fragment
) : ViewModel() {

    /**
     * Held weakly, so the ViewModel does not keep the fragment reachable; every use must allow
     * get() to return null.
     */
    var fragmentRef = WeakReference(fragment)

    /**
     * Passed to each WebviewVisibilityManager built here; each report sets the flag first, so
     * onVisibilityChanged already sees the new value.
     */
    val fragmentVisibilityCallback: (Boolean) -> Unit = { visible ->
        fragmentVisible = visible
        onVisibilityChanged()
    }

    val appVisibilityCallback: (Boolean) -> Unit = { visible ->
        appVisible = visible
        onVisibilityChanged()
    }

    /**
     * Both flags start false, so isVisible stays false until both callbacks have reported true.
     */
    var fragmentVisible: Boolean = false

    var appVisible: Boolean = false

    var visibilityManager: WebviewVisibilityManager? = null

    var currentHolder: WebviewHolder? = null

    open fun onVisibilityChanged() {
        // default empty implementation
    }

    fun obtainWebView(id: String, contentId: String, forceRefresh: Boolean): WebView? {
        var webviewHolder: WebviewHolder? = webviewService.get(id)
        var articleWeb: WeakReference<WebView>? = getWebViewReference()

        // Covers both a missing reference and one whose WebView was already collected; the new
        // view is stored back through the subclass.
        if (articleWeb?.get() == null) {
            val newWebView: VisibilityWebView = createWebView()
            articleWeb = WeakReference(newWebView)
            setWebViewReference(articleWeb)
        }

        // The pager manager is passed on only when pagerKey is set, so a screen without a key gets
        // no pager listener.
        val pagerVisibilityManager = if (pagerKey == null) null else pagerVisibilityManager
        val fragmentVisibilityCallback = fragmentVisibilityCallback
        val appVisibilityCallback = appVisibilityCallback

        // A holder and a manager are built only the first time this id is seen; for an existing
        // holder, the WebView returned comes from the holder, not from articleWeb.
        if (webviewHolder == null) {
            webviewHolder = WebviewHolder(id, contentId, articleWeb)
            webviewService.containsItem(webviewHolder)
            visibilityManager = WebviewVisibilityManager(
                appVisibilityHelper,
                fragmentVisibilityCallback,
                appVisibilityCallback,
                pagerVisibilityManager,
                pagerKey,
                position
            )
        }
        currentHolder = webviewHolder

        val webview = webviewHolder.reference?.get()
        val parent = webview?.parent as? ViewGroup
        // Detaches the view from any earlier parent so the caller can add it to a new layout.
        parent?.removeView(webview)

        if (webview is VisibilityWebView) {
            // The manager is still null here only when the holder already existed and this
            // ViewModel has not built one yet.
            if (visibilityManager == null) {
                visibilityManager = WebviewVisibilityManager(
                    appVisibilityHelper,
                    fragmentVisibilityCallback,
                    appVisibilityCallback,
                    pagerVisibilityManager,
                    pagerKey,
                    position
                )
                // carry over the state of the view's previous visibility manager
                visibilityManager?.webView =
                    (webview.webviewVisibilityManager as WebviewVisibilityManager).webView
                visibilityManager?.webViewLoaded =
                    (webview.webviewVisibilityManager as WebviewVisibilityManager).webViewLoaded
            }

            // Binds the view to this ViewModel's manager and adds that manager to the fragment
            // lifecycle, if the fragment still exists.
            webview.webviewVisibilityManager = visibilityManager
            visibilityManager?.let { it ->
                fragmentRef.get()?.lifecycle?.addObserver(it)
            }
        }
        return webview
    }

    fun isVisible() = fragmentVisible && appVisible

    /**
     * Unregisters the manager from the app and activity helpers, its observer lists and the pager,
     * then drops it.
     */
    override fun onCleared() {
        super.onCleared()

        visibilityManager?.let { manager ->
            val visibilityHelper = manager.visibilityHelper
            visibilityHelper.removeApplicationObserver(manager.applicationStateListener)
            visibilityHelper.removeActivitynObserver(manager.activityStateListener)
            manager.visibleObserver?.let { observer ->
                manager.visibleObservers.remove(observer)
            }
            manager.activeObserver?.let { observer ->
                manager.activeObservers.remove(observer)
            }
            manager.pagerVisibilityManager?.removeListener(manager.pagerListener)
        }
        visibilityManager = null
    }

    /**
     * Subclasses decide where the WebView reference is kept between calls.
     */
    abstract fun getWebViewReference(): WeakReference<WebView>?

    abstract fun setWebViewReference(value: WeakReference<WebView>?)

    abstract fun createWebView(): VisibilityWebView

    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent, source: AnalyticsSource?) {
        // When the fragment reference is gone, the check yields null rather than true, so the
        // event is still tracked.
        if (fragmentRef.get()?.let { appLaunchInfoHelper.isFragmentAllowed(it) } == true) {
            return
        }

        analytics.trackEvent(analyticsEvent, source)
    }
}
