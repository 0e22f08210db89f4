/*
 * Static lookups over the session's DAOs at three levels: content package, its publications, and
 * their content item mappings. getArticles fans out from a package to each publication's articles
 * through getPublicationArticles. The find and page methods answer a miss with null or an empty
 * list; the two article methods throw instead.
 */
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWContentPackageNotFoundException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWPublicationNotFoundException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the reader's stored content packages and publications in its database.
 */
public final class ArticleRepository {

    /**
     * Private because the class has only static methods.
     */
    private ArticleRepository() {
    }

    /** The stored content package with this id, or null. */
    public static Publication findContentPackage(long contentPackageId) {
        return (Publication) TwipeSdk.getInstance().session.contentPackageDao.load(contentPackageId);
    }

    /** The folder of the content package's downloaded files (pages, cover), under the reader's base folder. */
    public static java.io.File getDirectory(Context context, long contentPackageId) {
        // The folder name comes from StringFormatter.format with the id and the
        // "contentPackageId_" prefix. Only the path is built; the folder is neither created nor
        // checked.
        return new java.io.File(StorageDirectories.getBaseDirectory(context), StringFormatter.format(contentPackageId, "contentPackageId_"));
    }

    /** The stored publication of the given content package and publication ids, or null. */
    public static PageList findPublication(DownloadedPublication publication) {
        QueryBuilder<PageList> query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentPackagePublicationDao);
        // Both ids are widened to long to match the query properties, and a row matches only when
        // both the package id and the publication id agree.
        query.where(ContentPackagePublicationDao.Properties.ContentPackageID.eq((long) publication.contentPackageId),
                ContentPackagePublicationDao.Properties.PublicationID.eq((long) publication.publicationId));
        List<PageList> found = query.list();
        // If several rows match, only the first is used; an empty result becomes null.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The articles (content items) of every publication of the content package. */
    public static ArrayList<ContentItemMappingRecord> getArticles(int contentPackageId, Context context) throws TWApiException {
        // The int id is widened to long. An unknown package throws
        // TWContentPackageNotFoundException with the id as its message, rather than returning an
        // empty list.
        if (findContentPackage(contentPackageId) == null) {
            throw new TWContentPackageNotFoundException(String.valueOf(contentPackageId));
        }
        QueryBuilder<PageList> query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentPackagePublicationDao);
        query.where(ContentPackagePublicationDao.Properties.ContentPackageID.eq((long) contentPackageId));
        ArrayList<ContentItemMappingRecord> articles = new ArrayList<>();
        // Articles are appended per publication in query order. One publication missing in
        // getPublicationArticles aborts the whole call with that exception.
        for (PageList publication : query.list()) {
            articles.addAll(getPublicationArticles(publication.publicationID));
        }
        return articles;
    }

    /** The pages of the publication that holds the page with this id (none for an unknown page). */
    @SuppressWarnings("unchecked")
    public static List<PageItem> getPageItems(long pageId) {
        PageItem page = (PageItem) TwipeSdk.getInstance().session.publicationPageDao.load(pageId);
        // An unknown page id gives a new empty list rather than null, so callers can iterate
        // without a check.
        return page != null ? TwipeSdk.getInstance().session.publicationPageDao.getPagesByPublicationId(page.getPublicationId()) : new ArrayList<>();
    }

    /** The articles (content items) mapped to the publication. */
    public static ArrayList<ContentItemMappingRecord> getPublicationArticles(long publicationId) throws TWApiException {
        // Existence is checked first, so a missing publication throws
        // TWPublicationNotFoundException instead of yielding an empty list.
        if (TwipeSdk.getInstance().session.contentPackagePublicationDao.load(publicationId) == null) {
            throw new TWPublicationNotFoundException(String.valueOf(publicationId));
        }
        QueryBuilder<ContentItemMappingRecord> query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentItemMappingDao);
        query.where(ContentItemMappingDao.Properties.PublicationID.eq(publicationId));
        return query.list();
    }
}
