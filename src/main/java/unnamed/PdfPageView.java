/*
 * Draws one PDF page, held in pageData, through the base class's matrix and reports page activity
 * to a PageEventListener. Setting or refreshing the page picks a zoom mode from its zoomable flag.
 * Each matrix update recomputes the page's visible, page and clip rectangles; when applyMatrix
 * reports a change, the viewer may load neighbouring pages and the listener is told the page is
 * visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PageTaskCanceller;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewerSettings;
import unnamed.PdfPageAdapter.PageEventListener;

public final class PdfPageView extends PageViewBase {
    public PageData pageData;
    public View hiddenView;

    public PdfPageView(Context context, PageEventListener pageEventListener, PdfViewerSettings viewerConfig) {
        super(context, pageEventListener, viewerConfig);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The matrix applies only between save and restore, so the base drawing and any later
        // drawing stay untransformed.
        canvas.save();
        canvas.concat(this.matrix);
        boolean drawn = drawPage(canvas, 0.0F, 0.0F, this.pageData);
        canvas.restore();
        // hiddenView's flag is passed as the inverse of drawPage's result, so it is true only when
        // the page was not drawn.
        PageViewBase.setVisible(hiddenView, !drawn);
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        PageData pageData = this.pageData;
        if (pageData == null) {
            return;
        }
        FloatSize size = pageData.size;
        // Paints a rectangle of the page's width and height starting at the origin; without page
        // data nothing is painted.
        PageViewBase.paintArea(canvas, 0.0F, 0.0F, size.width, size.height);
    }

    @Override
    public FloatSize getBitmapSize() {
        PageData pageData = this.pageData;
        if (pageData == null) {
            return new FloatSize(0.0F, 0.0F);
        }
        return pageData.size;
    }

    @Override
    public final boolean isZoomable() {
        return false;
    }

    @Override
    public final void onScroll(float dx, float dy) {
        PageEventListener pageEventListener = this.listener;
        if (pageEventListener != null) {
            PageData pageData = this.pageData;
            if (pageData != null) {
                PointF point = new PointF(dx, dy);
                pageEventListener.onTap(pageData.pageIndex, point);
            }
        }
    }

    @Override
    public final void onTouchDown() {
        PageEventListener pageEventListener = this.listener;
        if (pageEventListener != null) {
            PageData pageData = this.pageData;
            if (pageData != null) {
                pageEventListener.onPagesVisible(pageData);
            }
        }
    }

    @Override
    public final void onTouchUp() {
        PageEventListener pageEventListener = this.listener;
        if (pageEventListener != null) {
            PageData pageData = this.pageData;
            if (pageData != null) {
                pageEventListener.onPagesVisible(pageData);
            }
        }
    }

    @Override
    public final void refresh() {
        PageData pageData = this.pageData;
        ZoomController renderer = this.transform;
        if (pageData != null) {
            // Zoomable pages use mode 2 and all others mode 1. With no page data the current mode
            // is kept, but it is still reapplied and the view is still invalidated.
            if (pageData.zoomable) {
                renderer.zoomMode = 2;
            } else {
                renderer.zoomMode = 1;
            }
        }
        renderer.applyZoomMode();
        invalidate();
    }

    public PageData getPageData() {
        return pageData;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
        ZoomController renderer = this.transform;
        if (pageData != null) {
            // The page adopts the view's pageState as its config. Unlike refresh, no invalidate
            // follows, so a redraw must be requested separately.
            pageData.config = pageState;
            if (pageData != null) {
                if (pageData.zoomable) {
                    renderer.zoomMode = 2;
                } else {
                    renderer.zoomMode = 1;
                }
            }
        }
        renderer.applyZoomMode();
    }

    @Override
    public final void updateMatrix(RectF bounds, Matrix m) {
        super.updateMatrix(bounds, m);
        PageEventListener pageEventListener = this.listener;
        if (pageEventListener != null && this.pageData != null) {
            FloatSize size;
            // Page bounds are updated only when a listener and page data are both set.
            RectF bitmapBounds = new RectF(0.0F, 0.0F, (size = this.pageData.size).width, size.height);
            // The visible rectangle is RectUtils.intersect of the view bounds and the whole page
            // rectangle (0, 0, width, height). It is saved through setBounds and copied to
            // pageRect, while bitmapRect holds the full page.
            RectF visibleBounds = RectUtils.intersect(bounds, bitmapBounds);
            this.pageData.setBounds(visibleBounds);
            PageData pageData = this.pageData;
            pageData.pageRect.set(visibleBounds);
            pageData.bitmapRect.set(bitmapBounds);
            RectF clipRect = pageData.clipRect;
            clipRect.set(visibleBounds);
            // The clip starts as the visible rectangle and is then clamped to the page rectangle.
            RectUtils.clampTo(clipRect, bitmapBounds);
            if (pageData.applyMatrix(m)) {
                PageData[] pages = {this.pageData};
                PageTaskCanceller viewerCallback = pageEventListener.viewer.viewerCallback;
                if (viewerCallback != null) {
                    PdfViewer viewer = viewerCallback.outer;
                    // Pages around the pager's current item load only when the viewer has a
                    // renderer and containsAllCurrentPages accepts this one-page array.
                    if (viewer.renderer != null && viewer.containsAllCurrentPages(pages)) {
                        viewer.loadPagesAround(viewer.viewPager.getCurrentItem());
                    }
                }
                pageEventListener.onPagesVisible(this.pageData);
            }
        }
    }
}
