/*
 * Every call is keyed by page index, and the calls that open, size or close pages take the
 * caller's PdfiumCore. getPageFile alone is marked @Nullable, so a page may have no file.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.File;
import java.util.HashMap;

/** Where the page viewer takes a publication's pages from: how many, each page's document, size and file. */
public interface PdfSource {
    PdfDocument openPage(PdfiumCore pdfiumCore, int pageIndex);

    Size getPageSize(PdfiumCore pdfiumCore, int pageIndex);

    int getPageCount();

    @Nullable
    File getPageFile(int pageIndex);

    HashMap getMetadata();

    void closeAll(PdfiumCore pdfiumCore);
}
