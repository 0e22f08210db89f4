package com.ixtazo.twipe_sdk.old.api.model.error;

import android.content.Context;

import com.evdarix.courrierinternationallemag.R;

/**
 * The publication list is empty.
 */
public class TWPublicationListNoPublicationsException extends TWApiException {

    /**
     * Constructs the exception with a localized message
     *  @param context the context
     * @param publicationTitleId the ID formatted into the message
     */
    public TWPublicationListNoPublicationsException(Context context, int publicationTitleId) {
        // Formats the title ID into the localized empty-list message.
        super(String.format(context.getString(R.string.twp_publication_list_empty), publicationTitleId));

    }
}
