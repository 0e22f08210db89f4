/*
 * Writes publications, page lists, pages and page contents through one DaoSession and reads them
 * back through another, each made by open() on the same database name. Each test sets its rows'
 * fields directly and inserts them. It then calls open() again and checks the values through load
 * or the matching DAO's query methods, so a field the schema does not keep comes back different.
 */
package com.ixtazo.twipe_sdk.old.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.ixtazo.twipe_sdk.old.data.database.dao.AdvertiseDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import unnamed.AbstractDaoMaster;
import unnamed.DaoMaster;
import unnamed.DaoSession;
import unnamed.PageItem;
import unnamed.PageList;
import unnamed.PageStats;
import unnamed.Publication;

/** The reader's database (schema 34): a downloaded publication is kept and read back after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderDatabaseTest {

    /** Opens the database as TwipeSdk does at start. */
    private static DaoSession open() {
        // Every call opens the same file name with the same schema number, so a later call sees
        // the rows that an earlier session inserted.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "twipe.db", null, 34).getWritableDatabase();
        AbstractDaoMaster daoMaster = new DaoMaster(db);
        daoMaster.registerDaoClass(ContentPackageDao.class);
        daoMaster.registerDaoClass(ContentPackagePublicationDao.class);
        daoMaster.registerDaoClass(PublicationPageDao.class);
        daoMaster.registerDaoClass(PublicationPageContentDao.class);
        daoMaster.registerDaoClass(PublicationPageContentItemDao.class);
        daoMaster.registerDaoClass(ContentDao.class);
        daoMaster.registerDaoClass(ContentItemDao.class);
        daoMaster.registerDaoClass(ContentItemMappingDao.class);
        daoMaster.registerDaoClass(AdvertiseDao.class);
        // The Session identity scope belongs to this one DaoSession, so a session from a later
        // open() starts with no cached entities and reads from the database.
        return new DaoSession(db, IdentityScopeType.Session, daoMaster.daoConfigMap);
    }

    @Test
    public void downloadedPublicationIsReadBackAfterReopening() {
        DaoSession session = open();
        Publication issue = new Publication(5);
        issue.contentPackageName = "Courrier 1";
        issue.contentPackageFormat = "PDF";
        issue.contentPackagePublicationDate = new Date(1000);
        // Publication 5 is the parent row: the page list below points to it through
        // contentPackageID, and queryByContentPackageId(5) finds the page list by that value
        // later.
        session.contentPackageDao.insert(issue);
        PageList publication = new PageList(7);
        publication.publicationName = "Main";
        publication.publicationType = "Main";
        publication.contentPackageID = 5;
        publication.downloaded = Boolean.TRUE;
        publication.numberOfPages = 2;
        session.contentPackagePublicationDao.insert(publication);
        // Pages 101 and 102 get page numbers 1 and 2, and both carry publicationId 7, the page
        // list's id, so getPagesByPublicationId(7) must return both.
        for (int i = 1; i <= 2; i++) {
            PageItem page = new PageItem(100 + i);
            page.pageNumber = i;
            page.pageCategory = "Une";
            page.pdfDownloaded = true;
            page.publicationId = 7;
            session.publicationPageDao.insert(page);
        }

        DaoSession reopened = open();

        assertEquals("Courrier 1", ((Publication) reopened.contentPackageDao.load(5L)).contentPackageName);
        assertEquals(2, reopened.publicationPageDao.getPagesByPublicationId(7).size());
        // get(0) relies on this being the only page list inserted for package 5, and reading true
        // back shows that the downloaded flag set to Boolean.TRUE was stored.
        assertTrue(((PageList) reopened.contentPackagePublicationDao.queryByContentPackageId(5).get(0)).downloaded);
    }

    @Test
    public void paymentMethodAndOrderIdAreReadBackAfterReopening() {
        Publication issue = new Publication(6);
        issue.contentPackageName = "Courrier 2";
        issue.contentPackageFormat = "PDF";
        issue.paymentMethod = "InApp";
        issue.orderID = 42;
        // The row is inserted through one fresh session and loaded through another, so
        // paymentMethod and orderID must come from the stored row.
        open().contentPackageDao.insert(issue);

        Publication reloaded = (Publication) open().contentPackageDao.load(6L);

        assertEquals("InApp", reloaded.paymentMethod);
        assertEquals(42, reloaded.orderID);
    }

    @Test
    public void pageContentWithoutOrderIsStored() {
        // Only the four ids are set and every other field keeps its default, yet insertOrReplace
        // must still store the row so that queryByPublicationPageId(101) finds it.
        PageStats content = new PageStats();
        content.publicationPageContentID = 11;
        content.contentID = 3;
        content.publicationID = 7;
        content.publicationPageID = 101;
        open().publicationPageContentDao.insertOrReplace(content);

        assertEquals(1, open().publicationPageContentDao.queryByPublicationPageId(101).size());
    }
}
