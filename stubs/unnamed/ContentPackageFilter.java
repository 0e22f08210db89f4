// Stand-in for the replica reader SDK's clean-up of a download token's stored content package list, before the new list is stored.
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;

import java.util.List;

/**
 * Run in a transaction by ContentPackageSync: the content packages stored for the token that were never downloaded
 * are removed, so that the list the API gives replaces them; downloaded ones stay.
 */
public final class ContentPackageFilter implements Runnable {
    public final List<Publication> stored;
    public final ContentPackageDao dao;

    public ContentPackageFilter(List<Publication> stored, ContentPackageDao dao) {
        this.stored = stored;
        this.dao = dao;
    }

    @Override
    public void run() {
        for (Publication contentPackage : stored) {
            if (!Boolean.TRUE.equals(contentPackage.contentPackageDownloaded)) {
                dao.delete(contentPackage);
            }
        }
    }
}
