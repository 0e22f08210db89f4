// Stand-in for the replica reader SDK's start-up task, run on its own thread when the SDK starts
// (the first commit's PackageCleanupTask kind 0 is the same work in another SDK version, with names this tree lacks).
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Start-up work of the reader SDK. Kind 0 removes, files and rows, the downloaded content
 * packages published more than the configured number of days ago (ReaderConfig.keepDays).
 */
public final class InitTask implements Runnable {
    public final ContextHolder2 holder;
    public final int kind;

    public InitTask(ContextHolder2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -AppStateHolder.getInstance().contentStore.keepDays);
        QueryBuilder<Publication> query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentPackageDao);
        query.where(ContentPackageDao.Properties.ContentPackageDownloaded.eq(Boolean.TRUE),
                new WhereCondition.PropertyCondition(ContentPackageDao.Properties.ContentPackagePublicationDate, "<=?", calendar.getTime()));
        List<Publication> outdated = query.list();
        for (Publication contentPackage : outdated) {
            new PublicationCleaner(holder.context, contentPackage).cleanStaleFiles();
        }
    }
}
