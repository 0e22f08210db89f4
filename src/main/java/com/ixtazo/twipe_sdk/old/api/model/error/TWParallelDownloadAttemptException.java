package com.ixtazo.twipe_sdk.old.api.model.error;

/**
 * A download was attempted while another one was running.
 */
public class TWParallelDownloadAttemptException extends TWApiException {

    /**
     * Passes the message through unchanged.
     */
    public TWParallelDownloadAttemptException(String message) {
        super(message);
    }

}
