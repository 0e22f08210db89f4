/*
 * True only when both ids are positive and both static instances are set. For example, ids 12 and
 * 0 give false whatever the instances.
 */
package unnamed;

/**
 * Tells whether the reader can open a publication: the reader kit and its database are set up.
 */
public final class ReaderAvailability {

    private ReaderAvailability() {
    }

    public static boolean isAvailable(int contentPackageId, int publicationId) {
        return contentPackageId > 0 && publicationId > 0
                && PublicationDownloadManager.instance != null && TwipeSdk.instance != null;
    }
}
