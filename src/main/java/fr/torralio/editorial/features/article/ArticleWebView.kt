/*
 * A web view that shows article HTML and reports what the page does through
 * `ArticleWebViewListener`. `loadContent` must be called to set up a page: it resets the loading
 * flag, initialises the base web view with the base URL and installs the message, bridge,
 * navigation and status handlers, each created with this view. It then loads the HTML and
 * schedules `scrollRunnable`. The host pushes state into the page with `updateApplicationVars`,
 * and `scrollToTop` cancels any pending scroll restore. The touch overrides let this view keep a
 * gesture from its parent until it reaches a scroll edge or does not consume the event.
 */
package fr.torralio.editorial.features.article

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.view.MotionEvent
import com.evdarix.courrierinternationallemag.R
import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.ReadHistoryStatus
import fr.torralio.editorial.features.modal.data.Modal
import fr.torralio.user.favorite.Favorite
import unnamed.BaseWebView as EditorialWebView
import com.google.gson.Gson
import unnamed.Logger2
import unnamed.ScrollRunnable
import unnamed.ScrollToTopRunnable
import unnamed.evaluateJavascript

/**
 * Passes no attributes, a zero default style attribute and the editorial content style to the base
 * view. Taking a `MutableContextWrapper` lets the base context be swapped later without recreating
 * the view.
 */
class ArticleWebView @JvmOverloads constructor(
    context: MutableContextWrapper,
) : EditorialWebView(
        context,
        null,
        0,
        R.style.LMDEditorial_Base_EditorialContentStyle,
    ),
    EditorialWebView.ActionHandler {
    var listener: ArticleWebViewListener? = null
    var scrollPosition: Int = 0
    var isLoading: Boolean = false

    /**
     * The callbacks the host implements to react to page content, from load and reading progress
     * to favorites, purchases, navigation and analytics. Many of them receive raw map payloads
     * from the page.
     */
    interface ArticleWebViewListener {
        fun onArticleLoaded(data: HashMap<String, Any?>)

        fun onTitleChanged(title: String?)

        fun onImageUrlsReceived(urls: ArrayList<String>)

        fun onHistorySaved(data: HashMap<String, Any?>)

        fun onFavoriteAdded(
            favorite: Favorite,
            analyticsData: Map<String, Any?>?,
        )

        fun onFavoriteToggled(
            favorite: Favorite,
            analyticsData: Map<String, Any?>?,
        )

        fun onContentRefreshed()

        fun onSubscriptionChanged(data: HashMap<String, Any?>)

        fun onPurchaseRequested(
            callback: HashMap<String, Any?>,
            params: Map<String, Any?>?,
            productId: String?,
        )

        fun onNavigate(
            publicationId: String,
            analyticsData: Map<String, Any?>?,
            isPremium: Boolean,
        )

        fun onUrlOpened(url: String)

        fun onReloadRequested()

        fun onShareRequested(
            publicationId: String,
            analyticsData: Map<String, Any?>?,
            isPremium: Boolean,
        )

        fun onScrollStateChanged(state: EditorialWebView.LoadStatus)

        fun onBackRequested()

        fun onWebviewAction(request: WebviewAction?)

        fun onEventTracked(
            id: String,
            data: Map<String, Any?>?,
        )

        fun onModalAction(
            modal: Modal,
            request: WebviewAction?,
        )

        fun onErrorMessage(message: String)

        fun onDeeplinkRequested(
            request: String?,
            config: String,
            params: Map<String, String>,
        )

        fun onPageFinished()

        fun onPageReady(meta: HashMap<String, Any?>)

        fun onLoadingChanged(isLoading: Boolean)

        fun onAppVarsUpdated(data: HashMap<String, Any?>)

        fun onAnalyticsEvent(
            category: String,
            data: Map<String, Any?>?,
        )

        fun onParamsUpdated(data: HashMap<String, Any?>)

        fun onReadingDataLoaded(readingData: ReadingData)

        fun onReadingProgressChanged(readingData: ReadingData)

        fun onReadingStatusUpdated(data: HashMap<String, Any?>)

        fun onVisibilityChanged(visible: Boolean)

        fun onListUpdated(data: ArrayList<Any?>)

        fun onCustomEvent(
            eventName: String,
            eventContent: String,
        )

        fun onJsMessage(
            name: String,
            channelId: String,
        )

        fun onSelectionChanged(data: List<ReadHistoryStatus>)

        fun onConfigUpdated(data: HashMap<String, Any?>)

        fun onItemsLoaded(items: List<Favorite>)

        fun onErrorShown(
            request: String?,
            articleId: String,
        )
    }

    /**
     * A single instance is kept so that `loadContent` can post it and `scrollToTop` can cancel the
     * same object with `removeCallbacks`.
     */
    val scrollRunnable = ScrollRunnable(this)

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean,
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Ensure parent can intercept touch again when scrolled to edges
        if (clampedX || clampedY) {
            requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Returning true sends every event to this view's own `onTouchEvent`, where the parent
     * blocking is managed.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercept all touch events
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Prevent container from intercepting touch events
        requestDisallowInterceptTouchEvent(true)
        val result = super.onTouchEvent(event)
        // If touch event wasn't handled, allow parent to handle it
        if (!result) {
            requestDisallowInterceptTouchEvent(false)
        }
        return result
    }

    fun loadContent(
        html: String,
        delay: Long,
        baseUrl: String,
    ) {
        // The loading flag is reset and the parameter names are set before the handlers are built,
        // because the bridge is constructed with `urlParam` and `parametersParam`.
        isLoading = false
        urlParam = "action"
        parametersParam = "parameters"
        // The base URL is stored after `initWebView`, and the stored value is what
        // `loadDataWithBaseURL` uses below.
        super.initWebView(baseUrl).also { this.baseUrl = baseUrl }
        webviewVisibilityManager?.onWebViewDetached()
        actionHandler = ArticleMessageHandler(this)
        webInterface = ArticleWebBridge(this, urlParam, parametersParam)
        urlOpenerInterface = ArticleNavigationHandler(this)
        statusListener = ArticleStatusHandler(this)
        // The handlers are assigned before this call, so they are already in place when the page
        // starts sending messages.
        loadDataWithBaseURL(this.baseUrl, html, "text/html", "UTF-8", null)
        // The delay counts from when loading starts, not from when the page finishes. For example,
        // a delay of 300 runs the runnable 300 ms after this call.
        postDelayed(scrollRunnable, delay)
    }

    fun updateApplicationVars(vars: Map<String, Any?>?) {
        // A null map is written by Gson as `null`, so the page receives
        // `lmd.updateApplicationVars(null)`.
        evaluateJavascript("lmd.updateApplicationVars(${Gson().toJson(vars)})")
    }

    fun scrollToTop() {
        val latestRunnable = scrollRunnable
        // Cancelling the pending scroll runnable first stops a delayed scroll from running after
        // this scroll to the top.
        removeCallbacks(latestRunnable)
        webviewVisibilityManager?.onWebViewAttached(this, false)
        // When the view is detached, nothing is posted and only a verbose log is written, so the
        // scroll is not retried later.
        if (isAttachedToWindow()) {
            post(ScrollToTopRunnable(this, 1))
        } else {
            Logger2.forest.verbose("View not attached to a window, scroll not triggered.")
        }
    }
}
