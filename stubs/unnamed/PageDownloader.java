// Stand-in for the replica reader SDK's page download: each page's PDF from the content bucket.
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

import java.io.File;
import java.util.List;

/**
 * Fetches the PDF of every page of a publication ({bucket}data/{contentPackageId}/pages/{pageId}.pdf)
 * into the publication's folder and marks the page downloaded.
 */
public final class PageDownloader {
    public final Context context;
    public final int contentPackageId;
    public final SecondaryRecord downloadFlow;

    /** Told after each page. */
    public interface Progress {
        void onPageDownloaded();
    }

    public PageDownloader(Context context, int contentPackageId, SecondaryRecord downloadFlow) {
        this.context = context;
        this.contentPackageId = contentPackageId;
        this.downloadFlow = downloadFlow;
    }

    public void download(PageList publication, Progress progress) throws ReplicaReaderException {
        DaoSession session = TwipeSdk.getInstance().session;
        File folder = new File(StorageDirectories.getBaseDirectory(context), StringFormatter.format(publication.publicationID, "publication_"));
        String bucket = SharedPrefsHelper.getString(context, "UD_FREECONTENTBUCKETURL");
        List<PageItem> pages = session.publicationPageDao.getPagesByPublicationId(publication.publicationID);
        for (PageItem page : pages) {
            ReplicaHttp.download(bucket + "data/" + contentPackageId + "/pages/" + page.publicationPageId + ".pdf",
                    new File(folder, "page_" + page.publicationPageId + ".pdf"));
            page.pdfDownloaded = Boolean.TRUE;
            session.publicationPageDao.update(page);
            progress.onPageDownloaded();
        }
    }
}
