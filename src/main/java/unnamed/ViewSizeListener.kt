/*
 * Once the target view has a positive measured width and height, removes itself so it runs once,
 * then copies the measured view's size into the holder.
 */
package unnamed

import android.view.ViewTreeObserver
import android.widget.FrameLayout

class ViewSizeListener(private val targetView: FrameLayout,
                       private val sizeHolder: RotationAnimator,
                       private val measuredView: FrameLayout) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (targetView.measuredWidth > 0 && targetView.measuredHeight > 0) {
            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this);
            val width = measuredView.width
            sizeHolder.width = width
            sizeHolder.height = measuredView.height
        }
    }
}
