/*
 * Works out a view's width and height, minus padding by default, from its layout params or else
 * its measured size. size is non-null only when both dimensions resolve. execute returns that size
 * at once when it is known, and otherwise suspends with a pre-draw listener on the view's tree
 * observer. The listener is removed on cancellation through removePreDrawListener, which copes
 * with an observer that has since died.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T : View> : RequestHandler {
    val view: T

    /**
     * True to compensate for this view's padding when determining its size.
     */
    val subtractPadding: Boolean
        get() = true

    /**
     * Return the size of the view or null if the view's size is not set yet.
     */
    val size: DefaultValues?
        get() {
            // One unresolved dimension makes the whole size null, which sends execute into
            // waiting.
            val width = width ?: return null
            val height = height ?: return null
            return DefaultValues(width, height)
        }

    val height: Dimension?
        get() {
            val lp = view.layoutParams
            // A view without layout params counts as MATCH_PARENT, so its size comes from the
            // measured value.
            val paramSize = lp?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewSize = view.height
            val paddingSize = if (subtractPadding) view.paddingTop + view.paddingBottom else 0

            return resolveDimension(paramSize, viewSize, paddingSize)
        }

    val width: Dimension?
        get() {
            val lp = view.layoutParams
            val paramSize = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewSize = view.width
            val paddingSize = if (subtractPadding) view.paddingLeft + view.paddingRight else 0

            return resolveDimension(paramSize, viewSize, paddingSize)
        }

    override suspend fun execute(): Any? {
        // A size that is already known skips registering any listener.
        return size ?: suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = ViewSizeObserver(this, viewTreeObserver, cont)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Remove the pre-draw listener when the coroutine is cancelled.
            cont.invokeOnCancellation(OnDisposeRemoveListener(this, viewTreeObserver, preDrawListener))
        }
    }

    fun removePreDrawListener(viewTreeObserver: ViewTreeObserver, preDrawListener: ViewTreeObserver.OnPreDrawListener) {
        // A dead ViewTreeObserver throws on use, so the view's current observer is used instead.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    companion object {
        /**
         * Resolve the dimension to use for a view constraint given the view's layout parameter and
         * its measured dimension.
         */
        @JvmStatic
        fun resolveDimension(
            layoutParamSize: Int,
            measuredSize: Int,
            paddingSize: Int,
        ): Dimension? {
            // Example: WRAP_CONTENT gives Undefined. A 200px param with 20px padding gives
            // Pixels(180). MATCH_PARENT (-1) with 20px padding falls through to the measured size,
            // so 300 measured gives Pixels(280). A measured size of 0, as before layout, gives
            // null.
            return when {
                layoutParamSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                layoutParamSize - paddingSize > 0 -> (layoutParamSize - paddingSize).let { px ->
                    require(px > 0) { "px must be > 0." }
                    Dimension.Pixels(px)
                }
                measuredSize - paddingSize > 0 -> (measuredSize - paddingSize).let { px ->
                    require(px > 0) { "px must be > 0." }
                    Dimension.Pixels(px)
                }
                else -> null
            }
        }
    }
}
