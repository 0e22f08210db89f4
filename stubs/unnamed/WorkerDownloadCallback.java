// Stand-in for the replica reader SDK's callback of the background download worker.
package unnamed;

import androidx.work.Data;

import com.ixtazo.twipe_sdk.internal.worker.BackgroundDownloadWorker;

/**
 * Shows the worker's download progress in its notification and work progress, and on the end
 * sets the outcome and releases the worker's waiting thread.
 */
public final class WorkerDownloadCallback implements DownloadListener.Callback {
    public final BackgroundDownloadWorker worker;

    public WorkerDownloadCallback(BackgroundDownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onProgress(float progress) {
        worker.setProgressAsync(new Data.Builder().putFloat("PROGRESS", progress).build());
        worker.notificationBuilder.setProgress(100, (int) progress, false);
        worker.notificationManager.notify(1, worker.notificationBuilder.build());
    }

    @Override
    public void onFinished(DownloadListener listener, boolean success) {
        worker.downloadSucceeded.set(success);
        worker.downloadBlocker.open();
    }
}
