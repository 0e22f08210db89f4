/*
 * Handles double and single taps for a zoomable illustration through the controller stored in
 * attacher, which must be set before taps have any effect. A double tap steps the zoom up through
 * the controller's medium and maximum scales and then back to 1, centred on the tap point. A
 * confirmed single tap inside the displayed image is passed to the fragment that the controller
 * holds.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

internal class ImageZoomGestureListener : GestureDetector.OnDoubleTapListener {

    var attacher: IllustrationImageController? = null

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // With no controller attached, the tap is reported as not handled.
        val v = attacher ?: return false
        try {
            val scale = v.currentScale()
            val x = e.x
            val y = e.y
            // Example with mediumScale 1.75 and maximumScale 3: scale 1 goes to 1.75, scale 1.75
            // goes to 3, and scale 3 or more goes back to 1.
            if (scale < v.mediumScale) {
                v.zoomTo(v.mediumScale, x, y)
            } else {
                if (scale in v.mediumScale..<v.maximumScale) {
                    v.zoomTo(v.maximumScale, x, y)
                } else {
                    v.zoomTo(1.0f, x, y)
                }
            }
        } catch (ignored: ArrayIndexOutOfBoundsException) {
            // a failed zoom is ignored
        }
        // The double tap counts as consumed even when the zoom threw and was ignored.
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val controller = attacher ?: return false
        controller.stopAnimation()

        return with(controller) {
            fragmentRef?.let { weakReference ->
                updateBounds()
                val displayRect = getDisplayRect(getDrawHelper())
                if (displayRect != null) {
                    // Taps outside the drawn image, or when no rectangle or fragment reference is
                    // available, fall through and return false.
                    if (displayRect.contains(e.x, e.y)) {
                        val x = (e.x - displayRect.left) / displayRect.width()
                        val y = (e.y - displayRect.top) / displayRect.height()

                        weakReference.fragment.handleViewTap()

                        return true
                    }
                }
            }
            return false
        }
    }
}
