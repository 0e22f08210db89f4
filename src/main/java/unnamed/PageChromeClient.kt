/*
 * Chrome client for a browser fragment that hands every permission request to the default
 * WebChromeClient handling. It takes the fragment's title from the page title only while the
 * fragment has none.
 */
package unnamed

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

class PageChromeClient(private val activity: CustomBrowserFragment) : WebChromeClient() {
  override fun onPermissionRequest(request: PermissionRequest?) {
    val origin = request?.origin
    val resources = request?.resources
    val browserInterface = activity.customBrowserInterface
    when {
      origin != null && resources != null -> {
        if (browserInterface != null) {
          super.onPermissionRequest(request)
        } else {
          super.onPermissionRequest(request)
        }
      }
      else -> super.onPermissionRequest(request)
    }
  }

  override fun onReceivedTitle(view: WebView?, title: String?) {
    super.onReceivedTitle(view, title)
    // Once a title is set, later pages do not replace it.
    if (activity.title == null) {
      activity.title = title
    }
  }
}
