// Stand-in for the replica reader SDK's "publication" section of a log event.
package unnamed;

public final class Publication2 {
    @JsonField("id")
    public final int id;

    public Publication2(int id) {
        this.id = id;
    }
}
