/*
 * Holds one PublicationDownloader, fixed at construction and exposed as a final field.
 */
package unnamed;

public final class ServiceHolder {

    public final PublicationDownloader delegate;

    public ServiceHolder(final PublicationDownloader delegate) {
        this.delegate = delegate;
    }
}
