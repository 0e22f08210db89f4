/*
 * Holds one PublicationDownloader, fixed at construction and exposed as a final field.
 */
package unnamed;

public final class ApiHolder {

    public final PublicationDownloader delegate;

    public ApiHolder(final PublicationDownloader delegate) {
        this.delegate = delegate;
    }
}
