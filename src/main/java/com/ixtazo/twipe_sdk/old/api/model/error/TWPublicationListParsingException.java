package com.ixtazo.twipe_sdk.old.api.model.error;

import android.content.Context;

import com.evdarix.courrierinternationallemag.R;

/**
 * The publication list metadata can not be parsed into Java object or missing
 */
public class TWPublicationListParsingException extends TWApiException {

    /**
     * Constructs the exception with a localized message
     *  @param context the context
     * @param publicationId The publication ID
     */
    public TWPublicationListParsingException(Context context, int publicationId) {
        // The resource string must accept the integer ID as its format argument.
        super(String.format(context.getString(R.string.twp_publication_list_parsing_error), publicationId));

    }
}
