/*
 * Serves pages of a PDF kept as one file per page index, caching the opened page documents and
 * measured page sizes in sparse arrays keyed by page index. openPage opens a page file once and
 * reuses it until closeAll passes every cached document back to the Pdfium core and clears the
 * cache. getPageSize opens, measures and releases a page without keeping it open. Listeners are
 * only held in a set through addListener and removeListener.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public class PdfDocumentSource implements ListenerHost, PdfSource {

    public final int pageCount;
    public final HashMap metadata;
    public final HashSet listeners;
    public final SparseArray pageSizeCache;
    /**
     * Page index to the source file opened by openPage and getPageSize.
     */
    public final SparseArray<File> pageFiles;
    /**
     * Page index to the file handed out by getPageFile; it is separate from pageFiles.
     */
    public final SparseArray<File> pageCacheFiles;
    /**
     * Opened page documents kept until closeAll; entries are never removed one by one.
     */
    public final SparseArray openDocumentCache;

    public PdfDocumentSource(HashMap metadata, int pageCount) {
        this.pageSizeCache = new SparseArray();
        this.openDocumentCache = new SparseArray();
        this.pageCount = pageCount;
        this.metadata = metadata;
        this.pageFiles = new SparseArray();
        this.pageCacheFiles = new SparseArray();
        this.listeners = new HashSet();
    }

    /**
     * Returns the cached document for the page, otherwise opens its file read-only and caches the
     * result; a missing mapping, a missing file or an IOException all yield null.
     */
    @Override
    public PdfDocument openPage(PdfiumCore pdfiumCore, int pageIndex) {
        PdfDocument page = (PdfDocument) this.openDocumentCache.get(pageIndex);
        if (page != null) {
            return page;
        }

        File file = this.pageFiles.get(pageIndex);
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfDocument pdfiumDocument = pdfiumCore.c(pfd);
            this.openDocumentCache.put(pageIndex, pdfiumDocument);
            return pdfiumDocument;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Measures a page through a temporary document and never returns null: any failure, including
     * a page with no file, silently gives a 0 by 0 size.
     */
    @NonNull
    @Override
    public Size getPageSize(PdfiumCore pdfiumCore, int pageIndex) {
        Size size = (Size) this.pageSizeCache.get(pageIndex);
        if (size != null) {
            return size; // Direct return for cached size
        }

        try {
            // The temporary document is passed back to the core right after measuring and is not
            // added to openDocumentCache.
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(this.pageFiles.get(pageIndex), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfDocument document = pdfiumCore.c(pfd);
            size = pdfiumCore.b(document);
            pdfiumCore.a(document);

        } catch (Throwable ex) {
        }

        // A failed measurement stores null, which SparseArray.get reads as absent, so the next
        // call measures that page again.
        this.pageSizeCache.put(pageIndex, size);

        if (size == null) {
            size = new Size(0, 0);
        }

        return size;
    }

    @Override
    public void addListener(@NonNull ItemListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull ItemListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public int getPageCount() {
        return this.pageCount;
    }

    @Nullable
    @Override
    public File getPageFile(int pageIndex) {
        return this.pageCacheFiles.get(pageIndex);
    }

    /**
     * When no metadata was supplied a fresh empty map is returned each time, so changes made to it
     * are not kept.
     */
    @Override
    public HashMap getMetadata() {
        return this.metadata == null ? new HashMap() : this.metadata;
    }

    /**
     * Clearing after the loop makes the next openPage reopen the file instead of returning a
     * released document.
     */
    @Override
    public void closeAll(PdfiumCore pdfiumCore) {
        for (int i = 0; i < this.openDocumentCache.size(); i++) {
            PdfDocument document = (PdfDocument) this.openDocumentCache.valueAt(i);
            pdfiumCore.a(document);
        }
        openDocumentCache.clear();
    }
}
