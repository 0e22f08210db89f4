/*
 * Holds per-page state that the viewer and page views share through public fields. setBounds turns
 * an on-screen rectangle in page pixels into page-relative bounds clipped to the page, and mirrors
 * them into renderRegion. applyMatrix stores the draw matrix and reports whether it changed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewerSettings;

import java.util.ArrayList;

/**
 * One page of the page viewer: its index, its laid-out size in pixels, the part of it on screen (page-relative,
 * 0..1) and the rectangles and matrix its page view last drew it with.
 */
public final class PageData {
    public final int pageIndex;
    public FloatSize size = new FloatSize(0f, 0f);
    /** The page-relative part of the page to render. */
    public final RectF renderRegion = new RectF(0f, 0f, 1f, 1f);
    /** The page-relative part of the page on screen, which the drawn parts must meet. */
    public final RectF bounds = new RectF(0f, 0f, 1f, 1f);
    public final RectF rect = new RectF();
    public final RectF pageRect = new RectF();
    public final RectF bitmapRect = new RectF();
    public final RectF clipRect = new RectF();
    public final RectF visibleRect = new RectF();
    public final RectF relativeVisibleRect = new RectF();
    public final PageRange range = new PageRange();
    public final ArrayList<PageOverlay> overlays = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public PageHolder holder;
    public PageLoadCallback loadCallback;
    public PdfViewerSettings config;
    public boolean zoomable;
    public boolean splitHorizontal;
    public Bitmap bitmap;

    public PageData(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean hasOverlays() {
        return !overlays.isEmpty();
    }

    /** Takes the part of the page on screen, in the page's pixels; the whole page when none of it can be told. */
    public void setBounds(RectF visible) {
        rect.set(0f, 0f, size.width, size.height);
        // Dividing by the pixel size maps the rectangle to 0..1. For a 1000 by 2000 page and
        // visible (250, 500, 750, 2500), the bounds become (0.25, 0.25, 0.75, 1.25).
        if (size.width > 0 && size.height > 0 && visible != null) {
            bounds.set(visible.left / size.width, visible.top / size.height, visible.right / size.width, visible.bottom / size.height);
            // RectF.intersect clips in place and returns false when there is no overlap. The
            // example ends as (0.25, 0.25, 0.75, 1.0), while a rectangle wholly off the page falls
            // through to the default.
            if (bounds.intersect(0f, 0f, 1f, 1f)) {
                renderRegion.set(bounds);
                return;
            }
        }
        // Reached for a null rectangle, an unsized page or no overlap.
        bounds.set(0f, 0f, 1f, 1f);
        renderRegion.set(bounds);
    }

    /** As {@link #setBounds}, for a page shown beside another. */
    public void updateVisibleAreaWithNeighbor(RectF visible, RectF neighbour) {
        setBounds(visible);
    }

    /** Takes the matrix the page is drawn with; true when it changed. */
    public boolean applyMatrix(Matrix m) {
        // A null or equal matrix returns false and leaves the stored one alone. Matrix.set copies
        // the values, so later changes to m do not reach this page.
        if (m == null || matrix.equals(m)) {
            return false;
        }
        matrix.set(m);
        return true;
    }
}
