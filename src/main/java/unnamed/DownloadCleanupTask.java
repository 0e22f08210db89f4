/*
 * Runnable whose constructor-supplied type picks one of two jobs. For type 0, subject is a
 * DownloadCleaner and callback a CleanupCallback: it loads the content packages flagged as
 * downloaded and cleans stale files for each, then does the same for every content package
 * publication row. It finally posts a CleanupCallbackTask carrying 0 to the cleaner's handler. Any
 * other type casts subject and callback to DownloadHelper types and forwards them to
 * DownloadHelper.e.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.offline.DownloadHelper;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadCleanupTask implements Runnable {
    public final int type;
    public final Object subject;
    public final Object callback;

    public DownloadCleanupTask(int type, Object subject, Object callback) {
        this.type = type;
        this.subject = subject;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DownloadCleaner cleaner = (DownloadCleaner) this.subject;
                DaoSession daoSession = TwipeSdk.getInstance().session;
                ContentPackageDao contentPackageDao = daoSession.contentPackageDao;
                // Dereferences the DAO so that a null DAO fails here with NullPointerException
                // rather than inside QueryBuilder.
                contentPackageDao.getClass();
                QueryBuilder queryBuilder = new QueryBuilder(contentPackageDao);
                queryBuilder.where(ContentPackageDao.Properties.ContentPackageDownloaded.eq(Boolean.TRUE));
                ArrayList arrayList = queryBuilder.list();
                boolean isEmpty = ListUtils.isEmpty(arrayList);
                Handler handler = cleaner.handler;
                CleanupCallback cleanupCallback = (CleanupCallback) this.callback;
                Context context = cleaner.context;
                // With no downloaded packages the callback is posted at once, and the
                // publication-row pass is skipped entirely.
                if (isEmpty) {
                    handler.post(new CleanupCallbackTask(cleanupCallback, 0));
                    return;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Publication publication = (Publication) it.next();
                    new PublicationCleaner(context, publication).cleanStaleFiles();
                }
                ContentPackagePublicationDao contentPackagePublicationDao = daoSession.contentPackagePublicationDao;
                contentPackagePublicationDao.getClass();
                ArrayList pageLists = new QueryBuilder(contentPackagePublicationDao).list();
                // Each of the three return paths posts the same CleanupCallbackTask, so the
                // callback runs on the handler's thread, not on this one.
                if (ListUtils.isEmpty(pageLists)) {
                    handler.post(new CleanupCallbackTask(cleanupCallback, 0));
                    return;
                }
                Iterator it2 = pageLists.iterator();
                while (it2.hasNext()) {
                    new PageListCleaner(context, (PageList) it2.next()).cleanStaleFiles();
                }
                handler.post(new CleanupCallbackTask(cleanupCallback, 0));
                return;
            default:
                DownloadHelper.e((DownloadHelper) this.subject, (DownloadHelper.Callback) this.callback);
                return;
        }
    }
}
