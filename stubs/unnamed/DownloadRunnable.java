// Stand-in for the replica reader SDK's download run: metadata, cover, pages, then the end, on the download's own thread.
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWGenericDownloadFailedException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.concurrent.FutureTask;

/**
 * Runs one DownloadTask. Progress (percent of pages), the end (state 1, the download is complete,
 * then onPageChanged) and errors go to the task's listener on the task's handler, and to the reader
 * screen's listeners on DownloadHelper2.
 * TwipeSdk.downloading is set while it runs, and the task's job is the running download.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;
    public final MetadataDownloader metadataDownloader;
    public final AssetDownloader assetDownloader;
    public final PageDownloader pageDownloader;
    public final DownloadFinalizer finalizer;

    public DownloadRunnable(DownloadTask task, MetadataDownloader metadataDownloader, AssetDownloader assetDownloader,
                            PageDownloader pageDownloader, DownloadFinalizer finalizer) {
        this.task = task;
        this.metadataDownloader = metadataDownloader;
        this.assetDownloader = assetDownloader;
        this.pageDownloader = pageDownloader;
        this.finalizer = finalizer;
    }

    @Override
    public void run() {
        FutureTask<Void> job = new FutureTask<>(this::download, null);
        task.job = job;
        job.run();
    }

    private void download() {
        final int contentPackageId = task.publication.contentPackageId;
        final int publicationId = task.publication.publicationId;
        TwipeSdk.getInstance().setDownloading(true);
        try {
            List<PageList> publications = metadataDownloader.download(contentPackageId, publicationId);
            int pageCount = 0;
            for (PageList publication : publications) {
                pageCount += TwipeSdk.getInstance().session.publicationPageDao.getPagesByPublicationId(publication.publicationID).size();
            }
            final int total = pageCount;
            final int[] done = {0};
            for (PageList publication : publications) {
                assetDownloader.download(publication);
                pageDownloader.download(publication, () -> {
                    done[0]++;
                    final float progress = 100f * done[0] / total;
                    final int pagesDone = done[0];
                    task.handler.post(() -> {
                        task.listener.onScaleChanged(progress, contentPackageId, publicationId);
                        tellReader(listener -> listener.onDownloadProgress(progress, pagesDone, total));
                    });
                });
            }
            finalizer.finish(publications);
            task.handler.post(() -> task.listener.onDownloadStateChanged(contentPackageId, publicationId, 1, 100));
            task.handler.post(() -> {
                task.listener.onPageChanged(contentPackageId, publicationId);
                tellReader(DownloadHelperListener::onDownloadFinished);
            });
        } catch (ReplicaReaderException e) {
            fail(contentPackageId, publicationId, e);
        } catch (RuntimeException e) {
            fail(contentPackageId, publicationId, new ReplicaReaderException("UNKNOWN", "Download failed: " + e.getMessage(), e));
        } finally {
            TwipeSdk.getInstance().setDownloading(false);
        }
    }

    private void fail(int contentPackageId, int publicationId, ReplicaReaderException error) {
        task.handler.post(() -> {
            task.listener.onReaderError(contentPackageId, publicationId, error);
            TWGenericDownloadFailedException failure = new TWGenericDownloadFailedException(error.getMessage());
            tellReader(listener -> listener.onDownloadFailed(failure));
        });
    }

    /** Tells the reader screen's download listeners, when the download helper exists. */
    private static void tellReader(Consumer<DownloadHelperListener> event) {
        DownloadHelper2 helper = DownloadHelper2.instance;
        if (helper == null) {
            return;
        }
        for (DownloadHelperListener listener : new ArrayList<>(helper.listeners.values())) {
            event.accept(listener);
        }
    }
}
