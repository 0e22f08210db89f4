package com.ixtazo.twipe_sdk.old.api.model.error;

/**
 * The ContentPackage was not found
 */
public class TWContentPackageNotFoundException extends TWApiException {

    /**
     * Constructs the exception with the given message
     *
     * @param publicationId the publication ID of the publication for which the content package is not found
     */
    public TWContentPackageNotFoundException(String publicationId) {
        // The publication ID becomes the exception message.
        super(publicationId);
    }
}
