/*
 * Passes the message to TWApiException, which sets errorCode to -1.
 */
package com.ixtazo.twipe_sdk.old.api.model.error;

/**
 * A download has failed.
 */
public class TWGenericDownloadFailedException extends TWApiException {

    public TWGenericDownloadFailedException(String message) {
        super(message);
    }

}
