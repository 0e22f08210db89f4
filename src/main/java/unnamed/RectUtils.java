/*
 * Static helpers on Android RectF and PointF. intersect and clip return new rectangles, while
 * clampTo, normalize and mapPoint change their argument in place.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/** Rectangle helpers of the page views. */
public final class RectUtils {
    private RectUtils() {
    }

    /** The part both rectangles share (empty when none). */
    public static RectF intersect(RectF a, RectF b) {
        RectF r = new RectF(a);
        // RectF.intersect needs a real overlap: (0,0,10,10) with (5,5,20,20) gives (5,5,10,10),
        // but edges that only touch, as with (10,0,20,10), give the empty (0,0,0,0).
        if (!r.intersect(b)) {
            r.setEmpty();
        }
        return r;
    }

    /** The part of {@code bounds} inside {@code area}. */
    public static RectF clip(RectF area, RectF bounds) {
        return intersect(bounds, area);
    }

    /** Keeps {@code r} inside {@code limits}. */
    public static void clampTo(RectF r, RectF limits) {
        // Clamping (-5,2,15,8) to (0,0,10,10) gives (0,2,10,8). A rectangle wholly outside the
        // limits comes out with left past right.
        r.set(Math.max(r.left, limits.left), Math.max(r.top, limits.top), Math.min(r.right, limits.right), Math.min(r.bottom, limits.bottom));
    }

    /** Expresses {@code r} as fractions of {@code frame}. */
    public static void normalize(RectF r, RectF frame) {
        float w = frame.width();
        float h = frame.height();
        // A zero-size frame leaves r untouched. Frame (100,200,300,600) turns (150,300,250,500)
        // into (0.25,0.25,0.75,0.75).
        if (w == 0 || h == 0) {
            return;
        }
        r.set((r.left - frame.left) / w, (r.top - frame.top) / h, (r.right - frame.left) / w, (r.bottom - frame.top) / h);
    }

    /** Expresses a point given as fractions of the frame as fractions of {@code r} (both normalised). */
    public static void mapPoint(RectF r, PointF p) {
        if (r.width() == 0 || r.height() == 0) {
            return;
        }
        // With r at (0.25,0.25,0.75,0.75), point (0.25,0.75) becomes (0,1), and points outside r
        // fall outside 0 to 1.
        p.set((p.x - r.left) / r.width(), (p.y - r.top) / r.height());
    }
}
