/*
 * Waits through pre-draw passes until a view's size is known, then removes itself as a listener
 * and resumes the suspended coroutine with that size.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume

/**
 * Continuation-friendly ViewTreeObserver.OnPreDrawListener
 */
internal class ViewSizeObserver(
    private val viewSizeProvider: ViewSizeResolver<View>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<ViewSize>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Prevents a second resume, which a continuation rejects, if another pre-draw arrives before
     * the removal takes effect.
     */
    private var isResumed = false

    override fun onPreDraw(): Boolean {
        val size = viewSizeProvider.getSize()

        // Once the size is known, stop listening and resume only once
        if (size != null) {
            viewSizeProvider.removePreDrawListener(observer, this)

            if (!isResumed) {
                isResumed = true
                continuation.resume(size)
            }
        }
        // Returning true lets every draw go ahead.
        return true
    }
}
