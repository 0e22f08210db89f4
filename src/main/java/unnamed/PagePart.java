/*
 * One rendered tile of a document page: a pooled bitmap plus its bounds as fractions of the page,
 * drawn by scaling those fractions to the page's on-screen size. register adds the bitmap holder
 * to its pool's list for its key, under the pool's lock. Equality matches the page number and
 * bounds within a small tolerance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

public final class PagePart {

    public final int page;
    public final ManagedBitmap bitmapHolder;
    public final RectF pageRelativeBounds;
    public final boolean thumbnail;
    public final int level;

    public PagePart(int page, ManagedBitmap bitmapHolder, RectF pageRelativeBounds, boolean thumbnail,
                    int level, int viewBitmapWidth, int viewBitmapHeight) {
        this.page = page;
        this.bitmapHolder = bitmapHolder;
        this.pageRelativeBounds = pageRelativeBounds;
        this.thumbnail = thumbnail;
        this.level = level;
    }

    public void draw(final Canvas canvas, float displayLeft, float displayTop, FloatSize m) {
        final RectF pagePartSizes = pageRelativeBounds;
        // Bounds are fractions of the page. For example, left 0.5 on an 800 px wide page at
        // displayLeft 100 renders at x 500, and a width of 0.25 gives 200 px.
        final float renderedLeft = displayLeft + pagePartSizes.left * m.width;
        final float renderedTop = displayTop + pagePartSizes.top * m.height;
        final float renderedWidth = pagePartSizes.width() * m.width;
        final float renderedHeight = pagePartSizes.height() * m.height;

        final Bitmap bitmap = bitmapHolder.bitmap;
        // Drawing is skipped silently when the canvas is null, the bitmap is missing, or it has
        // been recycled.
        if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
            // The whole bitmap is the source and is stretched into the target, with filtering to
            // smooth the scaling.
            final Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF target = new RectF(renderedLeft, renderedTop,
                    renderedLeft + renderedWidth, renderedTop + renderedHeight);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            canvas.drawBitmap(bitmap, source, target, paint);
        }
    }

    public void register() {
        final BitmapPool pool = bitmapHolder.pool;
        synchronized (pool) {
            ArrayList list = (ArrayList) pool.pools.get(bitmapHolder.key);
            // The first holder for a key starts a new list, and put stores it so the pool sees it.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(bitmapHolder);
            pool.pools.put(bitmapHolder.key, list);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PagePart)) {
            return false;
        }
        final PagePart pagePart = (PagePart) obj;
        // Bounds use a 0.0001 tolerance rather than exact float equality; thumbnail and level are
        // not compared.
        return pagePart.page == page &&
                Math.abs(pagePart.pageRelativeBounds.left - pageRelativeBounds.left) < 0.0001 &&
                Math.abs(pagePart.pageRelativeBounds.right - pageRelativeBounds.right) < 0.0001 &&
                Math.abs(pagePart.pageRelativeBounds.top - pageRelativeBounds.top) < 0.0001 &&
                Math.abs(pagePart.pageRelativeBounds.bottom - pageRelativeBounds.bottom) < 0.0001;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{page, pageRelativeBounds, thumbnail});
    }

    @NonNull
    @Override
    public String toString() {
        return "PagePart{" +
                "page=" + page +
                ", thumbnail=" + thumbnail +
                ", pageRelativeBounds=" + pageRelativeBounds +
                '}';
    }
}
