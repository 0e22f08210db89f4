package unnamed

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.webview.model.WebviewContent
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The view model of the web subscription screen ([Presenter]): loads the configured
 * "subscription-webview" page, keeps the screen's web view and buys the offer the page asks for
 * through [SubscriptionService] (store, then receipt validation by the back end).
 */
class ArticleState(
    dispatchers: CoroutinesDispatcherProvider,
    val settingsConfiguration: SettingsConfiguration,
    val subscriptionService: SubscriptionService,
    val transactionService: SessionApi,
    val productsService: ProductsService,
    val subscriptionEmbeddedContentService: WebviewContentProvider2,
    val settingsSchemeService: SettingsSchemeService,
    analytics: Analytics,
    val errorBuilder: ErrorBuilder,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
    val storeConfiguration: WebviewConfig,
    webviewService: WebviewService
) : WebViewViewModel(webviewService, analytics, appLaunchInfoHelper, appVisibilityHelper, null, null, null, fragment) {

    var activityRef: WeakReference<Activity> = WeakReference(fragment.requireActivity())

    var webViewRef: WeakReference<WebView>? = null

    /** Where the load task runs: off the main thread. */
    val dispatcher: CoroutineContext = dispatchers.io

    /** When the screen was shown. */
    var displayStartDate: Date? = null

    /** The page loaded, by content id, cleared when the screen goes away. */
    val cache = HashMap<String, WebviewContent>()

    val uiState = MutableLiveData<ViewState3>()

    override fun createWebView(): BaseWebView = LmdWebView(MutableContextWrapper(activityRef.get()), null, 0, 0)

    override fun getWebViewReference(): WeakReference<WebView>? = webViewRef

    override fun setWebViewReference(value: WeakReference<WebView>?) {
        webViewRef = value
    }

    /** Loads the subscription page (cached unless missing) and posts it, or an error when there is none. */
    suspend fun loadContent() {
        uiState.postValue(ViewState3.Loading)
        val content = cache[CONTENT_ID] ?: withContext(dispatcher) {
            subscriptionEmbeddedContentService.start()
            subscriptionEmbeddedContentService.get()
        }
        if (content == null) {
            uiState.postValue(ViewState3.Error(TrackedError.createUnknownError(errorBuilder, null)))
        } else {
            cache[CONTENT_ID] = content
            uiState.postValue(ViewState3.Content(content))
        }
    }

    /**
     * Buys the plan the page names ("productId", "planId", optional "offerId" and
     * "replacementMode", "analytics_data" for tracking) and posts the outcome; the store decides,
     * nothing here grants the subscription.
     */
    suspend fun subscribe(activity: Activity, payload: HashMap<String, Any?>) {
        val productId = payload["productId"] as? String ?: return
        val planId = payload["planId"] as? String ?: return
        uiState.postValue(ViewState3.Loading)
        @Suppress("UNCHECKED_CAST")
        val outcome = subscriptionService.purchase(
            activity, productId, planId, payload["offerId"] as? String,
            payload["replacementMode"] as? Int ?: payload["prorationMode"] as? Int,
            payload["analytics_data"] as? Map<String, Any>, (fragmentRef.get() as? AnalyticsSourceProvider)?.analyticsSource
        )
        uiState.postValue(ViewState3.Outcome(outcome))
    }

    companion object {
        const val CONTENT_ID = "subscription-webview"
    }
}
