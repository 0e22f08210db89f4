/*
 * Downloads publication metadata and stores it in the local database. downloadPublicationList
 * saves a content package's publication list. downloadPublication fetches four XML documents in
 * parallel, then saves pages, page content, content items and page content items in that order,
 * each through the session's runInTx. queueDownload sets the progress total from stored pages and
 * starts a background download thread. The failed flag is shared by all calls on an instance: once
 * it is set, downloadPublication returns at once.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Pair;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWGenericPublicationListException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWPublicationListNoPublicationsException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWPublicationListParsingException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublicationDownloader {

    /**
     * Replaced by a new one-element list on each queueDownload call.
     */
    public ArrayList publications;
    /**
     * Set whenever a required XML document comes back null. No method in this class clears it, so
     * it stays set for the life of the instance.
     */
    public boolean failed;
    /**
     * Must be set before queueDownload runs, since that method writes the page total into its
     * delegate.
     */
    public DelegatingCallback progress;
    public final Context context;

    public PublicationDownloader(Context context) {
        this.context = context;
    }

    /**
     * Integer.valueOf and Long.valueOf throw NumberFormatException if any id, position or
     * thumbnail field is empty or non-numeric, so those fields must be present.
     */
    public static void fillPublication(PublicationDownloader downloader, XmlElement xmlelement, PageList pagelist) {
        pagelist.contentPackageID = Integer.valueOf(xmlelement.getValue("ContentPackageID")).intValue();
        pagelist.publicationID = Long.valueOf(xmlelement.getValue("PublicationID"));
        pagelist.publicationName = xmlelement.getValue("PublicationName");
        pagelist.publicationType = xmlelement.getValue("PublicationType");
        pagelist.publicationPosition = Integer.valueOf(xmlelement.getValue("PublicationPosition"));
        pagelist.publicationThumbnail = Integer.valueOf(xmlelement.getValue("ThumbnailPublicationPageID"));
        boolean flag;
        boolean flag1;
        // A flag is true only for the exact text "true", so "True" or an empty value gives false.
        if (xmlelement.getValue("ImagesAvailable").equals("true")) {
            flag = true;
        } else {
            flag = false;
        }
        pagelist.imagesAvailable = flag;
        if (xmlelement.getValue("TextAvailable").equals("true")) {
            flag1 = true;
        } else {
            flag1 = false;
        }
        pagelist.textAvailable = flag1;
        if (xmlelement.getValue("DownloadOptional").equals("true")) {
            flag = true;
        } else {
            flag = false;
        }
        pagelist.optional = flag;
        // An empty page count becomes 0 instead of failing the parse: "" gives 0, while "12" gives
        // 12.
        if (!xmlelement.getValue("NumberOfPages").equals("")) {
            pagelist.numberOfPages = Integer.valueOf(xmlelement.getValue("NumberOfPages"));
        } else {
            pagelist.numberOfPages = Integer.valueOf(0);
        }
        pagelist.publicationTitleFormat = xmlelement.getValue("PublicationTitleFormat");
        pagelist.shelfDate = xmlelement.getValue("ShelfDate");
    }

    /**
     * A missing or mistyped key is rethrown as TWApiException carrying the JSON error message.
     */
    public static PageItem parsePublicationPage(JSONObject jsonobject) throws TWApiException {
        PageItem pageitem = new PageItem();
        try {
            pageitem.publicationPageId = jsonobject.getLong("PublicationPageId");
            pageitem.pageNumber = jsonobject.getInt("PageNumber");
            pageitem.pageCategory = jsonobject.getString("PageCategory");
        } catch (JSONException e) {
            throw new TWApiException("DownloadHelperParser - " + e.getMessage());
        }
        return pageitem;
    }

    /**
     * Keeps the array's order. One bad element aborts the whole parse, so a partial list is never
     * returned, and an empty array gives an empty list.
     */
    public static ArrayList parsePublicationPages(JSONObject jsonobject) throws TWApiException {
        ArrayList arraylist;
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("PublicationPages");
            arraylist = new ArrayList();
            int i = 0;
            while (i < jsonarray.length()) {
                arraylist.add(parsePublicationPage(jsonarray.getJSONObject(i)));
                i++;
            }
        } catch (JSONException e) {
            throw new TWApiException("DownloadHelperParser - " + e.getMessage());
        }
        return arraylist;
    }

    /**
     * Each stage throws TWApiException when it fails, so the stages after it don't run and their
     * data is not written.
     */
    public final void downloadPublication(int i)
            throws TWApiException {
        ConnectivityHelper.log(context, "downloadPdfInformation for publicationID: " + i, PublicationDownloader.class, "downloadPdfInformation()", new String[0]);
        // Returns quietly instead of throwing when an earlier call already failed.
        if (failed) {
            ConnectivityHelper.log(context, "stop downloader: error!, publicationID:" + i, PublicationDownloader.class, "downloadPdfInformation()");
            return;
        }
        XmlElement xmlelement;
        XmlElement xmlelement2;
        XmlElement xmlelement3;
        XmlElement xmlelement4;
        PageFetcher pagefetcher = new PageFetcher();
        pagefetcher.context = context;
        // A new pool of three threads replaces the shared static executor on every call; the
        // previous pool is shut down once its submitted tasks finish.
        if (PageFetcher.executor != null) {
            PageFetcher.executor.shutdown();
        }
        PageFetcher.executor = Executors.newFixedThreadPool(3);
        try {
            XmlCache.cachedXml = null;
            System.currentTimeMillis();
            Pair[] pairs = new Pair[1];
            // Each task gets one placeholder pair that names the document for this publication, so
            // i = 7 requests GetPublicationPages-7.
            pairs[0] = new Pair<>("%XML_NAME%", "GetPublicationPages-" + i);
            Future future = PageFetcher.executor.submit(new FetchXmlTask(pagefetcher, pairs));
            Pair[] pairs1 = new Pair[1];
            pairs1[0] = new Pair<>("%XML_NAME%", "GetPublicationPageContent-" + i);
            Future future1 = PageFetcher.executor.submit(new FetchXmlTask(pagefetcher, pairs1));
            Pair[] pairs2 = new Pair[1];
            pairs2[0] = new Pair<>("%XML_NAME%", "GetPublicationContentItems-" + i);
            Future future2 = PageFetcher.executor.submit(new FetchXmlTask(pagefetcher, pairs2));
            Pair[] pairs3 = new Pair[1];
            pairs3[0] = new Pair<>("%XML_NAME%", "GetPublicationPageContentItems-" + i);
            Future future3 = PageFetcher.executor.submit(new FetchXmlTask(pagefetcher, pairs3));
            try {
                // Waiting on the futures one by one still lets the four fetches run in parallel on
                // the pool. Any failure or interrupt is caught by the outer handler, so the caller
                // sees the message that names the publication, not "Failed".
                XmlElement xml = (XmlElement) future.get();
                xmlelement = (XmlElement) future1.get();
                xmlelement2 = (XmlElement) future2.get();
                xmlelement3 = (XmlElement) future3.get();
                xmlelement4 = xml;
                System.currentTimeMillis();
            } catch (Exception e) {
                throw new TWApiException("Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new TWApiException("Retrieving xmls for publication " + i + "failed.");
        }
        ConnectivityHelper.log(context, "downloadPublicationPages publicationID:" + i, PublicationDownloader.class, "downloadPublicationPages()");
        if (!failed)
            try {
                // A null document marks the downloader as failed before throwing, so later calls
                // on this instance return early.
                if (xmlelement4 == null) {
                    failed = true;
                    throw new TWApiException("DownloadHelperParser - error parsing publication pages");
                }
                ArrayList arraylist = xmlelement4.getChildren("page");
                PublicationPageDao publicationpagedao = TwipeSdk.getInstance().session.publicationPageDao;
                PublicationPagesSaver pagesSaver = new PublicationPagesSaver(this, arraylist, i, publicationpagedao);
                // Every exception type from this stage becomes TWApiException, while the later
                // stages wrap only the types they name.
                TwipeSdk.getInstance().session.runInTx(pagesSaver);
            } catch (Exception e) {
                e.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + e.getMessage());
            }
        ConnectivityHelper.log(context, "downloadPublicationPageContent publicationID:" + i, PublicationDownloader.class, "downloadPublicationPageContent()");
        if (!failed) {
            if (xmlelement == null) {
                failed = true;
                throw new TWApiException("DownloadHelperParser - error parsing page content");
            }
            // Only IllegalArgumentException and SQLiteConstraintException are wrapped here; other
            // runtime errors from the saver propagate unchanged.
            ArrayList arraylist1 = xmlelement.getChildren("publicationpage");
            PublicationPageContentDao publicationpagecontentdao = TwipeSdk.getInstance().session.publicationPageContentDao;
            try {
                PageContentSaver contentSaver = new PageContentSaver(this, arraylist1, i, publicationpagecontentdao);
                TwipeSdk.getInstance().session.runInTx(contentSaver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + ex.getMessage());
            } catch (SQLiteConstraintException ex) {
                ex.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + ex.getMessage());
            }
        }
        ConnectivityHelper.log(context, "downloadPublicationPageContentItems publicationID:" + i, PublicationDownloader.class, "downloadPublicationPageContentItems()");
        if (!failed) {
            if (xmlelement2 == null) {
                failed = true;
                throw new TWApiException("DownloadHelperParser - error parsing page content items");
            }
            ArrayList arraylist2 = xmlelement2.getChildren("content");
            ContentItemDao contentitemdao = TwipeSdk.getInstance().session.contentItemDao;
            ContentDao contentdao = TwipeSdk.getInstance().session.contentDao;
            try {
                // Besides IllegalArgumentException, this stage also wraps NullPointerException and
                // any SQLException.
                ContentSyncTask syncTask = new ContentSyncTask(this, arraylist2, i, contentdao, contentitemdao);
                TwipeSdk.getInstance().session.runInTx(syncTask);
            } catch (IllegalArgumentException illegalargumentexception) {
                illegalargumentexception.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + illegalargumentexception.getMessage());
            } catch (NullPointerException ne) {
                ne.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + ne.getMessage());
            } catch (SQLException sqle) {
                sqle.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + sqle.getMessage());
            }
        }
        if (!failed) {
            if (xmlelement3 == null) {
                failed = true;
                // The message is the same as in the page content stage, so the text alone doesn't
                // show which stage failed.
                throw new TWApiException("DownloadHelperParser - error parsing page content");
            }
            ArrayList arraylist3 = xmlelement3.getChildren("publicationpage");
            PublicationPageContentItemDao publicationpagecontentitemdao = TwipeSdk.getInstance().session.publicationPageContentItemDao;
            try {
                PageContentItemSaver itemSaver = new PageContentItemSaver(this, arraylist3, i, publicationpagecontentitemdao);
                TwipeSdk.getInstance().session.runInTx(itemSaver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + ex.getMessage());
            } catch (SQLiteConstraintException ex) {
                ex.printStackTrace();
                throw new TWApiException("DownloadHelperParser - " + ex.getMessage());
            }
        }
    }

    /**
     * Counts the pages already stored for the publication, sets that as the progress total, then
     * hands the publication to a DownloadQueue on a new thread. It returns without waiting for the
     * download.
     */
    public final void queueDownload(PageList pagelist) throws TWApiException {
        publications = new ArrayList();
        publications.add(pagelist);
        ArrayList arraylist = new ArrayList();
        PageList pagelist1;
        // The loop adds in its update clause, after each next call: one publication with 20 stored
        // pages gives a total of 20.
        for (Iterator iterator = publications.iterator(); iterator.hasNext(); arraylist.addAll(TwipeSdk.getInstance().session.publicationPageDao.getPagesByPublicationId(pagelist1.publicationID))) {
            pagelist1 = (PageList) iterator.next();
        }
        progress.delegate.total = arraylist.size();
        arraylist.size();
        ServiceHolder st = new ServiceHolder(this);
        ApiHolder apiholder = new ApiHolder(this);
        DownloadQueue downloadqueue = new DownloadQueue();
        downloadqueue.context = context;
        downloadqueue.apiHolder = apiholder;
        downloadqueue.serviceHolder = st;
        int i = (int) pagelist.contentPackageID;
        // The filter runs over a one-element list built from pagelist, whose package id is i, so
        // matched always holds only that publication.
        List l = Arrays.asList(pagelist);
        List matched = new ArrayList();
        // The fetch and save services are static and made once, so every download reuses their
        // pools.
        if (DownloadQueue.fetchService == null) {
            DownloadQueue.fetchService = new ExecutorCompletionService<>(Executors.newFixedThreadPool(3));
            DownloadQueue.saveService = new ExecutorCompletionService<>(Executors.newFixedThreadPool(3));
        }
        java.util.Iterator iterator1 = l.iterator();
        while (iterator1.hasNext()) {
            PageList filter = (PageList) iterator1.next();
            if (filter.contentPackageID == i) {
                matched.add(filter);
            }
        }
        // The thread is not joined, so errors inside it never reach this caller.
        Thread thread = new Thread(new DownloadRunnable(downloadqueue, matched));
        thread.start();
    }

    /**
     * Fetches the package's publication list from the configured base URL plus the data service
     * path and saves it through a single runInTx call.
     */
    public final void downloadPublicationList(int contentPackageId) throws TWApiException {
        ConnectivityHelper.log(context, "downloadPublicationListForContentPackage cpID:" + contentPackageId, PublicationDownloader.class, "downloadPublicationListForContentPackage()", new String[0]);
        ApiRequests apirequests = new ApiRequests(context);
        ArrayList arraylist1 = new ArrayList();
        // The package id is sent as its only request parameter, e.g. ContentPackageId=12.
        arraylist1.add(new BasicNameValuePair("ContentPackageId", String.valueOf(contentPackageId)));
        XmlElement xmlelement1 = apirequests.fetchContentPackagePublications(StorageKeys.concat(AppStateHolder.getInstance().getConfigStore().baseUrl, "Data/DataService.svc/"), arraylist1);
        // Only a null response sets failed; the errors thrown further down leave it unset.
        if (xmlelement1 == null) {
            failed = true;
            ConnectivityHelper.log(context, "error parsing publication list! cpID:" + contentPackageId, PublicationDownloader.class, "downloadPublicationListForContentPackage()");
            throw new TWPublicationListParsingException(context, contentPackageId);
        }
        ConnectivityHelper.log(context, "Parsing GetContentPackagePublications", PublicationDownloader.class, "downloadPublicationListForContentPackage: " + xmlelement1);
        ArrayList arraylist = xmlelement1.getChildren("ContentPackagePublication");
        ContentPackagePublicationDao contentpackagepublicationdao = TwipeSdk.getInstance().getSession().contentPackagePublicationDao;
        try {
            // An empty list is treated as an error rather than a no-op, so nothing is saved for
            // that package.
            if (arraylist.size() == 0) {
                throw new TWPublicationListNoPublicationsException(context, contentPackageId);
            }
            PublicationListSaver listSaver = new PublicationListSaver(this, arraylist, contentpackagepublicationdao);
            TwipeSdk.getInstance().getSession().runInTx(listSaver);
        } catch (IllegalArgumentException illegalargumentexception) {
            throw new TWGenericPublicationListException(context, contentPackageId);
        }
    }

    public static abstract class DownloadCallback { }
}
