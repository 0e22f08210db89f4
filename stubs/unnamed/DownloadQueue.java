// Stand-in for the replica reader SDK's queue of page downloads that PublicationDownloader.queueDownload hands to a DownloadRunnable.
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorCompletionService;

/**
 * The context and holders of one queued page download, with the services the page files are fetched and saved on.
 */
public final class DownloadQueue {
    public static ExecutorCompletionService<Object> fetchService;
    public static ExecutorCompletionService<Object> saveService;

    public Context context;
    public ApiHolder apiHolder;
    public ServiceHolder serviceHolder;
}
