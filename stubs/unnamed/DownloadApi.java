// Stand-in for the replica reader SDK's download API: the callback of a download confirmation.
package unnamed;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

/**
 * Calls of the download service.
 */
public final class DownloadApi {

    private DownloadApi() {
    }

    /** Told whether the service took the confirmation of a download. */
    public abstract static class ConfirmCallback {

        public abstract void onApiException(TWApiException e);

        public abstract void onConfirmDidSucceed();
    }
}
