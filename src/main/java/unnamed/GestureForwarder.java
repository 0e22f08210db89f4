/*
 * Relays gestures from a GestureDetector to an ImageZoomAttacher: a long press goes to the
 * attacher's long-click listener with its image view, and a fling is left unconsumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    public final ImageZoomAttacher owner;

    public GestureForwarder(ImageZoomAttacher owner) {

        this.owner = owner;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.owner.getClass();
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        final View.OnLongClickListener longClickListener = this.owner.longClickListener;
        // With no listener set, a long press does nothing.
        if (longClickListener != null)
            longClickListener.onLongClick(this.owner.imageView);
    }
}
