/*
 * Loads PDF pages and renders page regions into pooled bitmaps from a PdfSource. loadPage opens a
 * page through the source, runs it through the Pdfium core and records success per page, under a
 * lock shared by every renderer. renderPageBitmap either decodes a page file directly when the
 * requested region is a full tile and the source has a file for it, or makes sure the page is
 * loaded and renders the region into a bitmap from the pool. Failures surface as
 * PageRenderingException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseBooleanArray;

import androidx.annotation.WorkerThread;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.ixtazo.twipe_sdk.modules.reader_v4.bitmaps.InvalidSizeManagedBitmapException;
import com.ixtazo.twipe_sdk.modules.reader_v4.exception.PageRenderingException;

import java.io.File;
import java.io.IOException;

public final class PdfPageRenderer {
    public final BitmapPool bitmapPool;

    /**
     * Page index to whether the last load attempt succeeded; failures are stored as false, so a
     * later call tries again.
     */
    public final SparseBooleanArray renderedPages;
    public PdfSource document;
    /**
     * Static, so page loading is serialized across every renderer instance, not only within one.
     */
    public static final Object renderLock = new Object();
    public final PdfiumCore pdfiumCore;
    public ItemListener listener;

    public PdfPageRenderer(
            PdfiumCore pdfiumCore,
            PdfSource document,
            ItemListener listener,
            Bitmap.Config preferredConfig
    ) {
        renderedPages = new SparseBooleanArray();
        this.document = document;
        this.pdfiumCore = pdfiumCore;
        this.listener = listener;

        bitmapPool = new BitmapPool(preferredConfig);

        // Sources that can hold listeners get this renderer's listener registered at construction.
        if (document instanceof ListenerHost) {
            ((ListenerHost) document).addListener(listener);
        }
    }

    /**
     * Returns false for an index outside zero to page count minus one, or when the source cannot
     * open the page.
     */
    @WorkerThread
    public final boolean loadPage(int pageIndex) throws PageRenderingException {
        if (pageIndex < 0 || pageIndex >= document.getPageCount()) {
            pageIndex = -1;
        }
        if (pageIndex < 0) {
            return false;
        }

        synchronized (renderLock) {
            // A page already loaded returns at once without asking the source again.
            if (renderedPages.get(pageIndex)) {
                return true;
            }
            try {
                PdfDocument page = document.openPage(pdfiumCore, pageIndex);
                if (page == null) {
                    renderedPages.put(pageIndex, false);
                    return false;
                }
                pdfiumCore.d(page, 0);
                renderedPages.put(pageIndex, true);
                return true;
            } catch (Exception e) {
                renderedPages.put(pageIndex, false);
                throw new PageRenderingException(pageIndex, e);
            }
        }
    }

    /**
     * Returns a bitmap the caller obtained from the pool, null when the loaded page cannot be
     * reopened, and throws when the page cannot be loaded.
     */
    @WorkerThread
    public final ManagedBitmap renderPageBitmap(int tileWidth, int tileHeight, int pageIndex, Rect rect) throws PageRenderingException {
        int validIndex = pageIndex;
        if (pageIndex < 0 || pageIndex >= document.getPageCount()) {
            validIndex = -1;
        }
        PdfDocument page;

        ManagedBitmap bitmap;
        File file = document.getPageFile(pageIndex);
        try {
            // The file is decoded directly only when the region is exactly tileWidth by tileHeight
            // and a page file exists; for example a 256 by 256 tile with a 256 by 256 region takes
            // the file, while a 512 wide region renders.
            if (!(rect.width() == tileWidth && rect.height() == tileHeight && file != null)) {
                if (loadPage(pageIndex)) {
                    page = document.openPage(pdfiumCore, validIndex);
                    if (page == null) {
                        return null;
                    }

                    // The bitmap is sized to the tile, and the region's position and size are
                    // passed separately to the core.
                    bitmap = bitmapPool.obtain(tileWidth, tileHeight);
                    pdfiumCore.e(page, bitmap.bitmap, 0, rect.left, rect.top, rect.width(), rect.height());
                    return bitmap;
                }
                // Also reached for an out-of-range index, since loadPage returns false for it.
                throw new PageRenderingException(pageIndex, new IOException("Page not available (yet) to render"));
            } else {
                // Decoding uses the pool too, and a size the pool rejects becomes a
                // PageRenderingException below.
                return bitmapPool.decodeBitmap(file.getAbsolutePath());
            }
        } catch (InvalidSizeManagedBitmapException e) {
            throw new PageRenderingException(pageIndex, e);
        }
    }
}
