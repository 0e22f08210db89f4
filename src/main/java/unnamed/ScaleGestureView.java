/*
 * Adds pinch scaling to TouchDragDetector: each touch event goes first to a ScaleGestureDetector,
 * whose listener hands finite scale factors and the focus point to attacher.onScale, and then to
 * the superclass for drag handling.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public final class ScaleGestureView extends TouchDragDetector {

    public final ScaleGestureDetector scaleDetector;

    public ScaleGestureView(Context context) {
        super(context);
        this.activePointerId = -1;
        this.activePointerIndex = 0;
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public final boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // NaN or infinite factors are not forwarded; returning false marks the event
                // unhandled, so the detector keeps accumulating movement until a later event is
                // handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                } else {
                    attacher.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            }

            @Override
            public final boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on sending onScale for this gesture.
                return true;
            }

            @Override
            public final void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    @Override
    public final void onTouch(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        super.onTouch(event);
    }
}
