// Stand-in for the replica reader SDK's "contentpackage" section of a log event.
package unnamed;

public final class ContentPackage {
    @JsonField("id")
    public final int id;

    public ContentPackage(int id) {
        this.id = id;
    }
}
