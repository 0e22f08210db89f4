// Stand-in for the replica reader SDK's error report of a download task.
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

/**
 * Reports an error of a download to the task's listener, as a reader exception.
 */
public final class DownloadErrorTask implements Runnable {
    public final DownloadTask task;
    public final TWApiException error;

    public DownloadErrorTask(DownloadTask task, TWApiException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        ReplicaReaderException readerError = new ReplicaReaderException(String.valueOf(error.errorCode), error.getMessage(), error);
        task.listener.onReaderError(task.publication.contentPackageId, task.publication.publicationId, readerError);
    }
}
