/*
 * Only builds a path; it neither checks that the file exists nor creates folders.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the page slider finds a page's thumbnail: the page's file in its downloaded publication (drawn small).
 */
public final class ThumbnailFiles {

    private ThumbnailFiles() {
    }

    public static File getFile(int pageId, Context context, int publicationId) {
        File folder = new File(StorageDirectories.getBaseDirectory(context), StringFormatter.format(publicationId, "publication_"));
        // For example, page 12 gives page_12.pdf inside that publication's folder.
        return new File(folder, "page_" + pageId + ".pdf");
    }
}
