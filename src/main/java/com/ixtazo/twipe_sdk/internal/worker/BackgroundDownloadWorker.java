/*
 * Runs a publication download as a WorkManager job and blocks its thread until the download
 * reports back. doWork reads notification strings from the shared settings, shows an ongoing
 * low-importance notification and marks the work as foreground. It then registers a listener with
 * the download manager, starts the task and waits on downloadBlocker. The callback is built with
 * this worker and is expected to set downloadSucceeded and reopen the blocker. The stored flag
 * decides success or failure, and the listener is removed in every case.
 */
package com.ixtazo.twipe_sdk.internal.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.ConditionVariable;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppStateHolder;
import unnamed.WorkerDownloadCallback;
import unnamed.DownloadListener;
import unnamed.LogContext;
import unnamed.LogEventType;
import unnamed.LogLevel2;
import unnamed.TwipeLogger;
import unnamed.NotificationConfig;
import unnamed.PublicationDownloadManager;
import unnamed.SecondaryRecord;
import unnamed.SharedPrefsHelper;

public class BackgroundDownloadWorker extends Worker {

    /**
     * Obtained once at construction and used to register the notification channel.
     */
    public final NotificationManager notificationManager;

    /**
     * Starts open; doWork closes it before starting the download, and the download callback is
     * expected to open it again after setting downloadSucceeded.
     */
    public final ConditionVariable downloadBlocker = new ConditionVariable(true);

    /**
     * Read once after the wait ends; false yields Result.failure().
     */
    public final AtomicBoolean downloadSucceeded = new AtomicBoolean(false);

    /**
     * Kept in a field after doWork builds it.
     */
    public NotificationCompat.Builder notificationBuilder;

    public BackgroundDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Reports 0 progress before any work runs.
        setProgressAsync(new Data.Builder()
                .putFloat("PROGRESS", 0F)
                .build());
    }

    @NonNull
    @Override
    public final Result doWork() {
        Context context = getApplicationContext();

        NotificationConfig notificationConfig = AppStateHolder.getInstance().settingsStore;
        // Without configuration there are no notification strings, so the work fails by throwing,
        // not by returning a result.
        if (notificationConfig == null) {
            throw new IllegalStateException("Starting background download, but configuration is not set. Configure background download by using ReplicaReaderConfigurator.setReplicaBackgroundDownloadConfiguration()");
        }
        String notificationChannelName = context.getString(notificationConfig.channelName);
        String notificationContentTitle = context.getString(notificationConfig.contentTitle);
        String notificationContentText = context.getString(notificationConfig.contentText);

        // The channel id must match the one given to the builder below for the notification to
        // show.
        NotificationChannel notificationChannel = new NotificationChannel("replica_sdk_auto_download",
                notificationChannelName, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(notificationChannel);

        notificationBuilder = new NotificationCompat.Builder(context,
                "replica_sdk_auto_download")
                .setContentTitle(notificationContentTitle)
                .setContentText(notificationContentText)
                .setTicker(notificationContentTitle)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, 0, true)
                .setOngoing(true);

        // mark worker as long-running
        setForegroundAsync(new ForegroundInfo(1, notificationBuilder.build()));

        // Missing keys read as 0; a publication id of 0 is then passed on as null.
        int contentPackageId = getInputData().getInt("CONTENT_PACKAGE_ID", 0);
        int publicationId = getInputData().getInt("PUBLICATION_ID", 0);

        TwipeLogger logger = TwipeLogger.instance;
        LogContext logContext = new LogContext(contentPackageId, publicationId == 0 ? null : publicationId, SharedPrefsHelper.getConfigKey(), SecondaryRecord.BACKGROUND.toString());

        // Given the worker so it can reach downloadBlocker and downloadSucceeded.
        WorkerDownloadCallback downloadCallback = new WorkerDownloadCallback(this);
        DownloadListener downloadListener = new DownloadListener(logContext, downloadCallback);
        PublicationDownloadManager manager = PublicationDownloadManager.getInstance();
        try {
            // Registered before the task starts, so no early event is missed.
            manager.listeners.add(downloadListener);
            // Closed before the task starts, so a callback that opens it at once is not undone.
            downloadBlocker.close();

            manager.startDownloadTask(contentPackageId, publicationId == 0 ? null : publicationId, SecondaryRecord.BACKGROUND);
            LogContext startContext = logContext.withEvent(LogEventType.BACKGROUND_DOWNLOAD_START.event);
            logger.log(logger.createEvent(LogLevel2.INFO, "Download Started", startContext));

            // Waits with no timeout; if the blocker is never reopened, the worker thread stays
            // here.
            downloadBlocker.block();

        } finally {
            // Runs even if startDownloadTask or logging throws, so a finished worker leaves no
            // listener behind.
            manager.removeListener(downloadListener);
        }

        return downloadSucceeded.get() ? Result.success() : Result.failure();
    }
}
