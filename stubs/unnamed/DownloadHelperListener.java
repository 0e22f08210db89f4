// Stand-in for the replica reader SDK's download helper listener: what a screen hears of the running download.
package unnamed;

import com.ixtazo.twipe_sdk.old.api.model.error.TWGenericDownloadFailedException;

/**
 * Told of the progress, the end or the failure of the download that {@link DownloadHelper2} follows.
 */
public interface DownloadHelperListener {

    void onDownloadFailed(TWGenericDownloadFailedException exception);

    void onDownloadFinished();

    void onDownloadProgress(float percentage, int downloadedPages, int pageCount);
}
