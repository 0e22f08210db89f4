/*
 * Holds one download's inputs and its running job. The publication is built from the two ids at
 * construction. Events posted through handler run on the main thread, whatever thread posts them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication;

import java.util.concurrent.Future;

/**
 * The one publication download that runs at a time: what is downloaded, how it was asked for, the
 * listener told of its progress and the main-thread handler the events are posted on.
 */
public final class DownloadTask {
    public final Context context;
    public final DownloadedPublication publication;
    public final ReaderListener listener;
    public final SecondaryRecord downloadFlow;
    /**
     * Bound to the main looper at construction, so the task can be created on any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until assigned; the only field that is not final.
     */
    public Future<?> job;

    public DownloadTask(Context context, int contentPackageId, int publicationId, ReaderListener listener, SecondaryRecord downloadFlow) {
        this.context = context;
        this.publication = new DownloadedPublication(contentPackageId, publicationId);
        this.listener = listener;
        this.downloadFlow = downloadFlow;
    }
}
