// Stand-in for the replica reader SDK's "event" section of a log event: the event's name.
package unnamed;

public final class EventInfo {
    @JsonField("action")
    public final String label;

    public EventInfo(String label) {
        this.label = label;
    }
}
