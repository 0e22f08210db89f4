/*
 * WebView that loads an HTML string and arms timeoutRunnable to fire after a delay.
 * loadHtmlWithTimeout posts that runnable. onLoadUpdated removes it and then calls onTimeout.
 * timeoutRunnable is lateinit and must be assigned before either method runs, or reading it
 * throws.
 */
package unnamed

import android.content.ContextWrapper
import android.util.AttributeSet

import java.util.HashMap

class TimeoutWebView : BaseWebView {
    var onTimeout: WebViewCallback? = null
    lateinit var timeoutRunnable: TimeoutTask

    constructor(
        context: ContextWrapper,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLoadUpdated(parameters: HashMap<String, Any?>) {
        this.removeCallbacks(timeoutRunnable)
        this.onTimeout?.invoke()
    }

    fun loadHtmlWithTimeout(
        timeout: Long,
        baseUrl: String,
        value: String,
        webViewInterface: String?,
    ) {
        this.urlParam = "action"
        this.parametersParam = "parameters"
        super.init(webViewInterface)
        // The HTML goes through appVariablesInjector first. The result is loaded as UTF-8
        // text/html against baseUrl, with no history URL.
        val joinedParameters = appVariablesInjector.inject(value)
        loadDataWithBaseURL(baseUrl, joinedParameters, "text/html", "UTF-8", null)
        // The timer is armed only after the load has been issued. The delay is in milliseconds, as
        // postDelayed expects.
        this.postDelayed(timeoutRunnable, timeout)
    }

}
