/*
 * Finishes a batch of page downloads. On the calling thread it processes the pages only while the
 * device is connected, then posts the outcome to the main looper. A true result stops tracking
 * this content in the DownloadTracker singleton and marks the PDF as downloaded, and in PDF mode
 * it fires the completion callback. A false result, caused by being offline or by processing that
 * throws or returns false, reports a too-many-retries failure to the content downloader.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.old.api.model.error.TWContentDownloadFailureException;

import java.util.ArrayList;
import java.util.Map;

/**
 * Exposes method to treat asynchronously list of downloaded pages
 */
public final class DownloadFinishRunnable implements Runnable {

    /**
     * Downloader manager
     */
    public final DownloadManager2 downloader;
    /**
     * Downloaded pages
     */
    public final ArrayList pages;

    /**
     * Create a download finish runnable
     * @param downloader Downloader manager
     * @param pages Downloaded pages
     */
    public DownloadFinishRunnable(DownloadManager2 downloader, ArrayList pages) {
        this.downloader = downloader;
        this.pages = pages;
    }

    @Override
    public void run() {
        // Stays false when offline or when processPages throws, which sends the main-thread step
        // to the failure branch.
        boolean result = false;
        try {
            if(ConnectivityHelper.isConnected(downloader.context)) {
                result = DownloadManager2.processPages(downloader, pages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final boolean finalResult = result;
        // Run on UI thread
        new Handler(downloader.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(finalResult) {
                    ContentDownloadListener listener = downloader.session.assetDownloader.listener;
                    DownloadTracker tracker = DownloadTracker.getInstance();
                    ContentDownloader contentDownloader = listener.contentDownloader;
                    String id = String.valueOf(contentDownloader.content.id);
                    Log.v(DownloadTracker.class.getSimpleName(), "stop(" + id + ")");
                    String currentId = tracker.currentId;
                    // The tracker's current id is cleared only when it belongs to this content, so
                    // another content's tracking stays in place; running is reset in both cases.
                    if (currentId != null && currentId.equals(id)) {
                        tracker.currentId = null;
                    }
                    tracker.running = false;
                    for (Map.Entry<String, DownloadTask> entry : contentDownloader.downloadTasks.entrySet()) {
                        String key = entry.getKey();
                        if (!key.contains(contentDownloader.getContentKey()) && !key.contains("cp_-1")) {
                            continue;
                        }
                        DownloadTask task = entry.getValue();
                    }
                    contentDownloader.pdfDownloaded = true;
                    String message = "mDownloadMode " + contentDownloader.downloadMode;
                    String[] args = new String[0];
                    ConnectivityHelper.logDebug(contentDownloader.context, message, ContentDownloader.class, "pdfDownloadComplete", args);
                    // Only DownloadModePDF triggers onPdfDownloadComplete; other modes keep just
                    // the pdfDownloaded flag set above.
                    switch (contentDownloader.downloadMode) {
                        case DownloadModePDF:
                            contentDownloader.onPdfDownloadComplete();
                            break;
                        default:
                            break;
                    }
                } else {
                    AssetDownloader assetDownloader = downloader.session.assetDownloader;
                    ContentDownloadListener listener = assetDownloader.listener;
                    // The message is always the too-many-retries string resource, whatever caused
                    // the false result.
                    TWContentDownloadFailureException exception = new TWContentDownloadFailureException(assetDownloader.context.getString(R.string.twp_asset_too_many_retries_error));
                    ContentDownloader.notifyFailure(listener.contentDownloader, exception);
                }
            }
        });
    }
}
