// Stand-in for the replica reader SDK's publication queries on its database.
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.ArrayList;

/**
 * Reads and deletes the stored publications of a content package.
 */
public final class PublicationQueries {

    private PublicationQueries() {
    }

    /** The stored publications of the content package. */
    public static ArrayList<PageList> findPublications(long contentPackageId, DaoSession session) {
        QueryBuilder<PageList> query = new QueryBuilder<>(session.contentPackagePublicationDao);
        query.where(ContentPackagePublicationDao.Properties.ContentPackageID.eq(contentPackageId));
        return query.list();
    }

    /** Deletes the content package's own row. */
    public static void deleteFromDatabase(Publication contentPackage, DaoSession session) {
        session.contentPackageDao.delete(contentPackage);
    }
}
