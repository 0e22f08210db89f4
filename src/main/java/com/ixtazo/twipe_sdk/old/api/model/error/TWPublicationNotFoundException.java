package com.ixtazo.twipe_sdk.old.api.model.error;

public class TWPublicationNotFoundException extends TWApiException {

    /**
     * Constructs the exception with a specified error message
     *
     * @param publicationId the error message
     */
    public TWPublicationNotFoundException(String publicationId) {
        // The given ID string is the whole message.
        super(publicationId);
    }

}
