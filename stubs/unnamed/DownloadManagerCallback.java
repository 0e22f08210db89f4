// Stand-in for the replica reader SDK's callback of a client-managed background download.
package unnamed;

/**
 * Ends the following of a client-managed download: once it is over, its logging listener leaves
 * the manager.
 */
public final class DownloadManagerCallback implements DownloadListener.Callback {
    public final PublicationDownloadManager manager;

    public DownloadManagerCallback(PublicationDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onFinished(DownloadListener listener, boolean success) {
        manager.removeListener(listener);
    }
}
