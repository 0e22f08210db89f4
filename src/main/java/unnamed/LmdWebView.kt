/*
 * WebView that loads an HTML string with fixed bridge names and shows itself after a delay.
 * loadHtml sets up the base view, URL handler, JS bridge, URL opener and status listener, then
 * loads the page and posts loadRunnable to fade the view in. updateApplicationVars sends a JSON
 * map to the page's lmd object.
 */
package unnamed

import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import org.json.JSONObject

public class LmdWebView(context: ContextWrapper, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : BaseWebView(context, attrs, defStyleAttr, defStyleRes) {
  
  var loadRunnable: DispatchRunnable3 = DispatchRunnable3(this, 1)
  var listener: LmdListener? = null
  
  public fun loadHtml(delayMs: Long, value: String, baseUrl: String?) {
    // These names are set before WebViewBridgeCallback is built, since it receives urlParam and
    // parametersParam.
    defaultInterfaceName = "LMDAndroid"
    urlParam = "action"
    parametersParam = "parameters"
    // A null baseUrl is stored as an empty string, and loadDataWithBaseURL receives that.
    super.initWebView(baseUrl).also { this.baseUrl = baseUrl ?: "" }
    webviewVisibilityManager?.onWebViewDetached()
    actionHandler = SubscriptionUrlHandler(this)
    webInterface = WebViewBridgeCallback(this, urlParam, parametersParam)
    urlOpenerInterface = UrlListenerAdapter(this)
    statusListener = NoOpStatusListener()
    this.loadDataWithBaseURL(this.baseUrl, value, "text/html", "UTF-8", null)
    postDelayed(loadRunnable, delayMs)
  }
  
  /** Takes the view out of its old screen before it is added to a new one. */
  fun detachFromParent() { (parent as? ViewGroup)?.removeView(this) }

  public fun updateApplicationVars(extraParams: Map<String, Any>?) {
    val json: JSONObject? = try {
      extraParams?.let { JSONObject(it) }
    }
    catch (e: Exception) {
      null
    }
    // If the map is null or JSONObject throws, string concatenation writes the text null, so the
    // script runs as lmd.updateApplicationVars(null).
    evaluateJavascript("lmd.updateApplicationVars(" + json + ')')
  }
  
  public interface LmdListener {
    public fun onLoadingChanged(loading: Boolean)
    public fun onClose()
    public fun onNamedEvent(eventName: String, payload: HashMap<String, Any?>)
    public fun onPayloadAction(payload: HashMap<String, Any>)
    public fun onStatusChanged(status: HashMap<String, Any>)
    public fun onEventTracked(event: HashMap<String, Any?>)
    public fun onUrlOpened(url: String)
  }
}
