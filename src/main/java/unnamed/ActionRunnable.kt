/*
 * Wraps a case id and up to four untyped values in a Runnable: id 0 sends a web-view action to the
 * fragment's action handler, and any other id passes the values to the event dispatcher's a
 * method.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.util.HashMap

class ActionRunnable(
    val id: Int,
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                // Wrong argument types throw ClassCastException.
                val fragment = owner as WebViewFragment
                val activity = first as FragmentActivity
                val action = second as String
                @Suppress("UNCHECKED_CAST")
                val parameters = third as HashMap<String, Any?>
                // Nothing happens when the fragment has no web view or no loaded URL.
                val url = fragment.webView?.url
                if (url != null) {
                    fragment.actionHandler.handleAction(activity, url, action, parameters)
                }
            }
            else -> MediaSourceEventListener.EventDispatcher.a(
                owner as MediaSourceEventListener.EventDispatcher,
                first as MediaSourceEventListener,
                second as LoadEventInfo,
                third as MediaLoadData
            )
        }
    }
}
