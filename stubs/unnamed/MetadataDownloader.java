// Stand-in for the replica reader SDK's metadata download: the content package, its publications and their pages, into the reader's database.
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fetches GetContentPackagePublications/{contentPackageId} and GetPublicationPages/{publicationId}
 * from the replica API and stores the rows; keeps the content bucket address the answer names.
 */
public final class MetadataDownloader {
    public final Context context;

    public MetadataDownloader(Context context) {
        this.context = context;
    }

    /**
     * Stores the content package and its publications and returns the ones to download: the given
     * publication, or all of them when publicationId is -1.
     */
    public List<PageList> download(int contentPackageId, int publicationId) throws ReplicaReaderException {
        DaoSession session = TwipeSdk.getInstance().session;
        JSONObject answer = ReplicaHttp.getJson(ReplicaHttp.apiUrl() + "Data/DataService.svc/GetContentPackagePublications/" + contentPackageId);
        List<PageList> selected = new ArrayList<>();
        try {
            SharedPrefsHelper.putValue(context, "UD_FREECONTENTBUCKETURL", answer.getString("FreeContentBucketUrl"));
            Publication contentPackage = ArticleRepository.findContentPackage(contentPackageId);
            if (contentPackage == null) {
                contentPackage = new Publication(contentPackageId);
                contentPackage.contentPackageDownloaded = Boolean.FALSE;
            }
            contentPackage.contentPackageName = answer.getString("ContentPackageName");
            contentPackage.contentPackageFormat = answer.getString("ContentPackageFormat");
            contentPackage.contentPackagePublicationDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(answer.getString("PublicationDate"));
            session.contentPackageDao.insertOrReplace(contentPackage);
            JSONArray publications = answer.getJSONArray("ContentPackagePublications");
            for (int i = 0; i < publications.length(); i++) {
                JSONObject item = publications.getJSONObject(i);
                PageList publication = new PageList(item.getLong("PublicationID"));
                publication.contentPackageID = contentPackageId;
                publication.publicationName = item.getString("PublicationName");
                publication.publicationType = item.getString("PublicationType");
                publication.publicationPosition = item.getInt("PublicationPosition");
                publication.publicationThumbnail = item.getInt("ThumbnailPublicationPageID");
                publication.numberOfPages = item.getInt("NumberOfPages");
                publication.shelfDate = item.optString("ShelfDate", null);
                PageList stored = (PageList) session.contentPackagePublicationDao.load(publication.publicationID);
                publication.downloaded = stored != null ? stored.downloaded : Boolean.FALSE;
                session.contentPackagePublicationDao.insertOrReplace(publication);
                if (publicationId == -1 || publication.publicationID == publicationId) {
                    storePages(session, publication.publicationID);
                    selected.add(publication);
                }
            }
        } catch (JSONException | ParseException e) {
            throw new ReplicaReaderException("PARSE", "Publications of content package " + contentPackageId + " unreadable: " + e.getMessage(), e);
        }
        if (selected.isEmpty()) {
            throw new ReplicaReaderException("NOT_FOUND", "Publication " + publicationId + " not in content package " + contentPackageId);
        }
        return selected;
    }

    private void storePages(DaoSession session, long publicationId) throws ReplicaReaderException, JSONException {
        JSONObject answer = ReplicaHttp.getJson(ReplicaHttp.apiUrl() + "Data/DataService.svc/GetPublicationPages/" + publicationId);
        JSONArray pages = answer.getJSONArray("PublicationPages");
        for (int i = 0; i < pages.length(); i++) {
            JSONObject item = pages.getJSONObject(i);
            PageItem page = new PageItem(item.getLong("PublicationPageId"));
            page.pageNumber = item.getInt("PageNumber");
            page.pageCategory = item.getString("PageCategory");
            page.publicationId = publicationId;
            page.pdfDownloaded = Boolean.FALSE;
            session.publicationPageDao.insertOrReplace(page);
        }
    }
}
