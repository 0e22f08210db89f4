package unnamed

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.cmp.CmpAppVarsConfiguration as CmpApplicationVarsService
import unnamed.CmpService as AnalyticsTracker2
import fr.torralio.cmp.R
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import fr.torralio.user.subscription.model.SubscriptionInfo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import unnamed.BaseWebView as AppWebView
import unnamed.JsWebView as CmpWebView

class CmpViewModel @Inject constructor(
    dispatcher: AppDispatchers,
    val moduleConfiguration: CmpModuleConfiguration,
    val cmpService: AnalyticsTracker2,
    val errorBuilder: Consentable,
    val cmpApplicationVarsService: CmpApplicationVarsService,
    val cmpNetworkDataSource: CmpRepository,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
    webviewService: ItemRegistry
) : WebViewViewModel(
    webviewService,
    analytics,
    appLaunchInfoHelper,
    appVisibilityHelper,
    null,
    null,
    null,
    fragment
) {
    /**
     * Held weakly so the view model does not keep the activity alive after it is destroyed; the
     * activity is read once, at construction.
     */
    val activityRef: WeakReference<Activity> = WeakReference(fragment.requireActivity())

    /**
     * Null when creating the WebView throws, so every reader must handle a missing WebView.
     */
    var webView: WeakReference<WebView>? = try {
        WeakReference<WebView>(createWebView())
    } catch (e: Exception) {
        // Creating the WebView may fail; no reference is kept then
        null
    }

    /**
     * Backed by the same field as webView, so assigning either one changes both.
     */
    override fun getWebViewReference(): WeakReference<WebView>? = webView
    override fun setWebViewReference(value: WeakReference<WebView>?) {
            webView = value
        }

    /**
     * The job created here is combined with the default dispatcher, so work in this context runs
     * off the main thread.
     */
    val viewModelContext: CoroutineContext = dispatcher.computation + Job()

    val stateFlow = MutableStateFlow(
        CmpViewState(CmpViewStatus.Initial)
    )

    val uiState = MutableLiveData<CmpUiEvent>()

    override fun onVisibilityChanged() {
        // Only a change to visible moves the state to Displayed; becoming hidden leaves the state
        // as it is.
        if (isVisible()) {
            viewModelScope.launch {
                stateFlow.compareAndSet(
                    stateFlow.value,
                    CmpViewState(CmpViewStatus.Displayed)
                )
            }
        }
    }

    /**
     * Wrapped in MutableContextWrapper so the base context can be swapped later; a null activity
     * reference gives a wrapper with no base.
     */
    override fun createWebView(): AppWebView = CmpWebView(
        MutableContextWrapper(activityRef.get()),
        null,
        0,
        R.style.LMDCmp_Base_CmpViewStyle
    ).apply {
        timeoutTask = TimeoutTask(this)
    }

    /** The pages already loaded, by screen, reused until a forced reload. */
    val cache = HashMap<CmpModuleScreen, HtmlContent.Content>()

    /** The user's subscription, when the page reports one: an active one leaves the page unloaded. */
    var getSubscriptionInfo: SubscriptionInfo? = null

    /** The screen the dialog shows (the standard banner unless the dialog was opened on another). */
    var moduleScreen: CmpModuleScreen = CmpModuleScreen.STANDARD

    /**
     * Loads the page of the current screen (from [cache] unless [force]) and posts it, or the
     * error; a screen with no template posts NoContent, which closes the dialog.
     */
    suspend fun loadContent(force: Boolean) {
        val screen = (fragmentRef.get() as? CmpDialogFragment)?.moduleScreen ?: moduleScreen
        cache[screen]?.takeIf { !force }?.let { uiState.postValue(CmpUiEvent.Loading(it)); return }
        uiState.postValue(CmpUiEvent.Loading(null))
        when (val result = withContext(Dispatchers.IO) { cmpNetworkDataSource.loadCmpContent(screen) }) {
            is Result2.Success -> {
                val webviewContent = result.value
                val html = webviewContent.resolveTemplateContent(moduleConfiguration.webViewTemplates)
                if (html == null) {
                    uiState.postValue(CmpUiEvent.NoContent)
                } else {
                    val content = HtmlContent.Content(
                        contentId = webviewContent.templateId ?: screen.rawValue,
                        html = html,
                        baseUrl = webviewContent.baseUrl ?: moduleConfiguration.webViewBaseUrl,
                        date = Date(),
                        templateVars = webviewContent.templateVars,
                        appearance = HtmlContent.Appearance(webviewContent.backgroundColor),
                    )
                    cache[screen] = content
                    uiState.postValue(CmpUiEvent.Loading(content))
                }
            }
            is Result2.Failure -> uiState.postValue(CmpUiEvent.Error(result.error, false))
        }
    }

    /** Keeps the screen the dialog was opened on and reports the banner's display. */
    fun startModuleScreen(screen: CmpModuleScreen) {
        moduleScreen = screen
        if (screen == CmpModuleScreen.STANDARD) {
            trackAnalyticsEvent(CmpBannerDisplayEvent(), moduleConfiguration.mapToSource("cmp"))
        }
    }

    fun onVendorListClose() {
        stateFlow.value = CmpViewState(CmpViewStatus.VendorListClosed)
    }

    /**
     * Closing a parameters or partners screen before any choice was stored brings the standard
     * banner back, since the user still has to answer.
     */
    fun cancelManageClick(): CmpModuleScreen? =
        if (moduleScreen != CmpModuleScreen.STANDARD && !cmpService.isStarted) CmpModuleScreen.STANDARD else null

    /** Fills the page template with the app's variables, the page's own ones and the dates and source. */
    fun buildHtml(
        htmlTemplate: String,
        date: String,
        source: String?,
        contentDate: String,
        templateVars: Map<String, Any>?,
    ): String {
        val data = HashMap<String, Any?>()
        data.putAll(cmpApplicationVarsService.computeBaseApplicationVars())
        cmpApplicationVarsService.additionalApplicationVars?.let { data.putAll(it) }
        templateVars?.let { data.putAll(it) }
        cmpApplicationVarsService.additionalTemplateVars?.let { data.putAll(it) }
        data["date"] = date
        data["content_date"] = contentDate
        data["source"] = source
        return MustacheHelper.renderTemplateNoEscape(htmlTemplate, data)
    }
}

/** Whether the subscription is running. */
internal val SubscriptionInfo.isActive: Boolean
    get() = active
