/*
 * Static lookups of stored publications and their content packages, plus one shared field holding
 * the publication last opened in the reader.
 */
package unnamed;

import java.util.Date;

/**
 * Dates of the reader's stored publications.
 */
public final class PublicationDates {

    private PublicationDates() {
    }

    /** The publication date of the content package the publication belongs to, or null. */
    public static Date dateOf(PageList publication) {
        // The publication must be non-null, since its contentPackageID is read directly.
        Publication contentPackage = ArticleRepository.findContentPackage(publication.contentPackageID);
        return contentPackage != null ? contentPackage.contentPackagePublicationDate : null;
    }

    /** The stored publication of this id, or null. */
    public static PageList findPageList(long publicationId) {
        // Reads the DAO of the SDK's current session, so the SDK instance and its session must
        // exist first.
        return (PageList) TwipeSdk.getInstance().session.contentPackagePublicationDao.load(publicationId);
    }

    /** Id of the publication last opened in the reader, or 0. */
    public static volatile int lastOpenedPublicationId;

    /** Records the publication opened in the reader. */
    public static void record(int publicationId) {
        // A plain volatile write: the last caller wins, and reads on other threads see the new id.
        lastOpenedPublicationId = publicationId;
    }
}
