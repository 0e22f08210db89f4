package com.ixtazo.twipe_sdk.old.api.model.error;

import android.content.Context;

import com.evdarix.courrierinternationallemag.R;

/**
 * A generic failure while loading the publication list
 */
public class TWGenericPublicationListException extends TWApiException {

    /**
     * Constructs the exception with a localized message
     *  @param context the context
     * @param publicationId the ID formatted into the message
     */
    public TWGenericPublicationListException(Context context, int publicationId) {
        // The ID is formatted into the localized string, so the resource must take one argument.
        super(String.format(context.getString(R.string.twp_generic_publication_list_error), publicationId));
    }
}
