/*
 * Handles taps on a zoomable image for a PhotoViewAttacher. A double tap steps through medium,
 * maximum and minimum scale around the touch point. A single tap notifies the click and view-tap
 * listeners, and a tap inside the displayed image resets zoom to 1 when zoomed.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {

    public final PhotoViewAttacher controller;

    public ZoomGestureListener(PhotoViewAttacher photoViewAttacher) {
        this.controller = photoViewAttacher;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        PhotoViewAttacher photoViewAttacher = this.controller;
        try {
            float e = photoViewAttacher.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // With scales 1, 1.75 and 3: from 1 it zooms to 1.75, from 2 to 3, and from 3 or above
            // back to 1.
            if (e < photoViewAttacher.mediumScale) {
                photoViewAttacher.setScale(photoViewAttacher.mediumScale, x, y, true);
            } else if (!(e >= photoViewAttacher.mediumScale && e < photoViewAttacher.maximumScale)) {
                photoViewAttacher.setScale(photoViewAttacher.minimumScale, x, y, true);

            } else {
                photoViewAttacher.setScale(photoViewAttacher.maximumScale, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e2) {
            // The double tap is dropped on this error.
        }
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returning false leaves the finer events within a double tap unhandled.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        PhotoViewAttacher photoViewAttacher = this.controller;
        View.OnClickListener onClickListener = photoViewAttacher.onClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(photoViewAttacher.imageView);
        }
        photoViewAttacher.checkMatrixBounds();
        RectF c = photoViewAttacher.getDisplayRect(photoViewAttacher.getDrawMatrix());
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        ViewTapListener viewTapListener = photoViewAttacher.viewTapListener;
        if (viewTapListener != null) {
            // The listener is cast through CacheSwipeCallback to a PictureFragment host; any other
            // listener type throws ClassCastException.
            ImageLoadingHelper imageLoadingHelper = ((PictureFragment) (
                    (CacheSwipeCallback) viewTapListener).host).imageLoadingHelper;
            if (imageLoadingHelper != null) {
                imageLoadingHelper.onTap();
            }
        }
        // A tap outside the displayed image rectangle, or with no rectangle, returns false after
        // the click and view-tap handling above.
        if (c != null && c.contains(x, y)) {
            c.width();
            c.height();
            MarkerInterface markerInterface = photoViewAttacher.photoTapListener;
            if (markerInterface != null) {
                PictureFragment pictureFragment =
                        (PictureFragment) ((BatchEventForwarder) markerInterface).eventFilters;
                PhotoViewAttacher photoViewAttacher2 = pictureFragment.attacher;
                if (photoViewAttacher2 != null) {
                    // When zoomed, the tap resets scale to 1 around the view's centre, using
                    // integer halves of its right and bottom edges: right 1081 gives x 540.
                    // Unzoomed taps go to the loading helper instead.
                    if (photoViewAttacher2.getScale() != 1.0f) {
                        PhotoViewAttacher photoViewAttacher3 = pictureFragment.attacher;
                        View view = photoViewAttacher3.imageView;
                        photoViewAttacher3.setScale(1.0f, view.getRight() / 2,
                                view.getBottom() / 2, true);
                    } else {
                        ImageLoadingHelper imagelonan56 = pictureFragment.imageLoadingHelper;
                        if (imagelonan56 != null) {
                            imagelonan56.onTap();
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }
}
