/*
 * Gesture listener tied to an illustration image controller. On a long press it only dereferences
 * the owner, which throws NullPointerException if the owner is null; every other gesture keeps the
 * base class's no-op behaviour.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final IllustrationImageController owner;

    public LongPressListener(IllustrationImageController illustrationImageController) {
        this.owner = illustrationImageController;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        this.owner.getClass();
    }
}
