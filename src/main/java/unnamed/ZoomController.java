/*
 * Keeps a page's zoom between its minimum and maximum levels and turns it into the matrix the page
 * view draws with. zoomTo only stores a new level, while applyZoomMode may reset it and then calls
 * update. The matrix therefore changes only in update.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The zoom of one page view: its levels (minimum {@link #scaleX}, medium {@link #scaleY}, maximum {@link #scale}),
 * the zoom it shows, and the matrix that centres the page in the view at that zoom.
 */
public final class ZoomController {
    public View view;
    public boolean doubleTapEnabled = true;
    public float scaleX = 1f;
    public float scaleY = 1.75f;
    public float scale = 3f;
    /** 2 lets the page zoom, 1 keeps it at the minimum. */
    public int zoomMode = 1;
    public float zoom = 1f;
    private final Matrix matrix = new Matrix();

    public ZoomController(PageViewBase view) {
        this.view = view;
    }

    /** Zooms to this level (kept between the minimum and maximum) about a point of the view. */
    public void zoomTo(float level, float focusX, float focusY, boolean animate) {
        // Example: with levels 1, 1.75 and 3, a request of 5 gives 3 and a request of 0.5 gives 1.
        zoom = Math.max(scaleX, Math.min(scale, level));
    }

    /** Back to the minimum zoom when the page may not zoom, then the matrix again. */
    public void applyZoomMode() {
        if (zoomMode != 2) {
            zoom = scaleX;
        }
        update();
    }

    /** Centres the page at the current zoom and hands the view its matrix and the part of the page it shows. */
    public void update() {
        PageViewBase page = (PageViewBase) view;
        FloatSize content = page.getBitmapSize();
        // An empty bitmap, or a view not yet laid out, leaves the page's previous matrix in place.
        if (content.width <= 0 || content.height <= 0 || page.getWidth() == 0 || page.getHeight() == 0) {
            return;
        }
        // Centres only while the scaled page is smaller than the view. A 1000-wide view and a
        // 400-wide page at zoom 2 give (1000 - 800) / 2 = 100. At zoom 3 the page is wider than
        // the view, so dx stays 0.
        float dx = Math.max(0f, (page.getWidth() - content.width * zoom) / 2f);
        float dy = Math.max(0f, (page.getHeight() - content.height * zoom) / 2f);
        matrix.reset();
        matrix.postScale(zoom, zoom);
        matrix.postTranslate(dx, dy);
        // The view's edges mapped back into page coordinates: with dx 100 and zoom 2, left is -50
        // and right is (1000 - 100) / 2 = 450.
        RectF visible = new RectF(-dx / zoom, -dy / zoom, (page.getWidth() - dx) / zoom, (page.getHeight() - dy) / zoom);
        // Hands the page a copy, so later resets of the field do not change the matrix it holds.
        page.updateMatrix(visible, new Matrix(matrix));
    }
}
