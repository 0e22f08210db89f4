/*
 * Horizontal LinearLayout that shows one document page, holding a zoom controller, a drawing
 * matrix and a gesture helper bound to itself. drawPage pulls the page's rendered parts from the
 * renderer's part store, draws the full-page image and then the sorted tiles that overlap the
 * visible bounds, and tells the renderer once every tile of the current level was seen.
 * dispatchDraw paints the background through the matrix before the children, and the gesture
 * callbacks onStart and onEnd are forwarded to touch hooks that subclasses may override.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewerSettings;
import unnamed.PdfPageAdapter.PageEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * A base view that displays a single page of a document.
 * Subclasses supply the bitmap size, the highlight state and the overlay drawing.
 */
public abstract class PageViewBase extends LinearLayout implements GestureListener {

    /**
     * Its viewer chain reaches the renderer's part store and the settings drawPage reads; drawPage
     * draws nothing when it is null.
     */
    public final PageEventListener listener;

    /**
     * Supplies the placeholder, the spinner tint and the debug-outline flags read while drawing.
     */
    public final PdfViewerSettings pageState;

    /**
     * Holds scale, offsets and the double-tap flag; the constructor also assigns this view to its
     * view field.
     */
    public final ZoomController transform = new ZoomController(this);
    /**
     * Applied to the canvas only while the background is painted; updateMatrix replaces it.
     */
    public final Matrix matrix = new Matrix();
    public final GestureHelper gestures = new GestureHelper(this);

    public PageViewBase(Context context, PageEventListener pageSource,
                        PdfViewerSettings pageState) {
        super(context);
        transform.view = this;
        setOrientation(HORIZONTAL);
        this.pageState = pageState;
        this.listener = pageSource;
    }

    /**
     * Draws a debugging grid of ten labelled horizontal and ten labelled vertical lines
     * over the given area of the canvas.
     */
    public static void drawRuler(final Canvas canvas, float xOffset, float yOffset, float w, float h) {

        // white fill and black outline paints, plus matching text paints
        final Paint pWhite = new Paint();
        pWhite.setColor(0xffffffff);
        pWhite.setStrokeWidth(1f);
        pWhite.setStyle(Paint.Style.FILL_AND_STROKE);
        final Paint pBlack = new Paint();
        pBlack.setColor(0xff000000);
        pBlack.setStrokeWidth(0.5f);
        pBlack.setStyle(Paint.Style.STROKE);
        final Paint pBlackTxt = new Paint(pBlack);
        pBlackTxt.setStyle(Paint.Style.FILL);
        pBlackTxt.setTextSize(10f);
        final Paint pWhiteTxt = new Paint(pBlackTxt);
        pWhiteTxt.setStyle(Paint.Style.FILL_AND_STROKE);
        pWhiteTxt.setColor(0xffffffff);
        pWhiteTxt.setTextSize(10f);

        // Lines sit at tenths of the area for i from 0 to 9, so the far edges at 1.0 get no line.
        // Example: h = 200 gives a horizontal line every 20 units, and i = 3 lies at y = 60
        // labelled 0.3.
        float hoff = h / 10;
        float woff = w / 10;
        for (int i = 0; i < 10; i++) {
            float y = i * hoff;
            final RectF bounds = new RectF(0, y - 0.5f, w, y + 0.5f);
            bounds.offset(xOffset, yOffset);
            final RectF line = new RectF(0, y, w, y);
            line.offset(xOffset, yOffset);

            // A one-unit white band under the black hairline keeps the line visible on dark and
            // light content alike.
            canvas.drawRect(bounds, pWhite);
            canvas.drawLine(line.left, line.top, line.right, line.bottom, pBlack);
            float per = ((int)((i / 10f) * 100)) / 100f;
            String fm = "" + per;
            // The label is drawn twice at the same spot, white fill-and-stroke first and black
            // fill on top, giving dark text with a light halo.
            canvas.drawText(fm, xOffset + 1f, yOffset + y - 1f, pWhiteTxt);
            canvas.drawText(fm, xOffset + 1f, yOffset + y - 1f, pBlackTxt);
            float x = i * woff;
            bounds.set(x - 0.5f, 0, x + 0.5f, h);
            bounds.offset(xOffset, yOffset);
            line.set(x, 0, x, h);
            line.offset(xOffset, yOffset);

            canvas.drawRect(bounds, pWhite);
            canvas.drawLine(line.left, line.top, line.right, line.bottom, pBlack);
            // Vertical lines are labelled at a fixed 20 units below the area's top.
            canvas.drawText(fm, xOffset + x + 1f, 20f + yOffset, pWhiteTxt);
            canvas.drawText(fm, xOffset + x + 1f, 20f + yOffset, pBlackTxt);
        }
    }

