// Stand-in for PhotoView's PhotoViewAttacher (renamed into this package by the app's shrinker): the zoom state of a PhotoView.
package unnamed;

import android.widget.ImageView;

/**
 * Keeps the zoom limits and the tap listeners of a {@link com.github.chrisbanes.photoview.PhotoView}.
 * The stand-in does no gesture or matrix work: its view always shows the whole picture.
 */
public class PhotoViewAttacher {
    public final ImageView imageView;
    public boolean zoomable = true;
    public float minimumScale = 1.0f;
    public float mediumScale = 1.75f;
    public float maximumScale = 3.0f;
    public StateDelegate savedStateProperty;
    public MarkerInterface photoTapListener;
    public ViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Shows the view's (new) picture whole again, as after a load. */
    public void reset() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.invalidate();
    }
}
