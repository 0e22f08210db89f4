/*
 * Coordinates publication downloads through a process-wide singleton. initialize checks the
 * configuration stores, registers analytics trackers and then constructs the manager. Foreground
 * and client-managed downloads run one at a time as a DownloadTask on a new thread, and their
 * events reach the inner listener, which passes them to every registered ReaderListener.
 * Background downloads are handed to WorkManager as unique work instead. activeDownload is the
 * shared state that blocks a parallel download, and it is cleared when the task reports back
 * through onPageChanged or onReaderError. The remaining methods query the database for downloaded
 * pages and publications and delete stored content packages.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication;
import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;
import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager;
import com.ixtazo.twipe_sdk.internal.worker.BackgroundDownloadWorker;
import com.ixtazo.twipe_sdk.old.api.model.error.TWParallelDownloadAttemptException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class PublicationDownloadManager {
    /**
     * Set only by initialize; until then getInstance throws.
     */
    public static PublicationDownloadManager instance;
    public final Context context;
    /**
     * The download in progress, or null. startDownloadTask refuses to start another while this
     * holds a publication.
     */
    public DownloadTask activeDownload;
    /**
     * ReaderListener objects that receive every download event. startDownloadTask adds a logging
     * listener here for each client-managed background download, and removeListener takes entries
     * out.
     */
    public final ArrayList listeners;
    /**
     * Given to every DownloadTask as its callback. Each method first copies listeners, so a
     * listener that adds or removes listeners while being notified does not shift the loop's
     * indexes.
     */
    public final ReaderListener listener = new ReaderListener() {
        @Override
        public final void onPageChanged(int contentPackageId, int publicationId) {
            PublicationDownloadManager publicationDownloadManager = PublicationDownloadManager.this;
            // activeDownload is cleared before anyone is notified, so a listener may start the
            // next download from inside this callback without hitting the parallel-download guard.
            publicationDownloadManager.activeDownload = null;
            ArrayList listeners = new ArrayList(publicationDownloadManager.listeners);
            for (int i = 0; i < listeners.size(); i++) {
                ((ReaderListener) listeners.get(i)).onPageChanged(contentPackageId, publicationId);
            }
        }

        @Override
        public final void onScaleChanged(float scale, int x, int y) {
            ArrayList listeners = new ArrayList(PublicationDownloadManager.this.listeners);
            for (int i = 0; i < listeners.size(); i++) {
                ((ReaderListener) listeners.get(i)).onScaleChanged(scale, x, y);
            }
        }

        @Override
        public final void onDownloadStateChanged(int contentPackageId, int publicationId, int state, int percentage) {
            // Progress updates leave activeDownload untouched, so the guard in startDownloadTask
            // stays in force.
            ArrayList listeners = new ArrayList(PublicationDownloadManager.this.listeners);
            for (int i = 0; i < listeners.size(); i++) {
                ((ReaderListener) listeners.get(i)).onDownloadStateChanged(contentPackageId, publicationId, state, percentage);
            }
        }

        @Override
        public final void onReaderError(int contentPackageId, int publicationId, ReplicaReaderException e) {
            PublicationDownloadManager publicationDownloadManager = PublicationDownloadManager.this;
            // As in onPageChanged, an error frees the download slot before listeners hear about
            // it.
            publicationDownloadManager.activeDownload = null;
            ArrayList listeners = new ArrayList(publicationDownloadManager.listeners);
            for (int i = 0; i < listeners.size(); i++) {
                ((ReaderListener) listeners.get(i)).onReaderError(contentPackageId, publicationId, e);
            }
        }
    };

    /**
     * Creating the TwipeSdk singleton is a side effect here. The TwipeSdk guard throws while
     * TwipeSdk.instance is set, so a second construction fails.
     */
    public PublicationDownloadManager(Context context) {
        this.context = context;
        this.listeners = new ArrayList();
        synchronized (TwipeSdk.class) {
            if (TwipeSdk.instance != null) {
                throw new IllegalStateException("TwipeSDK already initialized");
            }
            TwipeSdk.instance = new TwipeSdk(context);
        }
        // PackageCleanupTask runs on its own thread, so construction does not wait for it.
        new Thread(new PackageCleanupTask(new ContextHolder2(context), 0)).start();
    }

    @NonNull
    public static synchronized PublicationDownloadManager getInstance() {
        PublicationDownloadManager publicationDownloadManager;
        synchronized (PublicationDownloadManager.class) {
            publicationDownloadManager = instance;
            if (publicationDownloadManager == null) {
                throw new IllegalStateException("TwipeSDK is not initialized. Call TwipeSDK.initialize() first");
            }
        }
        return publicationDownloadManager;
    }

    /**
     * Must run once before getInstance. The four configuration stores are required and are checked
     * in order, so an exception reports only the first missing one. The analytics store is
     * optional and only decides whether the EngageReadersTracker is initialized and registered.
     */
    public static synchronized void initialize(@NonNull Context context) {
        synchronized (PublicationDownloadManager.class) {
            if (instance != null) {
                throw new IllegalStateException("TwipeSDK already initialized");
            }
            if (AppStateHolder.getInstance().configStore == null) {
                throw new IllegalStateException("There is no ReplicaApiConfiguration object configured for the TwipeSDK. Please create one and link it to the ReplicaReaderConfigurator instance before calling ReplicaReaderKit.initialize()");
            }
            if (AppStateHolder.getInstance().sessionStore == null) {
                throw new IllegalStateException("There is no ReplicaReaderStyle object configured for the TwipeSDK. Please create one and link it to the ReplicaReaderConfigurator instance before calling ReplicaReaderKit.initialize()");
            }
            if (AppStateHolder.getInstance().contentStore == null) {
                throw new IllegalStateException("There is no ReplicaReaderConfiguration object configured for the TwipeSDK. Please create one and link it to the ReplicaReaderConfigurator instance before calling ReplicaReaderKit.initialize()");
            }
            if (AppStateHolder.getInstance().settingsStore == null) {
                throw new IllegalStateException("There is no ReplicaBackgroundDownloadConfiguration object configured for the TwipeSDK. Please create one and link it to the ReplicaReaderConfigurator instance before calling ReplicaReaderKit.initialize()");
            }
            ReplicaErConfig analyticsStore = AppStateHolder.getInstance().analyticsStore;
            if (analyticsStore != null) {
                EngageReadersTracker.getInstance().initialize(context, analyticsStore);
                ReaderAnalyticsManager.getInstance().trackerRegistry.trackers.add(EngageReadersTracker.getInstance());
            }
            // OpenNewspaperReporter is registered whether or not an analytics store exists.
            ReaderAnalyticsManager.getInstance().trackerRegistry.trackers.add(new OpenNewspaperReporter(context));
            // instance is assigned only after every check and the constructor have succeeded, so
            // getInstance keeps throwing if any of them fails.
            instance = new PublicationDownloadManager(context);
        }
    }

    /**
     * FOREGROUND and CLIENT_MANAGED_BACKGROUND start an in-process download at once. BACKGROUND
     * falls through to WorkManager scheduling, and any other flow value does nothing.
     */
    public final void startDownload(int contentPackageId, int publicationId, @NonNull SecondaryRecord downloadFlow) {
        switch (downloadFlow) {
            case FOREGROUND:
            case CLIENT_MANAGED_BACKGROUND:
                startDownloadTask(contentPackageId, Integer.valueOf(publicationId), downloadFlow);
                return;
            case BACKGROUND:
                break;
            default:
                return;
        }
        // Background work depends on the settings store, so a missing store is an error rather
        // than a silent skip.
        if (AppStateHolder.getInstance().settingsStore == null) {
            throw new IllegalStateException("Starting background download, but configuration is not set. Configure background download by using ReplicaReaderConfigurator.setReplicaBackgroundDownloadConfiguration()");
        }
        TwipeLogger logger = TwipeLogger.instance;
        LogContext params = new LogContext(Integer.valueOf(contentPackageId), Integer.valueOf(publicationId), SharedPrefsHelper.getConfigKey(), downloadFlow.toString());
        logger.log(logger.createEvent(LogLevel2.INFO, "Background download requested", params.withEvent(LogEventType.BACKGROUND_DOWNLOAD_REQUEST.event)));
        Context appContext = this.context;
        // Finds every work item tagged AUTO_DOWNLOAD_TAG, which is the tag the request enqueued
        // below carries.
        Future<List<WorkInfo>> f = WorkManager.getInstance(appContext).getWorkInfosByTag("AUTO_DOWNLOAD_TAG");
        try {
            boolean inProgress = false;
            // f.get() blocks the calling thread until WorkManager answers. Any tagged work that is
            // not finished (enqueued, running or blocked) counts as in progress. This allows at
            // most one pending background download across all publications, whatever ids were
            // asked for.
            Iterator<WorkInfo> it = f.get().iterator();
            while (true) {
                if (it.hasNext()) {
                    if (!it.next().getState().isFinished()) {
                        inProgress = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (inProgress) {
                logger.log(logger.createEvent(LogLevel2.WARNING, "Already in progress", params.withEvent(LogEventType.BACKGROUND_DOWNLOAD_INVALID.event)));
                return;
            }
        } catch (CancellationException | InterruptedException | ExecutionException e) {
            // If the lookup is cancelled, interrupted or fails, the error is only printed, and
            // scheduling goes on as if nothing were running.
            e.printStackTrace();
        }
        // A publication already marked downloaded is not scheduled again.
        if (isDownloaded(contentPackageId, publicationId)) {
            logger.log(logger.createEvent(LogLevel2.WARNING, "Already downloaded", params.withEvent(LogEventType.BACKGROUND_DOWNLOAD_INVALID.event)));
            return;
        }
        // The worker waits for an unmetered network, a battery that is not low and storage that is
        // not low.
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.UNMETERED);
        builder.setRequiresBatteryNotLow(true).setRequiresStorageNotLow(true);
        // KEEP leaves any existing AUTO_DOWNLOAD_WORK_ID request in place, which guards again
        // after the tag check. Linear backoff grows the retry delay by 10000 ms per attempt: the
        // first retry waits 10 s and the second 20 s. The ids reach BackgroundDownloadWorker as
        // the CONTENT_PACKAGE_ID and PUBLICATION_ID inputs.
        WorkManager.getInstance(appContext).enqueueUniqueWork("AUTO_DOWNLOAD_WORK_ID", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(BackgroundDownloadWorker.class).setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS).setConstraints(builder.build()).setInputData(new Data.Builder().putInt("CONTENT_PACKAGE_ID", contentPackageId).putInt("PUBLICATION_ID", publicationId).build()).addTag("AUTO_DOWNLOAD_TAG").build());
    }

    /**
     * Counts publication page rows for this publication whose PDF is downloaded, going through the
     * TwipeSdk session that the constructor created. The id is widened to Long to match the column
     * property, and the long count is narrowed to int.
     */
    public final int countDownloadedPages(int publicationId) {
        TwipeSdk twipeSdk = TwipeSdk.getInstance();
        PublicationPageDao publicationPageDao = twipeSdk.session.publicationPageDao;
        publicationPageDao.getClass();
        QueryBuilder queryBuilder = new QueryBuilder(publicationPageDao);
        // The publication filter and the download filter both use properties of
        // PublicationPageDao, the table the query runs on.
        queryBuilder.where(PublicationPageDao.Properties.PublicationID.eq(Long.valueOf(publicationId)), PublicationPageDao.Properties.PDFDownloaded.eq(Boolean.TRUE));
        return (int) queryBuilder.count();
    }

    @NonNull
    public final ArrayList<DownloadedPublication> getDownloadedPublications() {
        List list;
        try {
            TwipeSdk twipeSdk = TwipeSdk.getInstance();
            ContentPackagePublicationDao contentPackagePublicationDao = twipeSdk.session.contentPackagePublicationDao;
            contentPackagePublicationDao.getClass();
            QueryBuilder queryBuilder = new QueryBuilder(contentPackagePublicationDao);
            queryBuilder.where(ContentPackagePublicationDao.Properties.Downloaded.eq(Boolean.TRUE));
            list = queryBuilder.list();
        } catch (Exception e) {
            list = Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PageList publication = (PageList) list.get(i);
                // Both ids are stored as long and narrowed to int for the public model.
                int i2 = (int) publication.contentPackageID;
                int i3 = (int) publication.publicationID;
                Date date = PublicationDates.dateOf(publication);
                // The thumbnail value becomes the number in the cover file name.
                int i4 = publication.publicationThumbnail;
                int i5 = (int) publication.contentPackageID;
                // unused read of the shared executor
                ExecutorService executor = BackgroundExecutors.executor;
                String bucketUrl = SharedPrefsHelper.getString(this.context, "UD_FREECONTENTBUCKETURL");
                if (bucketUrl == null || bucketUrl.isEmpty()) {
                    throw new RuntimeException("FreeContentBucketUrl not defined.");
                }
                // No separator is inserted before data/. With package 12 and thumbnail 345, the
                // bucket URL is followed by data/12/covers/Preview-MEDIUM-345.jpg?t= and the
                // current time in milliseconds, so the URL changes on every call.
                String coverUrl = bucketUrl + "data/" + i5 + "/covers/Preview-MEDIUM-" + i4 + ".jpg?t=" + System.currentTimeMillis();
                String str = "";
                try {
                    // A failed lookup, including a null package that makes the field read throw,
                    // keeps the publication in the list with an empty name.
                    str = ArticleRepository.findContentPackage(publication.contentPackageID).contentPackageName;
                } catch (Exception ex) {
                    // the title stays empty
                }
                arrayList.add(new DownloadedPublication(i2, i3, date, coverUrl, str));
            }
        }
        return arrayList;
    }

    /**
     * Looks the publication up by its two ids. An unknown publication, or a downloaded flag that
     * is null or false, gives false.
     */
    public final boolean isDownloaded(int contentPackageId, int publicationId) {
        PageList publication = ArticleRepository.findPublication(new DownloadedPublication(contentPackageId, publicationId));
        if (publication == null) {
            return false;
        }
        return Boolean.TRUE.equals(publication.downloaded);
    }

    /**
     * Deletes the files and database rows of every stored content package off the main thread,
     * then runs onDeleted on the main thread.
     */
    public final void deleteAllPublications(@NonNull Runnable onDeleted) {
        final Context appContext = this.context;
        new Thread(() -> {
            // Work happens on a new thread, so onDeleted is the caller's only signal that it
            // finished. An exception in loading or cleaning ends the thread before onDeleted is
            // posted.
            List packages = TwipeSdk.getInstance().session.contentPackageDao.loadAll();
            for (Object contentPackage : packages) {
                new PublicationCleaner(appContext, (Publication) contentPackage).cleanStaleFiles();
            }
            new android.os.Handler(android.os.Looper.getMainLooper()).post(onDeleted);
        }).start();
    }

    /**
     * ArrayList.remove drops only the first equal entry. A listener that was never added is
     * ignored.
     */
    public final void removeListener(@NonNull ReaderListener listener) {
        this.listeners.remove(listener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void startDownloadTask(int contentPackageId, @Nullable Integer publicationId, @NonNull SecondaryRecord downloadFlow) {
        // A request that arrives while a download holds a publication is not queued. A
        // DownloadErrorTask carrying a TWParallelDownloadAttemptException is posted to the running
        // task's handler, and the new request is dropped. An activeDownload whose publication is
        // null does not block.
        if ((this.activeDownload == null ? null : this.activeDownload.publication) != null) {
            DownloadTask running = this.activeDownload;
            running.getClass();
            TWParallelDownloadAttemptException e = new TWParallelDownloadAttemptException(running.context.getString(R.string.twp_download_failed_parallel_attempt));
            running.handler.post(new DownloadErrorTask(running, e));
            return;
        }
        // Client-managed background downloads log their start. They also register a
        // DownloadListener built from the same event data and a DownloadManagerCallback for this
        // manager, so that listener receives every later event the inner listener passes on.
        if (downloadFlow == SecondaryRecord.CLIENT_MANAGED_BACKGROUND) {
            String configKey = SharedPrefsHelper.getConfigKey();
            String typeName = downloadFlow.toString();
            LogContext eventData = new LogContext(Integer.valueOf(contentPackageId), publicationId, configKey, typeName);
            DownloadManagerCallback callback = new DownloadManagerCallback(this);
            DownloadListener loggingListener = new DownloadListener(eventData, callback);
            TwipeLogger logger = TwipeLogger.instance;
            LogContext startEvent = eventData.withEvent(LogEventType.BACKGROUND_DOWNLOAD_START.event);
            logger.getClass();
            logger.log(logger.createEvent(LogLevel2.INFO, "Download Started", startEvent));
            this.listeners.add(loggingListener);
        }
        if (publicationId == null) {
            this.activeDownload = new DownloadTask(this.context, contentPackageId, -1, this.listener, downloadFlow);
        } else {
            this.activeDownload = new DownloadTask(this.context, contentPackageId, publicationId.intValue(), this.listener, downloadFlow);
        }
        DownloadTask download = this.activeDownload;
        // The metadata, asset and page downloaders and the finalizer all use the task's context
        // and its content package id. The DownloadRunnable runs on a new thread, so this method
        // returns at once, and results come back through the inner listener the task was given.
        PublicationDownloader metadataDownloader = new PublicationDownloader(download.context);
        AssetDownloader assetDownloader = new AssetDownloader(download.context);
        Context context = download.context;
        int i = download.publication.contentPackageId;
        SecondaryRecord flow = download.downloadFlow;
        DownloadRunnable runnable = new DownloadRunnable(download, metadataDownloader, assetDownloader, new PageDownloader(context, i, flow), new DownloadFinalizer(context, download.publication.contentPackageId));
        new Thread(runnable).start();
    }
}
