/*
 * Feeds a page-based PDF document source with preview and PDF files as the download manager
 * reports finished pages. notifyPagesDownloaded walks from the last reported index up to the new
 * count. It puts each available file into pageCacheFiles or pageFiles and tells every registered
 * ItemListener. The listener field forwards download progress to that method, but only for events
 * whose start and end page match this tracker's range. The constructor reports the pages already
 * counted as downloaded for endPage; PdfViewerLoader later adds the listener to the download
 * manager.
 */
package unnamed;

import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

public final class DownloadedPagesTracker extends PdfDocumentSource {
    public final int startPage;
    public final int endPage;
    public final ArrayList pdfFiles;
    public final ArrayList previewFiles;

    public boolean initialized;
    public int reportedPage;
    /**
     * Only onDownloadStateChanged does any work; page, scale and error callbacks are ignored. An
     * event for pages 1 to 8 never reaches a tracker built for pages 1 to 4.
     */
    public final ReaderListener listener = new ReaderListener() {
        @Override
        public final void onDownloadStateChanged(int startPage, int endPage, int downloadPage, int total) {
            DownloadedPagesTracker tracker = DownloadedPagesTracker.this;
            if (tracker.startPage == startPage && tracker.endPage == endPage) {
                notifyPagesDownloaded(downloadPage);
            }
        }

        @Override
        public final void onPageChanged(int contentPackageId, int publicationId) {
        }

        @Override
        public final void onScaleChanged(float scale, int x, int y) {
        }

        @Override
        public final void onReaderError(int contentPackageId, int publicationId, ReplicaReaderException error) {
        }
    };

    public DownloadedPagesTracker(int startPage, int endPage, ArrayList pdfFiles, ArrayList previewFiles, HashMap map) {
        super(map, pdfFiles.size());
        SparseArray array = new SparseArray(pdfFiles.size());
        int i = 0;
        for (int l = pdfFiles.size(); i < l; i++) {
            int v = i * 1 + 0;
            array.put(v, ((double) v));

        }
        this.startPage = startPage;
        this.endPage = endPage;
        this.pdfFiles = pdfFiles;
        this.previewFiles = previewFiles;
        // Reports pages already on disk at construction. reportedPage starts at 0, so a count of 3
        // makes indices 0, 1 and 2 available at once.
        this.notifyPagesDownloaded(PublicationDownloadManager.getInstance().countDownloadedPages(endPage));
    }

    /**
     * Only indices from reportedPage up to downloadedPageIndex minus one are handled, so repeating
     * the same or a smaller count does nothing. For each index, a preview file, if present, goes
     * into pageCacheFiles with an onItemInserted event. A PDF file, if present, goes into
     * pageFiles with an onItemRemoved event.
     */
    public void notifyPagesDownloaded(int downloadedPageIndex) {
        for (int i = this.reportedPage; i < downloadedPageIndex; ++i) {
            if (this.previewFiles.size() > i) {
                File file = (File) this.previewFiles.get(i);
                this.pageCacheFiles.put(i, file);

                for (ItemListener itemListener : (HashSet<ItemListener>) this.listeners) {
                    itemListener.onItemInserted(i);
                }
            }

            if (this.pdfFiles.size() > i) {
                File file = (File) this.pdfFiles.get(i);
                this.pageFiles.put(i, file);

                for (ItemListener itemListener : (HashSet<ItemListener>) this.listeners) {
                    itemListener.onItemRemoved(i);
                }
            }

            // When either list is shorter than the reported count, the index is still consumed and
            // a warning with both indices and both list sizes is logged, since get(i) is guarded
            // by the size checks above.
            if (this.previewFiles.size() <= i || this.pdfFiles.size() <= i) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("reportedPageIndex", this.reportedPage);
                map.put("downloadedPageIndex", downloadedPageIndex);
                map.put("nbPagePreviewFiles", this.previewFiles.size());
                map.put("nbPdfFiles", this.pdfFiles.size());
                LogContext defaults = new LogContext().withDefaults();
                Integer start = this.startPage;
                Integer end = this.endPage;
                // The event carries this tracker's start and end page and keeps the default config
                // key and flow.
                LogContext report = new LogContext(start, end, defaults.configKey, defaults.flow).withEvent("UNEXPECTED_ERROR");
                TwipeLogger reporter = TwipeLogger.instance;
                reporter.log(reporter.createEvent(LogLevel2.WARNING, "Mitigated IndexOutOfBoundsException on DownloadSource.reportDownloadedPages", report));

            }

            // reportedPage is set to i + 1, so the next call starts after the last handled index.
            this.reportedPage = i + 1;
        }

    }
}
