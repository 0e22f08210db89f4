/*
 * Forwards a view's attach and detach callbacks to the current request delegate, if one is set.
 */
package unnamed

import android.view.View
import androidx.annotation.MainThread
import coil3.request.ViewTargetRequestDelegate

/**
 * A [View.OnAttachStateChangeListener] that forwards attach/detach events of [view]
 * to the current [ViewTargetRequestDelegate].
 */
internal class ViewTargetAttachListener(val view: View) : View.OnAttachStateChangeListener {

    var isAttached = false
    var target: AttachTarget? = null
    var request: RequestHandle? = null
    var requestDelegate: ViewTargetRequestDelegate? = null

    @MainThread
    override fun onViewAttachedToWindow(v: View) {
        // With no delegate set, an attach is ignored and isAttached stays unchanged.
        val delegate = requestDelegate ?: return

        isAttached = true

        delegate.b.a(delegate.c)
    }

    @MainThread
    override fun onViewDetachedFromWindow(v: View) {
        // Detaching does not reset isAttached.
        requestDelegate?.c()
    }
}
