/*
 * Wraps one of two deferred actions as a Runnable, chosen by an integer kind, so the action can be
 * posted to a thread or handler. Kind 0 treats the payload as a DownloadTask and reports its
 * publication's content package id and publication id to the task's listener through
 * onPageChanged. Any other kind hands the payload to AFb1rSDK.b.
 */
package unnamed;

import com.appsflyer.internal.AFb1rSDK;
import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication;

public final class DownloadCompleteTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DownloadCompleteTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadTask download = (DownloadTask) this.payload;
                ReaderListener readerListener = download.listener;
                // A download task without a listener finishes silently.
                if (readerListener != null) {
                    DownloadedPublication downloadedPublication = download.publication;
                    readerListener.onPageChanged(downloadedPublication.contentPackageId, downloadedPublication.publicationId);
                    return;
                }
                return;
            default:
                AFb1rSDK.b((AFb1rSDK) this.payload);
                return;
        }
    }
}
