/*
 * Describes one pooled web view through its owner id, content key and two mutable flags. The view
 * is held only weakly, so it can be collected while still listed, and the reference itself may be
 * null.
 */
package unnamed

import android.webkit.WebView
import java.lang.ref.WeakReference

/**
 * A web view kept in the [ItemRegistry] pool: the id of the screen it belongs to, the key of its
 * kind of content (which decides whether it is [pinned], kept when the pool is full), and a weak
 * reference to the view.
 */
class WebViewReference(
    val id: String,
    val key: String,
    val reference: WeakReference<WebView>?
) {
    var pinned: Boolean = false

    /** Set when the pool hands the view out again. */
    var inUse: Boolean = false
}
