/*
 * Serves two uses through one untyped source field, whose expected type depends on the method
 * called. findPublicationByPackageId treats source as a list of shelf publication objects and
 * builds a Publication from the first one whose content package id matches. get treats source as a
 * Provider2 of a Context and wraps that context in a new DeepLinkUriFactory.
 */
package unnamed;

import dagger.internal.Provider;
import android.content.Context;

import com.ixtazo.twipe_sdk.old.api.model.TWNonExpiredShelfPublicationObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class ShelfPublicationProvider implements Provider {
    public static ShelfPublicationProvider instance;
    public Object source;

    public Publication findPublicationByPackageId(long id) {
        // This cast throws ClassCastException when source holds a Provider2 rather than a list.
        ArrayList arrayList = (ArrayList) this.source;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                TWNonExpiredShelfPublicationObject tWNonExpiredShelfPublicationObject = (TWNonExpiredShelfPublicationObject) it.next();
                if (tWNonExpiredShelfPublicationObject.contentPackageId == id) {
                    Publication publication = new Publication();
                    publication.contentPackageID = tWNonExpiredShelfPublicationObject.contentPackageId;
                    // The publication date is the moment of this lookup, not a value taken from
                    // the shelf object.
                    publication.contentPackagePublicationDate = new Date();
                    publication.contentPackageName = tWNonExpiredShelfPublicationObject.publicationName;
                    publication.thumbnailPublicationPageID = (int) tWNonExpiredShelfPublicationObject.thumbnailPublicationPageId;
                    return publication;
                }
            }
            // A list with no matching id gives null, as a null source does.
            return null;
        }
        return null;
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider2) this.source).get();
        return new DeepLinkUriFactory(context);
    }
}
