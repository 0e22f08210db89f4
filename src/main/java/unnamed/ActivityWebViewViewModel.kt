/*
 * Supplies a WebViewViewModel whose web view is built on the hosting fragment's activity and held
 * only through weak references. The base class's obtainWebView calls createWebView,
 * getWebViewReference and setWebViewReference to reuse or replace that view, and the pager
 * arguments are passed as null, so no pager visibility tracking is wired.
 */
package unnamed

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import fr.torralio.editorial.features.article.ArticleWebView
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import unnamed.BaseWebView as VisibilityWebView
import unnamed.ItemRegistry as RunnableWebViewService

class ActivityWebViewViewModel @Inject constructor(
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    webviewService: RunnableWebViewService,
    fragment: Fragment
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
     * requireActivity throws when the fragment is not attached, so the model can only be built
     * while it is.
     */
    val activityRef: WeakReference<Activity> = WeakReference(fragment.requireActivity())

    /**
     * Declared after activityRef so that createWebView can read it during construction; if
     * creation throws, the reference stays null and obtainWebView creates the view on first use.
     */
    var webViewRef: WeakReference<WebView>? = try {
        WeakReference(createWebView())
    } catch (e: Exception) {
        null
    }

    /**
     * The MutableContextWrapper lets the view's base context be swapped later; if the activity has
     * been collected, the wrapper receives null.
     */
    override fun createWebView(): VisibilityWebView = ArticleWebView(MutableContextWrapper(activityRef.get()))

    override fun getWebViewReference(): WeakReference<WebView>? = webViewRef

    override fun setWebViewReference(value: WeakReference<WebView>?) {
        webViewRef = value
    }
}
