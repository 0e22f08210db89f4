// Stand-in for the replica reader SDK's end of a download: marks the publications and their content package downloaded.
package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.List;

/**
 * Marks the downloaded publications, and their content package with the download date.
 */
public final class DownloadFinalizer {
    public final Context context;
    public final int contentPackageId;

    public DownloadFinalizer(Context context, int contentPackageId) {
        this.context = context;
        this.contentPackageId = contentPackageId;
    }

    public void finish(List<PageList> publications) {
        DaoSession session = TwipeSdk.getInstance().session;
        for (PageList publication : publications) {
            publication.downloaded = Boolean.TRUE;
            session.contentPackagePublicationDao.update(publication);
        }
        Publication contentPackage = ArticleRepository.findContentPackage(contentPackageId);
        contentPackage.contentPackageDownloaded = Boolean.TRUE;
        contentPackage.contentPackageDownloadDate = new Date();
        session.contentPackageDao.update(contentPackage);
    }
}
