package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.List;

/**
 * Looks up the reader's stored content packages and publications in its database.
 */
public final class ArticleRepository {

    private ArticleRepository() {
    }

    /** The stored content package with this id, or null. */
    public static Publication findContentPackage(long contentPackageId) {
        return (Publication) TwipeSdk.getInstance().session.contentPackageDao.load(contentPackageId);
    }

    /** The stored publication of the given content package and publication ids, or null. */
    public static PageList findPublication(DownloadedPublication publication) {
        QueryBuilder<PageList> query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentPackagePublicationDao);
        query.where(ContentPackagePublicationDao.Properties.ContentPackageID.eq((long) publication.contentPackageId),
                ContentPackagePublicationDao.Properties.PublicationID.eq((long) publication.publicationId));
        List<PageList> found = query.list();
        return found.isEmpty() ? null : found.get(0);
    }
}
