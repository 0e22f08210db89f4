// Stand-in for the replica reader SDK's asset download: a publication's cover from the content bucket.
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

import java.io.File;

/**
 * Fetches the publication's cover ({bucket}data/{contentPackageId}/covers/Preview-MEDIUM-{page}.jpg)
 * into the content package's folder.
 */
public final class AssetDownloader {
    public final Context context;

    public AssetDownloader(Context context) {
        this.context = context;
    }

    public void download(PageList publication) throws ReplicaReaderException {
        long contentPackageId = publication.contentPackageID;
        String name = "Preview-MEDIUM-" + publication.publicationThumbnail + ".jpg";
        String url = SharedPrefsHelper.getString(context, "UD_FREECONTENTBUCKETURL") + "data/" + contentPackageId + "/covers/" + name;
        ReplicaHttp.download(url, new File(ArticleRepository.getDirectory(context, contentPackageId), name));
    }
}
