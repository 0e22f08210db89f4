/*
 * The constructor registers this object as the page view's layout and touch listener. Every touch
 * goes to a GestureDetector, wrapped by the view's onStart and onEnd. Drags become onMove with the
 * detector's distances negated, and a single tap becomes onScroll with the tap point given as
 * fractions of the content.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touches of a page view: finger down and up start and end a gesture, moves go to onMove, and a tap goes to
 * onScroll at its point of the page in fractions of the drawn content. Follows the view's layout too: each new size
 * places the page again through its zoom controller. Moves are not kept from the pager, which takes its swipes.
 */
public final class GestureHelper extends GestureDetector.SimpleOnGestureListener
        implements View.OnLayoutChangeListener, View.OnTouchListener {
    public final PageViewBase view;
    public final GestureDetector detector;

    public GestureHelper(PageViewBase view) {
        this.view = view;
        view.addOnLayoutChangeListener(this);
        detector = new GestureDetector(view.getContext(), this);
        view.setOnTouchListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Each layout change, even one that keeps the same size, asks the view's transform to
        // update.
        view.transform.update();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) view.onStart();
        detector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) view.onEnd();
        // Returning true consumes every event, so the detector also receives the moves and the
        // release that follow a down.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The detector reports the previous point minus the current one, so negating gives the
        // finger's displacement. A finger moving 10 px to the right gives a distanceX of -10 and
        // an onMove of 10.
        view.onMove(-distanceX, -distanceY);
        return true;
    }

    /** The touch point mapped back through the view's matrix onto the content, then over its size. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Matrix inverse = new Matrix();
        view.matrix.invert(inverse);
        float[] point = {e.getX(), e.getY()};
        inverse.mapPoints(point);
        FloatSize size = view.getBitmapSize();
        // With a matrix that scales by 2 and content of 1000 by 1500, a tap at (1000, 1500) maps
        // back to (500, 750), giving (0.5, 0.5).
        view.onScroll(point[0] / size.width, point[1] / size.height);
        return true;
    }
}
