// Stand-in for the replica reader SDK's content manager: the publication a reader screen shows, its pages and page files.
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the content package, publication and pages a reader screen shows from the reader's
 * database. The page list of a publication is read once and kept, so changes made to it (ad pages
 * paired for landscape) stay for the screens that share it.
 */
public final class ContentManager {
    private static ContentManager instance;

    private final Map<Long, List<PageItem>> pagesByPublication = new HashMap<>();

    /** Which publication of which content package a reader screen shows. */
    public static final class ReaderSessionKey {
        public long contentPackageId;
        public long publicationId;
    }

    public static synchronized ContentManager getInstance() {
        if (instance == null) {
            instance = new ContentManager();
        }
        return instance;
    }

    /** The stored content package with this id, or null. */
    public Publication getContentPackage(long contentPackageId) {
        return ArticleRepository.findContentPackage(contentPackageId);
    }

    /** The stored publication of the key, or null. */
    public PageList getPublication(ReaderSessionKey key) {
        return (PageList) TwipeSdk.getInstance().session.contentPackagePublicationDao.load(key.publicationId);
    }

    /** The pages of the key's publication, read on first use and then kept. */
    @SuppressWarnings("unchecked")
    public synchronized List<PageItem> getPages(ReaderSessionKey key) {
        List<PageItem> pages = pagesByPublication.get(key.publicationId);
        if (pages == null) {
            pages = TwipeSdk.getInstance().session.publicationPageDao.getPagesByPublicationId(key.publicationId);
            pagesByPublication.put(key.publicationId, pages);
        }
        return pages;
    }

    /** The paths of the page files of the key's publication, in page list order (where PageDownloader puts them). */
    public ArrayList<String> getPagePaths(ReaderSessionKey key) {
        File publicationDirectory = new File(StorageDirectories.getBaseDirectory(TwipeSdk.getInstance().context),
                StringFormatter.format(key.publicationId, "publication_"));
        ArrayList<String> paths = new ArrayList<>();
        for (PageItem page : getPages(key)) {
            paths.add(new File(publicationDirectory, "page_" + page.getPublicationPageId() + ".pdf").getPath());
        }
        return paths;
    }
}
