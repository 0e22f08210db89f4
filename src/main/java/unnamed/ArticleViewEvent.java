/*
 * A plain immutable value: the constructor stores its ten strings as given, without checks, so any
 * of them may be null.
 */
package unnamed;

/**
 * One article of a publication seen in the article light box, with the publication, page and
 * article it was seen in; built through {@link Builder}.
 */
public final class ArticleViewEvent {
    /**
     * Kept as a String, not a date type; its format is whatever the caller supplies.
     */
    public final String date;
    public final String pageListName;
    public final String configKey;
    public final String issueNumber;
    public final String editionName;
    public final String subscriptionReference;
    public final String articleTitle;
    public final String photoTitle;
    public final String photoCategory;
    public final String categoryName;

    /**
     * Parameter order matches the field order. All parameters are Strings, so two swapped
     * arguments compile and silently swap fields.
     */
    public ArticleViewEvent(String date, String pageListName, String configKey, String issueNumber, String editionName,
                            String subscriptionReference, String articleTitle, String photoTitle, String photoCategory,
                            String categoryName) {
        this.date = date;
        this.pageListName = pageListName;
        this.configKey = configKey;
        this.issueNumber = issueNumber;
        this.editionName = editionName;
        this.subscriptionReference = subscriptionReference;
        this.articleTitle = articleTitle;
        this.photoTitle = photoTitle;
        this.photoCategory = photoCategory;
        this.categoryName = categoryName;
    }

    /** Collects the fields of an event; the caller checks them before building. */
    public static final class Builder {
        public String date;
        public String pageListName;
        public String configKey;
        public String issueNumber;
        public String editionName;
        public String subscriptionReference;
        public String articleTitle;
        public String photoTitle;
        public String photoCategory;
    }
}
