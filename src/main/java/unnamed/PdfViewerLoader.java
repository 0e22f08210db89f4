/*
 * Runs once to wire a fragment's PDF viewer to downloaded content. It turns the PDF and preview
 * URIs into files and builds a DownloadedPagesTracker from them. It sets layout mode, progress bar
 * color and initial page on the viewer, then posts a document load task. Finally it registers the
 * tracker with the download manager and installs tap, page and zoom callbacks. When the fragment
 * has no activity, only the pending loader reference is cleared.
 */
package unnamed;

import android.net.Uri;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.DocumentLoadTask;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PdfViewerLoader implements Runnable {
    public final HtmlPageFragment fragment;
    public final ArrayList pdfFiles;
    public final ArrayList previewFiles;
    public final int previewPageCount;
    public final int pdfPageCount;
    public final PageLayoutMode pageMode;
    public final int initialPage;

    public PdfViewerLoader(HtmlPageFragment pdfFragment, ArrayList pdfFiles, ArrayList previewFiles, int previewPageCount, int pdfPageCount, PageLayoutMode pageLayoutMode, int initialPage) {
        this.fragment = pdfFragment;
        this.pdfFiles = pdfFiles;
        this.previewFiles = previewFiles;
        this.previewPageCount = previewPageCount;
        this.pdfPageCount = pdfPageCount;
        this.pageMode = pageLayoutMode;
        this.initialPage = initialPage;
    }

    @Override
    public final void run() {
        HtmlPageFragment pdfFragment = this.fragment;
        // Cleared before the activity check, so the fragment drops this loader even when nothing
        // else runs.
        pdfFragment.pendingLoader = null;
        if (pdfFragment.getActivity() != null) {
            ArrayList pdfFileList = new ArrayList();
            Iterator pdfIterator = this.pdfFiles.iterator();
            while (pdfIterator.hasNext()) {
                Uri uri = (Uri) pdfIterator.next();
                // Only the path part of each URI is used; scheme and authority are dropped.
                pdfFileList.add(new File(uri.getPath()));
            }
            ArrayList previewFileList = new ArrayList();
            Iterator previewIterator = this.previewFiles.iterator();
            while (previewIterator.hasNext()) {
                Uri uri = (Uri) previewIterator.next();
                previewFileList.add(new File(uri.getPath()));
            }
            // previewPageCount and pdfPageCount become the tracker's start and end page; endPage
            // is also the value passed to countDownloadedPages.
            pdfFragment.pagesTracker = new DownloadedPagesTracker(this.previewPageCount, this.pdfPageCount, pdfFileList, previewFileList, new HashMap());
            PageLayoutMode pageLayoutMode = this.pageMode;
            pdfFragment.pageLayoutMode = pageLayoutMode;
            ColorSettings colorSettings = AppStateHolder.getInstance().sessionStore;
            // The progress bar color is set only when a session store exists.
            if (colorSettings != null) {
                pdfFragment.pdfViewer.setProgressBarColor(colorSettings.progressBarColor);
            }
            // Dual-page mode is on only for TWO_PAGES.
            pdfFragment.pdfViewer.setDualPageMode(pageLayoutMode == PageLayoutMode.TWO_PAGES);
            pdfFragment.pdfViewer.goToPage(this.initialPage);
            PdfViewer pdfViewer = pdfFragment.pdfViewer;
            DownloadedPagesTracker downloadedPagesTracker = pdfFragment.pagesTracker;
            // reset runs only when no layout is pending; pendingLayout is then cleared in both
            // cases before the load task is posted.
            if (!pdfViewer.pendingLayout) {
                pdfViewer.reset();
            }
            pdfViewer.pendingLayout = false;
            // post queues the task on the view, so the document loads after run returns, on the
            // view's thread.
            pdfViewer.post(new DocumentLoadTask(pdfViewer, downloadedPagesTracker));
            DownloadedPagesTracker downloadedPagesTracker2 = pdfFragment.pagesTracker;
            // The initialized flag keeps the tracker's listener from being added to the manager
            // twice. Pages downloaded since construction are reported before listening starts.
            if (!downloadedPagesTracker2.initialized) {
                downloadedPagesTracker2.notifyPagesDownloaded(PublicationDownloadManager.getInstance().countDownloadedPages(downloadedPagesTracker2.endPage));
                PublicationDownloadManager.getInstance().listeners.add(downloadedPagesTracker2.listener);
                downloadedPagesTracker2.initialized = true;
            }
            // Callbacks are attached last, once the tracker and the viewer state are in place.
            PageTracker pageTracker = pdfFragment.pdfViewer.pageTracker;
            pageTracker.tapCallback = new FragmentTapCallback(pdfFragment);
            pageTracker.listener = new PdfPageListener(pdfFragment);
            pageTracker.zoomCallback = new FragmentZoomCallback(pdfFragment);
        }
    }
}
