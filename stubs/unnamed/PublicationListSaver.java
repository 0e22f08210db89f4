// Stand-in for the replica reader SDK's storing of a content package's publication list.
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.ArrayList;

/**
 * Run in a transaction by PublicationDownloader: each ContentPackagePublication element becomes a publication row
 * (PublicationDownloader.fillPublication); a stored publication keeps its downloaded and read state and last page.
 */
public final class PublicationListSaver implements Runnable {
    public final PublicationDownloader downloader;
    public final ArrayList<XmlElement> elements;
    public final ContentPackagePublicationDao dao;

    public PublicationListSaver(PublicationDownloader downloader, ArrayList<XmlElement> elements, ContentPackagePublicationDao dao) {
        this.downloader = downloader;
        this.elements = elements;
        this.dao = dao;
    }

    @Override
    public void run() {
        for (XmlElement element : elements) {
            PageList publication = new PageList();
            PublicationDownloader.fillPublication(downloader, element, publication);
            PageList stored = (PageList) dao.load(publication.publicationID);
            publication.downloaded = stored != null ? stored.downloaded : Boolean.FALSE;
            if (stored != null) {
                publication.read = stored.read;
                publication.lastPage = stored.lastPage;
            }
            dao.insertOrReplace(publication);
        }
    }
}
