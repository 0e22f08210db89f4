// Stand-in for the replica reader SDK's download run, on the download's own thread: the first commit's session, content
// package list, download request and publication XML chain (SessionOpener, ContentPackageSync, SubscriptionUpdater,
// PublicationDownloader), then the cover, the pages, the end and the confirmation (DownloadConfirmer).
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWGenericDownloadFailedException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.concurrent.FutureTask;

/**
 * Runs one DownloadTask: opens the session (OpenSession: user, session and content server), syncs the content
 * packages of the download token (GetContentPackageList), requests the download with the reader's replica
 * subscription or as a free one (Validate…, Request_Download), stores the content package's publications
 * (GetContentPackagePublications) and each publication's pages and articles (its XML documents), then fetches the
 * cover and the pages' PDFs, marks the publications downloaded and confirms the download (Confirm_Download). Progress (percent of pages), the end (state 1, the
 * download is complete, then onPageChanged) and errors go to the task's listener on the task's handler, and to the
 * reader screen's listeners on DownloadHelper2. TwipeSdk.downloading is set while it runs, and the task's job is the
 * running download. Made by PublicationDownloader.queueDownload, it fetches the pages of the publications given.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;
    public final PublicationDownloader metadataDownloader;
    public final AssetDownloader assetDownloader;
    public final PageDownloader pageDownloader;
    public final DownloadFinalizer finalizer;
    public final DownloadQueue queue;
    public final List<PageList> queued;

    public DownloadRunnable(DownloadTask task, PublicationDownloader metadataDownloader, AssetDownloader assetDownloader,
                            PageDownloader pageDownloader, DownloadFinalizer finalizer) {
        this.task = task;
        this.metadataDownloader = metadataDownloader;
        this.assetDownloader = assetDownloader;
        this.pageDownloader = pageDownloader;
        this.finalizer = finalizer;
        this.queue = null;
        this.queued = null;
    }

    public DownloadRunnable(DownloadQueue queue, List<PageList> queued) {
        this.task = null;
        this.metadataDownloader = null;
        this.assetDownloader = null;
        this.pageDownloader = null;
        this.finalizer = null;
        this.queue = queue;
        this.queued = queued;
    }

    @Override
    public void run() {
        if (task == null) {
            downloadQueued();
            return;
        }
        FutureTask<Void> job = new FutureTask<>(this::download, null);
        task.job = job;
        job.run();
    }

    private void downloadQueued() {
        for (PageList publication : queued) {
            try {
                new PageDownloader(queue.context, (int) publication.contentPackageID, SecondaryRecord.FOREGROUND).download(publication, () -> {
                });
            } catch (ReplicaReaderException e) {
                ConnectivityHelper.log(queue.context, "page download failed: " + e.getMessage(), DownloadRunnable.class, "downloadQueued");
            }
        }
    }

    private void download() {
        final int contentPackageId = task.publication.contentPackageId;
        final int publicationId = task.publication.publicationId;
        final Context context = task.context;
        DaoSession session = TwipeSdk.getInstance().session;
        TwipeSdk.getInstance().setDownloading(true);
        try {
            if (!new SessionOpener(context).openSession()) {
                throw new ReplicaReaderException("SESSION", "The replica API refused the session");
            }
            new ContentPackageSync(context).fetchContentPackageList(SharedPrefsHelper.getConfigKey());
            if (ArticleRepository.findContentPackage(contentPackageId) == null) {
                throw new ReplicaReaderException("NOT_FOUND", "Content package " + contentPackageId + " not in the list of the download token");
            }
            new SubscriptionUpdater(context, contentPackageId, task.downloadFlow).refreshSubscription();
            metadataDownloader.downloadPublicationList(contentPackageId);
            List<PageList> publications = new ArrayList<>();
            for (PageList publication : (List<PageList>) session.contentPackagePublicationDao.queryByContentPackageId(contentPackageId)) {
                if (publicationId == -1 || publication.publicationID == publicationId) {
                    publications.add(publication);
                }
            }
            if (publications.isEmpty()) {
                throw new ReplicaReaderException("NOT_FOUND", "Publication " + publicationId + " not in content package " + contentPackageId);
            }
            int pageCount = 0;
            for (PageList publication : publications) {
                metadataDownloader.downloadPublication((int) publication.publicationID);
                pageCount += session.publicationPageDao.getPagesByPublicationId(publication.publicationID).size();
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
            SerializableRecord confirmation = new SerializableRecord();
            confirmation.position = SharedPrefsHelper.getPrefs(context).getInt("DD_DOWNLOAD_ID", 0);
            confirmation.title = "confirmed";
            confirmation.primary = new PrimaryRecord();
            confirmation.secondary = task.downloadFlow;
            new DownloadConfirmer(context).confirmDownload(confirmation);
            task.handler.post(() -> task.listener.onDownloadStateChanged(contentPackageId, publicationId, 1, 100));
            task.handler.post(() -> {
                task.listener.onPageChanged(contentPackageId, publicationId);
                tellReader(DownloadHelperListener::onDownloadFinished);
            });
        } catch (ReplicaReaderException e) {
            fail(contentPackageId, publicationId, e);
        } catch (TWApiException e) {
            fail(contentPackageId, publicationId, new ReplicaReaderException("API", "Download failed: " + e.getMessage(), e));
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
