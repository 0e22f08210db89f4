/*
 * Checks that PublicationPageDao's page-list query gives each publication its own pages, whichever
 * thread first built it or asks it again. The test opens the database with
 * DaoMaster.DevOpenHelper, registers the DAO classes on a DaoMaster, and makes a session-scoped
 * DaoSession from its config map. It then inserts pages for two publications. Finally it asks the
 * query once from a single-thread executor and twice from the test thread, changing the
 * publication id between calls.
 */
package com.ixtazo.twipe_sdk.old.data.database

import android.app.Application
import com.ixtazo.twipe_sdk.old.data.database.dao.AdvertiseDao
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemMappingDao
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao
import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao
import org.greenrobot.greendao.identityscope.IdentityScopeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import unnamed.DaoMaster
import unnamed.DaoSession
import unnamed.PageItem
import java.util.concurrent.Executors

/**
 * The reader's page list query (PublicationPageDao.getPagesByPublicationId): it is built once and then asked again
 * with other publications, from the download's thread and from the reader screen's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PublicationPagesQueryTest {

    @Test
    fun eachPublicationGetsItsOwnPagesWhicheverThreadAsks() {
        val db = DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "twipe.db", null, 34).writableDatabase
        val master = DaoMaster(db)
        // Every DAO class is registered before the DaoSession is made from master.daoConfigMap,
        // the same order that ReaderDatabaseTest's open() keeps.
        listOf(ContentPackageDao::class.java, ContentPackagePublicationDao::class.java, PublicationPageDao::class.java,
            PublicationPageContentDao::class.java, PublicationPageContentItemDao::class.java, ContentDao::class.java,
            ContentItemDao::class.java, ContentItemMappingDao::class.java, AdvertiseDao::class.java).forEach(master::registerDaoClass)
        val pages = DaoSession(db, IdentityScopeType.Session, master.daoConfigMap).publicationPageDao
        // Publication 1 gets two pages and publication 2 gets three. Ids are publicationId * 100 +
        // i, so publication 1 holds 100 and 101, publication 2 holds 200, 201 and 202, and no id
        // is shared.
        for ((publicationId, count) in listOf(1L to 2, 2L to 3)) {
            repeat(count) { i ->
                val page = PageItem(publicationId * 100 + i)
                page.pageNumber = i + 1
                page.pageCategory = "Page"
                page.publicationId = publicationId
                pages.insert(page)
            }
        }

        // built on another thread (as the download does), then asked here (as the reader screen does)
        assertEquals(2, Executors.newSingleThreadExecutor().submit<Int> { pages.getPagesByPublicationId(1).size }.get())
        // This asks for publication 2 on the test thread after the executor asked for publication
        // 1, so the reused query must take the new id, not the first one.
        assertEquals(3, pages.getPagesByPublicationId(2).size)
        // This asks for publication 1 again, so the parameter must change back too: a stale answer
        // of 3 pages fails here.
        assertEquals(2, pages.getPagesByPublicationId(1).size)
    }
}
