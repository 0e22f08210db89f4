/*
 * Handles the confirm step for one download record. On an API error it hands the exception to
 * DownloadHelper2.onDownloadFailed and logs the manager's download list. On success it removes the
 * record from that list, persists the list and logs what remains.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

public final class DownloadCallback extends DownloadApi.ConfirmCallback {
    public final DownloadHelper2 manager;
    public final SerializableRecord download;

    public DownloadCallback(DownloadHelper2 downloadHelper2, SerializableRecord serializableRecord) {
        super();
        this.manager = downloadHelper2;
        this.download = serializableRecord;
    }

    @Override // unnamed.DownloadApi.ConfirmCallback
    public final void onApiException(TWApiException e) {
        DownloadHelper2 downloadHelper2 = this.manager;
        DownloadHelper2.onDownloadFailed(downloadHelper2, e);
        ConnectivityHelper.log(downloadHelper2.context, "downloadFailed" + downloadHelper2.downloads, DownloadHelper2.class, "onApiException");
    }

    @Override // unnamed.DownloadApi.ConfirmCallback
    public final void onConfirmDidSucceed() {
        SerializableRecord serializableRecord = this.download;
        int position = serializableRecord.position;
        String title = serializableRecord.title;
        DownloadHelper2 downloadHelper2 = this.manager;
        // The record is removed before saveDownloadData so the persisted list no longer contains
        // the confirmed download.
        downloadHelper2.downloads.remove(serializableRecord);
        downloadHelper2.saveDownloadData();
        ConnectivityHelper.log(downloadHelper2.context, "saveDownloadData" + downloadHelper2.downloads, DownloadHelper2.class, "onConfirmDidSucceed");
    }
}
