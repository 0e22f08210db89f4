/*
 * Subclass of PublicationDownloader.DownloadCallback that only keeps the DownloadHelper2 passed
 * in.
 */
package unnamed;

public final class DelegatingCallback extends PublicationDownloader.DownloadCallback {
    public final DownloadHelper2 delegate;

    public DelegatingCallback(DownloadHelper2 delegate) {
        this.delegate = delegate;
    }
}
