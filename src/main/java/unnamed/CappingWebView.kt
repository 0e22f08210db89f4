/*
 * Supplies the shared web view view model with a capping view built on the fragment's activity.
 * The view is created once during construction and is held only through a weak reference, which
 * the base class reads and replaces through the two overrides.
 */
package unnamed

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import javax.inject.Inject

class CappingWebView @Inject constructor(
    cappingApplicationVarsService: CappingService,
    private val userSettingsService: NightModeSettings,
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
     * This must be initialized before webViewRef, because createWebView reads it during
     * construction.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(fragment.requireActivity())

    /**
     * Any exception while building the view leaves the reference null instead of failing
     * construction.
     */
    private var webViewRef: WeakReference<WebView?>? =
        try {
            WeakReference(this@CappingWebView.createWebView())
        } catch (e: Exception) {
            null
        }

    /**
     * Creates the capping web view
     * @return the capping view
     */
    override fun createWebView(): BaseWebView = CappingView(
        MutableContextWrapper(activityRef.get()),
        null,
        0,
        com.evdarix.courrierinternationallemag.R.style.LMDEditorial_Base_CappingViewStyle
    ).apply {
        // The callback receives the capping view itself, not this view model.
        listener = CappingViewCallback(this, 0)
        setDefaultInterfaceName("LMDAndroid")
    }


    override fun getWebViewReference(): WeakReference<WebView?>? {
        return webViewRef
    }

    override fun setWebViewReference(webViewReference: WeakReference<WebView?>?) {
        webViewRef = webViewReference
    }
}
