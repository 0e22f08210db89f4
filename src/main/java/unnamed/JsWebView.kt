/*
 * Web view that loads an HTML string and wires its JavaScript bridge, URL opener and status
 * listener to this view. loadHtml resets the loaded flag and sets the bridge parameter names
 * before initializing the view. It then loads the page and schedules timeoutTask. Visibility
 * changes of this view are forwarded to listener.
 */
package unnamed

import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View

class JsWebView(
    context: ContextWrapper,
    attrs: AttributeSet?,
    defStyle: Int,
    defStyleRes: Int,
) : BaseWebView(context, attrs, defStyle, defStyleRes), BaseWebView.ActionHandler {

    var isLoaded = false
    /**
     * Must be assigned before loadHtml. Otherwise postDelayed reads it uninitialized and throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeoutTask: TimeoutTask
    var listener: Listener? = null

    fun loadHtml(timeout: Long, value: String, implementation: String?) {
        isLoaded = false
        isLoaded = false

        // These names are set before initWebView and before WebViewBridgeHandler is built with
        // them.
        urlParam = "action"
        parametersParam = "parameters"
        super.initWebView(implementation)
        webviewVisibilityManager?.onWebViewDetached()
        actionHandler = NoOpTrackingListener()
        webInterface = WebViewBridgeHandler(this, urlParam, parametersParam)
        urlOpenerInterface = UrlOpenerInterface(this)
        statusListener = StatusListenerAdapter(this)
        // Relative references in the HTML resolve against baseUrl. The content is decoded as UTF-8
        // text/html.
        loadDataWithBaseURL(baseUrl, value, "text/html", "UTF-8", null)
        // Starts the timeout in milliseconds, counted from when the page load is issued.
        postDelayed(timeoutTask, timeout)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only a change of this view itself to VISIBLE notifies the listener. Changes on parent
        // views are ignored.
        if (changedView == this && visibility == VISIBLE) {
            listener?.onVisible()
        }
    }

    interface Listener {
        fun onBridgeMessage(message: HashMap<String, Any?>)

        fun onPageLoaded()

        fun onVisible()

        fun onLoadingChanged(isLoading: Boolean)

        fun onClose()

        fun onUrlOpen(url: String)

        fun onParametersReceived(parameters: HashMap<String, Any?>)

        fun onError(status: BaseWebView.LoadStatus)
    }
}
