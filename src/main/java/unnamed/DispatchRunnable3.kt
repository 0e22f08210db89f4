/*
 * Runnable that picks one of three actions by kind and casts target to the matching type. Kind 1
 * fades an LmdWebView in and tells its visibility manager. Kind 0 and every other value pass
 * target to static helpers.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.View
import standin.appsflyer.AFb1rSDKCompat as AFb1rSDK
import com.appsflyer.internal.AFd1fSDK
import io.fenteno.views.presentation.children.LottieView
import unnamed.WebViewVisibilityManager as WebviewVisibilityListener

class DispatchRunnable3(private val target: Any, private val kind: Int) : java.lang.Runnable {
  public override fun run() {
    // A target of the wrong type for its kind fails with ClassCastException.
    when (kind) {
      0 -> {
        val valueAnimator: LottieView = target as LottieView
        LottieView.d(valueAnimator)
      }

      1 -> {
        val webView = target as LmdWebView
        webView.visibility = View.VISIBLE
        val webViewMoveAnimation: ObjectAnimator =
            ObjectAnimator.ofFloat(webView, "alpha", 0.0f, 1.0f)
        webViewMoveAnimation.duration = 350L
        webViewMoveAnimation.start()
        // Cancels any pending post of the view's loadRunnable, so the reveal does not run a second
        // time.
        webView.removeCallbacks(webView.loadRunnable)
        val webviewVisibilityManager: WebviewVisibilityListener? =
            webView.webviewVisibilityManager
        if (webviewVisibilityManager != null) {
          webviewVisibilityManager.onWebViewAttached(webView, false)
        }
      }

      else -> {
        AFb1rSDK.e(target as AFd1fSDK)
      }
    }
  }
}
