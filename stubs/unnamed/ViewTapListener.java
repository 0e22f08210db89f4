// Stand-in for PhotoView's view-tap listener type (OnViewTapListener; the app's shrinker inlined its call, see ZoomGestureListener).
package unnamed;

/**
 * Declares no method, unlike PhotoView's OnViewTapListener, which declares onViewTap(View, float,
 * float).
 */
public interface ViewTapListener {
}