    public static void setVisible(View v, boolean isVisible) {
        if (v != null) {
            // Hiding uses INVISIBLE, which keeps the view's layout space; a null view is ignored.
            if (isVisible) v.setVisibility(VISIBLE);
            else v.setVisibility(INVISIBLE);
        }
    }

    private void setDoubleTapEnabled(boolean enabled) {
        transform.doubleTapEnabled = enabled;
    }

    /**
     * Shows an indeterminate spinner tinted with pageState.progressBarColor when pageState.placeholder is null, and
     * otherwise an image of pageState.placeholder. It is centred and weighted to fill the row.
     */
    public final View addLoadingView() {
        View view;
        if (pageState.placeholder == null) {
            view = new ProgressBar(getContext());
            ((ProgressBar) view).setIndeterminate(true);
            Drawable pd = ((ProgressBar) view).getIndeterminateDrawable();
            if (pd != null)
                DrawableCompat.setTint(pd, pageState.progressBarColor);
        } else {
            view = new ImageView(getContext());
            ((ImageView) view).setImageBitmap(pageState.placeholder);
        }

        // Weight 1 lets the wrapped view take the row's spare width, where the gravity centres it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        addView(view, lp);
        return view;
    }

    public final boolean drawPage(Canvas canvas, float scale, float offset, PageData page) {
        // Returns false, drawing nothing, without a listener or page.
        if (listener == null || page == null) {
            return false;
        }

        final int pageNumber = page.pageIndex;
        final PagePartStore store = listener.viewer.viewerCallback.outer.renderer.partStore;
        PagePart fullPage = null;
        // The first full-page part for this page is picked under the lock of the full-page list.
        synchronized (store.fullPageParts) {
            for (PagePart part : store.fullPageParts) {
                if (part.page == pageNumber) {
                    fullPage = part;
                    break;
                }
            }
        }
        store.parts.size();
        store.fullPageParts.size();
        final ArrayList<PagePart> allParts;
        // Matching tiles are copied under the store lock so drawing runs on a snapshot, not on the
        // live list.
        synchronized (store.lock) {
            allParts = new ArrayList<>();
            for (PagePart part : store.parts) {
                if (part.page == pageNumber) {
                    allParts.add(part);
                }
            }
        }
        final FloatSize size = page.size;
        final PageRange pageRange = page.range;
        final int columns = pageRange.count();
        boolean renderedAny = false;
        if (fullPage != null) {
            fullPage.draw(canvas, scale, offset, size);
            renderedAny = true;
        }

        final ArrayList<PagePart> paintable = new ArrayList<>();
        for (PagePart part : allParts) {
            if (part.page == page.pageIndex) {
                paintable.add(part);
            }
        }
        // Sorting with AnnotationComparator fixes the drawing order, so later parts paint over
        // earlier ones.
        Collections.sort(paintable, new AnnotationComparator());
        int renderCount = 0;
        for (PagePart part : paintable) {
            // Tiles whose level equals the range count are counted even when they miss the bounds;
            // only those intersecting page.bounds are drawn.
            if (part.level == columns) ++renderCount;
            RectF pageRelativeBounds = page.bounds;
            if (part.pageRelativeBounds.intersects(pageRelativeBounds.left, pageRelativeBounds.top,
                    pageRelativeBounds.right,
                    pageRelativeBounds.bottom)) {
                part.draw(canvas, scale, offset, size);
                renderedAny = true;
            }
        }
        if (page.hasOverlays()) {
            for (PageOverlay overlay : page.overlays) {
                if (size.width != 0.0F || size.height != 0.0F) {
                    continue;
                }
                Objects.toString(size);
            }
        }

        // Example: columns 0 to 2 and rows 0 to 1 expect 3 x 2 = 6 tiles, so the page counts as
        // complete once six tiles of the current level were seen.
        final int expectedTiles = (pageRange.lastColumn - pageRange.firstColumn + 1)
                * (pageRange.lastRow - pageRange.firstRow + 1);
        final boolean allTilesRendered = renderCount >= expectedTiles;
        final boolean showRuler = listener.viewer.viewerCallback.outer.settings.showDebugOutlines;
        // Draws the page rect inset by the 2-unit stroke, blue on even page indexes and cyan on
        // odd ones.
        if (showRuler) {
            // Outline the page so we can see the borders
            RectF r = page.rect;
            final Paint p2 = new Paint();
            p2.setStyle(Paint.Style.STROKE);
            p2.setColor(page.pageIndex % 2 == 0 ? 0xFF0000ff : 0xFF00ffff);
            float o = 2;
            p2.setStrokeWidth(o);
            canvas.drawRect(r.left + o + 0,
                    r.top + o + 0,
                    r.right - o - 0,
                    r.bottom - o - 0,
                    p2);
            if (page.hasOverlays()) {
                final Paint p3 = new Paint();
                p3.setStyle(Paint.Style.FILL);
                p3.setColor(0xFFFF0000);
                for (PageOverlay po : page.overlays) {
                    canvas.drawCircle(0.0F * page.size.width + scale,
                            page.size.height * 0.0F + offset,
                            3, p3);
                }
            }
        }

        // every tile of the current level was drawn
        if (allTilesRendered && renderedAny) {
            // The renderer hears of completion only when something was also drawn, so an empty
            // pass never reports it.
            listener.viewer.viewerCallback.outer.renderer.onPageDrawn(page.pageIndex, page.range.count(), true);
        }
        // Outlines the view and marks its corners, red when the subclass reports highlighting and
        // dark grey otherwise.
        if ((pageState.showDebugOutlines) && renderedAny) {
            final Paint borderPaint = new Paint();
            int borderColor = isHighlighted() ? Color.RED : Color.DKGRAY;
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(1.5f);
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
            final Paint cornerPaint = new Paint();
            cornerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            int cornerColor = isHighlighted() ? Color.RED : Color.DKGRAY;
            cornerPaint.setColor(cornerColor);
            cornerPaint.setStrokeWidth(5f);
            canvas.drawCircle(0, 0, 5, cornerPaint);
            canvas.drawCircle(canvas.getWidth(), 0, 5, cornerPaint);
            canvas.drawCircle(0, canvas.getHeight(), 5, cornerPaint);
            canvas.drawCircle(canvas.getWidth(), canvas.getHeight(), 5, cornerPaint);
        }
        // The normalized grid goes through drawOverlay so subclasses can replace the ruler.
        if ((pageState.showNormalizedGridDebugOutlines) && renderedAny) {
            drawOverlay(canvas);
        }
        return renderedAny;
    }

