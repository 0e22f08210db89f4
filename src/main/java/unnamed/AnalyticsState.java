/*
 * A mutable holder shared by reference: readingState starts CLOSED and every other field starts
 * null until a caller sets it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * What the user is reading, for the reader's analytics: the replica, the article light box, or
 * nothing; with the content package, publication and reader screen concerned.
 */
public final class AnalyticsState {

    public enum ReadingState {
        CLOSED,
        REPLICA_READING,
        ALB_READING,
        BACKGROUND_WHILE_REPLICA,
        BACKGROUND_WHILE_ALB
    }

    public ReadingState readingState = ReadingState.CLOSED;
    public Publication contentPackage;
    public PageList publication;
    public Fragment replicaReader;
    /** The article (page area) read in the light box. */
    public PageStats currentPage;
    /** Where the replica reading resumes when the light box closes: publication, page and article ids, when known. */
    public Integer publicationId;
    /**
     * Boxed like publicationId, so null stands for an id that is not known.
     */
    public Integer pageId;
    public Integer articleId;
}
