// Stand-in for the replica reader SDK's page view analytics event.
package unnamed;

/**
 * One page of a publication seen in the replica reader, with the publication and session it was
 * seen in; built through {@link Builder}.
 */
public final class PageViewEvent {
    public final String date;
    public final String title;
    public final String sessionId;
    public final String titleFormat;
    public final String type;
    public final String subscriptionReference;
    public final String pageLabel;
    public final String pageNumber;
    public final String section;

    public PageViewEvent(String date, String title, String sessionId, String titleFormat, String type,
                         String subscriptionReference, String pageLabel, String pageNumber, String section) {
        this.date = date;
        this.title = title;
        this.sessionId = sessionId;
        this.titleFormat = titleFormat;
        this.type = type;
        this.subscriptionReference = subscriptionReference;
        this.pageLabel = pageLabel;
        this.pageNumber = pageNumber;
        this.section = section;
    }

    /** Collects the fields of the events of one reading; the caller checks them before building. */
    public static final class Builder {
        public String date;
        public String title;
        public String sessionId;
        public String titleFormat;
        public String type;
        public String subscriptionReference;
        public String pageLabel;
        public String pageNumber;
    }
}