    public final void applyTransform(float scale, float offset, float offsetX, boolean canDoubleTapZoom) {
        ZoomController ts = transform;
        // Each field is checked with the triple it is about to hold, then assigned: first scale,
        // then offset into scaleY, then offsetX into scaleX.
        ScaleUtil.checkScaleLevels(ts.scaleX, ts.scaleY, scale);
        ts.scale = scale;
        ScaleUtil.checkScaleLevels(ts.scaleX, offset, ts.scale);
        ts.scaleY = offset;
        ScaleUtil.checkScaleLevels(offsetX, ts.scaleY, ts.scale);
        ts.scaleX = offsetX;
        setDoubleTapEnabled(canDoubleTapZoom);
    }

    public void updateMatrix(RectF bounds, Matrix m) {
        final Matrix mat = matrix;
        // The matrix is copied and the view redrawn only on a real change; a null argument resets
        // it to identity.
        if ((m == null && !mat.isIdentity()) || (m != null && !mat.equals(m))) {
            mat.set(m);
            invalidate();
        }
    }

    public void drawOverlay(Canvas canvas) {
        drawRuler(canvas, 0f, 0f, getWidth(), getHeight());
    }

    public abstract FloatSize getBitmapSize();

    /**
     * Subclasses return true to draw the debug outline in red.
     */
    public boolean isHighlighted() {
        return false;
    }

    public abstract void refresh();


    /** Paints the area a page takes, white, under its drawn parts. */
    public static void paintArea(Canvas canvas, float x, float y, float width, float height) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /** Paints the page areas before the parts are drawn. */
    public void drawBackground(Canvas canvas) {
    }

    /** The page areas, placed by the zoom matrix, under the children and the parts the subclass draws. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore confine the matrix to the background, so the children are drawn
        // untransformed on top.
        canvas.save();
        canvas.concat(matrix);
        drawBackground(canvas);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    public boolean isZoomable() {
        return false;
    }

    public boolean isDoublePage() {
        return false;
    }

    /** Places the page again after the viewer changed its size. */
    public void updatePageSize() {
        // The controller recomputes its placement before the redraw request.
        transform.update();
        invalidate();
    }

    public void onPagesReset() {
    }

    public void onPagesChanged() {
    }

    /** A finger went down on the page. */
    public void onTouchDown() {
    }

    /** The finger left the page. */
    public void onTouchUp() {
    }

    /** A tap at this point of the page, in fractions of its width and height. */
    public void onScroll(float x, float y) {
    }

    @Override
    public void onStart() {
        // Gesture start and end are forwarded to the touch hooks; movement is ignored here.
        onTouchDown();
    }

    @Override
    public void onEnd() {
        onTouchUp();
    }

    @Override
    public void onMove(float dx, float dy) {
    }
}
