package com.ixtazo.twipe_sdk.old.api.model.error;

/**
 * The ContentPackage does not have any pages to download
 */
public class TWNoPagesToDownloadException extends TWApiException {

    /**
     * Constructs the exception without a message
     *
     */
    protected TWNoPagesToDownloadException() {
        // The message is null, so getMessage returns null.
        super(null);
    }
}
