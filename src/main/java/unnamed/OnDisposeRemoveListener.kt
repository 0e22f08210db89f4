/*
 * Disposal callback that ignores the cause and unregisters the pre-draw size listener from the
 * view tree observer through the resolver.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver

class OnDisposeRemoveListener(
    private val layoutListener: ViewSizeResolver<View>,
    private val observer: ViewTreeObserver,
    private val listener: ViewSizeObserver
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        layoutListener.removePreDrawListener(observer, listener)
    }
}
