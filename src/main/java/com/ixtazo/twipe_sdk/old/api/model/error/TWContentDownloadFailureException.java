package com.ixtazo.twipe_sdk.old.api.model.error;

/**
 * The content download of a publication has failed.
 */
public class TWContentDownloadFailureException extends TWApiException {

    /**
     * Constructs the exception with the given message
     *
     * @param publicationId the publication ID of the publication for which the content download has failed
     */
    public TWContentDownloadFailureException(String publicationId) {
        // The publication ID is used as the exception message.
        super(publicationId);
    }
}
