package unnamed

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpAppVarsConfiguration as CmpApplicationVarsService
import unnamed.CmpService as AnalyticsTracker2
import fr.torralio.cmp.R
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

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
    override var webViewReference: WeakReference<WebView>?
        get() = webView
        set(value) {
            webView = value
        }

    /**
     * The job created here is combined with the default dispatcher, so work in this context runs
     * off the main thread.
     */
    val viewModelContext: CoroutineContext = dispatcher.computation + createJob()

    val stateFlow = ConfigRegistry.create(
        CmpViewState(CmpViewStatus.Initial)
    )

    val uiState = MutableLiveData<CmpUiEvent>()

    override fun onVisibilityChanged() {
        // Only a change to visible moves the state to Displayed; becoming hidden leaves the state
        // as it is.
        if (isVisible) {
            viewModelScope.launch {
                stateFlow.updateState(
                    null,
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
        callback = CmpWebViewCallback(this, 0)
    }
}
