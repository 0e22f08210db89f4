/*
 * Callback receiving the content package id and the publication id on onFinish.
 */
package unnamed;

/**
 * A reader analytics tracker, told when a publication is opened in the reader.
 */
public interface ProgressCallback {

    void onFinish(long contentPackageId, long publicationId);
}
