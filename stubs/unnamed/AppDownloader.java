// Stand-in for the replica reader SDK's "app_downloader" section of a log event: which reader configuration logs.
package unnamed;

public final class AppDownloader {
    /** The configuration key of the reader. */
    @JsonField("identifier")
    public final String identifier;

    public AppDownloader(String identifier) {
        this.identifier = identifier;
    }
}
