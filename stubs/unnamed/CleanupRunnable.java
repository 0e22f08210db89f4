// Stand-in for the replica reader SDK's database cleanup of one publication, run in a transaction.
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

/**
 * Kind 0: deletes the publication's pages, page contents and page content items.
 */
public final class CleanupRunnable implements Runnable {
    public final PageCleanupTask task;
    public final int kind;

    public CleanupRunnable(PageCleanupTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        DaoSession session = TwipeSdk.getInstance().session;
        long publicationId = task.publication.publicationID;
        new QueryBuilder<>(session.publicationPageDao).where(PublicationPageDao.Properties.PublicationID.eq(publicationId)).buildDelete().execute();
        new QueryBuilder<>(session.publicationPageContentDao).where(PublicationPageContentDao.Properties.PublicationID.eq(publicationId)).buildDelete().execute();
        new QueryBuilder<>(session.publicationPageContentItemDao).where(PublicationPageContentItemDao.Properties.PublicationID.eq(publicationId)).buildDelete().execute();
    }
}
