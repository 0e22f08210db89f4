// Stand-in for the replica reader SDK's logging download listener: logs how a background download ends and tells its owner.
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

/**
 * Follows one download among the manager's listeners: logs its end with the download's log
 * context and passes its progress and outcome to the callback. Events of other publications are
 * ignored.
 */
public final class DownloadListener implements ReaderListener {
    public final LogContext logContext;
    public final Callback callback;

    /** The owner of a followed download. */
    public interface Callback {

        void onProgress(float progress);

        void onFinished(DownloadListener listener, boolean success);
    }

    public DownloadListener(LogContext logContext, Callback callback) {
        this.logContext = logContext;
        this.callback = callback;
    }

    private boolean isFollowed(int contentPackageId, int publicationId) {
        return logContext.contentPackageId != null && logContext.contentPackageId == contentPackageId
                && (logContext.publicationId == null || logContext.publicationId == publicationId);
    }

    @Override
    public void onPageChanged(int contentPackageId, int publicationId) {
        if (!isFollowed(contentPackageId, publicationId)) {
            return;
        }
        TwipeLogger logger = TwipeLogger.instance;
        logger.log(logger.createEvent(LogLevel2.INFO, "Download Finished", logContext.withEvent(LogEventType.BACKGROUND_DOWNLOAD_SUCCESS.event)));
        callback.onFinished(this, true);
    }

    @Override
    public void onScaleChanged(float progress, int contentPackageId, int publicationId) {
        if (isFollowed(contentPackageId, publicationId)) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onDownloadStateChanged(int contentPackageId, int publicationId, int state, int flags) {
    }

    @Override
    public void onReaderError(int contentPackageId, int publicationId, ReplicaReaderException error) {
        if (!isFollowed(contentPackageId, publicationId)) {
            return;
        }
        TwipeLogger logger = TwipeLogger.instance;
        logger.log(logger.createEvent(LogLevel2.ERROR, "Download Failed: " + error.getMessage(), logContext.withEvent(LogEventType.BACKGROUND_DOWNLOAD_FAILURE.event)));
        callback.onFinished(this, false);
    }
}
