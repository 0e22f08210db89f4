/*
 * Turns raw touch events into drag and fling callbacks on a ViewListener. A down records the start
 * point. Moves report deltas once the finger has travelled the system touch slop, and they feed a
 * VelocityTracker while dragging. An up reports a fling when either axis speed reaches the system
 * minimum. The active pointer id and index persist between events, so another finger can take over
 * when the tracked one lifts.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tracks touch events to detect drags and flings and reports them to the supplied listener.
 */
public final class TouchGestureHandler {

    public final ViewListener listener;
    public final float minFlingVelocity;
    public final float touchSlop;

    public final ScaleGestureDetector scaleDetector;
    /**
     * Recomputed at the end of every event from activePointerId, using pointer 0 when none is
     * active.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int activePointerIndex = 0;
    public float lastX;
    public float lastY;
    public VelocityTracker velocityTracker;
    public boolean isDragging;

    public TouchGestureHandler(Context context, ViewListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();

        this.listener = listener;

        ScaleListener mScaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * Analyzes the given motion event and if applicable triggers the appropriate callbacks on the
     * listener supplied.
     *
     * @param ev The current motion event.
     */
    public void onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);

                // A new tracker is obtained on every down and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                // getX with an index throws when the index is out of range, so the event's
                // first-pointer coordinate is used instead.
                try {
                    lastX = ev.getX(activePointerIndex);
                } catch (Exception e) {
                    lastX = ev.getX();
                }
                try {
                    lastY = ev.getY(activePointerIndex);
                } catch (Exception e) {
                    lastY = ev.getY();
                }
                isDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x;
                float y;
                try {
                    x = ev.getX(activePointerIndex);
                } catch (Exception e) {
                    x = ev.getX();
                }

                try {
                    y = ev.getY(activePointerIndex);
                } catch (Exception e) {
                    y = ev.getY();
                }

                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!isDragging) {
                    // Uses straight-line distance: with an 8 px slop, dx 6 and dy 6 (about 8.49
                    // px) start a drag, but dx 5 and dy 5 (about 7.07 px) do not.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);

                    // Advances only while dragging, so before the slop is crossed the distance is
                    // measured from the down point rather than per event.
                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }

                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Cancel drops the tracker without a fling; isDragging keeps its value until the
                // next down resets it.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Only gestures that became drags can fling; a tap lifts without any callback.
                if (isDragging) {
                    if (null != velocityTracker) {
                        try {
                            lastX = ev.getX(activePointerIndex);
                        } catch (Exception e) {
                            lastX = ev.getX();
                        }

                        try {
                            lastY = ev.getY(activePointerIndex);
                        } catch (Exception e) {
                            lastY = ev.getY();
                        }

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity reaches minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are negated, so a finger moving right at 1500 px/s
                            // reports -1500 on x.
                            listener.onFling((int) -vX, (int) -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                // Lifting a finger other than the active one leaves tracking unchanged.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // findPointerIndex returns -1 when the id is not in this event.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    }
}
