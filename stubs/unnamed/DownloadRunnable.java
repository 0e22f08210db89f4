// Stand-in for the replica reader SDK's download run: metadata, cover, pages, then the end, on the download's own thread.
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Runs one DownloadTask. Progress (percent of pages), the end (state 1, the download is complete,
 * then onPageChanged) and errors go to the task's listener on the task's handler.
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
                    task.handler.post(() -> task.listener.onScaleChanged(progress, contentPackageId, publicationId));
                });
            }
            finalizer.finish(publications);
            task.handler.post(() -> task.listener.onDownloadStateChanged(contentPackageId, publicationId, 1, 100));
            task.handler.post(() -> task.listener.onPageChanged(contentPackageId, publicationId));
        } catch (ReplicaReaderException e) {
            task.handler.post(() -> task.listener.onReaderError(contentPackageId, publicationId, e));
        } catch (RuntimeException e) {
            ReplicaReaderException error = new ReplicaReaderException("UNKNOWN", "Download failed: " + e.getMessage(), e);
            task.handler.post(() -> task.listener.onReaderError(contentPackageId, publicationId, error));
        } finally {
            TwipeSdk.getInstance().setDownloading(false);
        }
    }
}
