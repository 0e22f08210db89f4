/*
 * All inputs are captured when the runnable is posted; only the page URL is read when it runs.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Runs an action a page of the in-app browser asked for (`LMDAndroid.lmdHandleAction`) on the UI
 * thread, with the URL of the page that asked; skipped when the web view has no page.
 */
class BrowserActionRunnable(
    private val fragment: CustomBrowserFragment,
    private val activity: FragmentActivity,
    private val action: String,
    private val parameters: HashMap<String, Any>,
) : Runnable {
    override fun run() {
        // A null web view or URL ends the run with no action.
        val url = fragment.webView?.url ?: return
        fragment.customBrowserInterface.handleAction(activity, url, action, parameters)
    }
}
