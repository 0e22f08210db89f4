// Stand-in for the replica reader SDK's fetcher of a publication's XML documents.
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * What the fetches of one publication's XML documents ({@link FetchXmlTask}) share: the context they read the
 * content server's address with, and the pool PublicationDownloader runs them on.
 */
public final class PageFetcher {
    public static ExecutorService executor;
    public Context context;
}
