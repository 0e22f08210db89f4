/*
 * Opens the reader SDK's magazine screen from the app's deep links under Robolectric, against a
 * PublisherBackend the companion starts once for the class from the files under
 * stubs/standin/backend/data. Each test starts MainActivity with a link, then startedReader
 * catches the ReaderRootActivity intent the app asked to launch and builds that activity by hand.
 * pages walks the reader's fragment tags down to the page fragment, whose arguments list the
 * downloaded page files. The reader SDK's singletons must be cleared after every test, because a
 * leftover instance would carry one test's session and database into the next.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootActivity
import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.backend.PublisherBackend
import unnamed.AuthenticationEvent
import unnamed.AuthenticationFragment
import unnamed.ContentManager
import unnamed.DownloadHelper2
import unnamed.HtmlPageFragment
import unnamed.HybridReaderFragment
import unnamed.IncitementBottomSheetDialogFragment
import unnamed.PageItem
import unnamed.PageList
import unnamed.Publication
import unnamed.PublicationDownloadManager
import unnamed.ReaderFacade
import unnamed.ReaderRootFragment
import unnamed.TwipeSdk
import unnamed.requireCoreComponent
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The magazine jobs from the app's start: a `magazine` deep link given to MainActivity goes through
 * DeeplinkRouter (login required unless `ignore-access-control`) to ReplicaDownloadManager, which opens
 * ReaderRootActivity; the reader downloads the publication the stand-in back end serves
 * (stubs/standin/backend/data/replica: content package 1001, publication 2001, three pages) into its database and
 * shows it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [NamedNetworkInfoShadow::class])
class MagazineJobsTest {

    /** The reader SDK keeps process-wide singletons; each test starts the app afresh. */
    @After
    fun resetReaderSdk() {
        // Every reader SDK singleton is cleared so the next test's start builds fresh instances;
        // ContentManager's field has no public setter, so it is nulled by reflection.
        PublicationDownloadManager.instance = null
        TwipeSdk.instance = null
        DownloadHelper2.instance = null
        ReflectionHelpers.setStaticField(ContentManager::class.java, "instance", null)
        // A reader still flagged open would carry into the next test's first open attempt.
        ReaderFacade.getInstance().readerOpen = false
        // Trackers registered by one test's reader would otherwise also report the next test's
        // events.
        ReaderAnalyticsManager.getInstance().trackerRegistry.trackers.clear()
    }

    /**
     * setup() runs the full create–start–resume sequence, so the link is handled as at app launch.
     */
    private fun start(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /** Runs the main looper until [found] gives a value, at most 10 s. */
    private fun <T> waitFor(found: () -> T?): T? {
        // 100 rounds of 100 ms give the 10 s limit; the first non-null value is returned at once.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** Signs [mail] in through the app's login screen (the `login` deep link), as a reader would. */
    private fun signIn(mail: String, password: String) {
        val activity = start("newsapp://login")
        // The safe cast stays null until the login route is current, and !! fails the test if it
        // never is.
        val screen = waitFor { activity.requireCoreComponent().getRouteController().getCurrentFragment() as? AuthenticationFragment }!!
        screen.tietEmail.setText(mail)
        screen.tietPassword.setText(password)
        screen.buttonLogin.performClick()
        // Only a SuccessEvent counts; an error event keeps the wait going until it times out and
        // the assertion fails.
        assertNotNull("the login failed", waitFor { screen.authenticationViewModel.authStateLiveData.value as? AuthenticationEvent.SuccessEvent })
    }

    /** The reader screen the app asked to start, started as the system would; null when none was asked for. */
    private fun startedReader(): ActivityController<ReaderRootActivity>? {
        val intent = waitFor {
            // nextStartedActivity removes each intent it returns, so intents for other activities
            // are dropped while this polls for the reader's.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component?.className == ReaderRootActivity::class.java.name }
        } ?: return null
        // Robolectric does not launch started activities itself, so the reader is built from the
        // very intent the app sent.
        return Robolectric.buildActivity(ReaderRootActivity::class.java, intent).setup()
    }

    /** The reader's page screen, once the publication is there to show. */
    private fun ReaderRootActivity.pages(): HtmlPageFragment? =
        ((supportFragmentManager.findFragmentByTag("rootTag") as? ReaderRootFragment)
            ?.childFragmentManager?.findFragmentByTag("reader") as? HybridReaderFragment)
            ?.childFragmentManager?.findFragmentByTag("HTML_FRAGMENT_TAG") as? HtmlPageFragment

    /**
     * The page paths are local files the reader wrote while downloading.
     */
    private fun HtmlPageFragment.pagePaths(): List<String> = requireArguments().getStringArrayList("EXTRA_PAGE_PATHS")!!

    @Test
    fun aSignedInReadersMagazineLinkOpensTheReaderOnTheServedPublication() {
        signIn("lecteur@example.org", "motdepasse1")

        start("newsapp://magazine?package-id=1001&publication-id=2001")

        val reader = startedReader()
        assertNotNull("the reader was not started", reader)
        val pages = waitFor { reader!!.get().pages() }
        assertNotNull("the reader did not show the publication", pages)
        // the three served pages, downloaded
        assertEquals(3, pages!!.pagePaths().size)
        // Every file must begin with the PDF header, which shows real page content was stored
        // rather than an error body.
        assertTrue(pages.pagePaths().all { File(it).readBytes().decodeToString().startsWith("%PDF") })
    }

    @Test
    fun openingAnIssueReportsItWithTheReadersSessionAndUser() {
        // Reports from earlier tests are dropped so the last report read below belongs to this
        // open.
        backend!!.openNewspaperReports.clear()
        start(ISSUE_LINK)
        val reader = startedReader()!!
        assertNotNull(waitFor { reader.get().pages() })

        val report = waitFor { backend!!.openNewspaperReports.lastOrNull() }!!
        // The report is checked as raw JSON text for both fields; it is also the assertion message
        // when it fails.
        assertTrue(report, report.contains("\"SessionId\":7001") && report.contains("\"UserId\":501"))
    }

    @Test
    fun anAnonymousReaderGetsTheLoginSheetInsteadOfTheReader() {
        val activity = start("newsapp://magazine?package-id=1001&publication-id=2001")

        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("OPEN_PUBLICATION_BOTTOM_SHEET") }
        assertTrue(sheet is IncitementBottomSheetDialogFragment)
        // No activity at all was asked for, so the reader never started for the anonymous reader.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aDownloadedPublicationIsStoredAndOpensAgainWithoutTheServer() {
        val link = ISSUE_LINK
        start(link)
        val first = startedReader()!!
        assertNotNull(waitFor { first.get().pages() })
        // The first reader is fully torn down before the issue is opened again.
        first.pause().stop().destroy()

        // Loading by publication id 2001 reads the reader's own database, so this shows the
        // download was recorded there.
        val stored = TwipeSdk.getInstance().session.contentPackagePublicationDao.load(2001L) as PageList
        assertEquals(true, stored.downloaded)
        assertEquals("Magazine n° 1", unnamed.ArticleRepository.findContentPackage(1001L).contentPackageName)

        // With the server stopped, a second open can only succeed from what was stored.
        backend!!.stop()
        try {
            start(link)
            val again = startedReader()
            assertNotNull("the reader was not started again", again)
            val pages = waitFor { again!!.get().pages() }
            assertNotNull("the stored publication did not open without the server", pages)
            assertEquals(3, pages!!.pagePaths().size)
        } finally {
            // The back end is restarted from the same data in finally, so later tests in the class
            // still have a server even if this one fails.
            backend = PublisherBackend(File("stubs/standin/backend/data")).start()
        }
    }

    @Test
    fun anIssueStoredLongerThanTheArchiveDaysIsRemovedWhenTheReaderStartsAgain() {
        start(ISSUE_LINK)
        val reader = startedReader()!!
        assertNotNull(waitFor { reader.get().pages() })
        // besides the issue just downloaded, one stored 60 days ago and one of 5 days ago (the served configuration
        // keeps issues 30 days: `valid_archive_days`)
        val stored = TwipeSdk.getInstance().session
        // For stored id 900 the publication id is 1900 and the page id 2900; for 901 they are 1901
        // and 2901, matching the counts below.
        for ((id, daysAgo) in listOf(900L to 60, 901L to 5)) {
            stored.contentPackageDao.insert(Publication(id).apply {
                contentPackageName = "Magazine $id"
                contentPackageFormat = "PDF"
                // 60 days is past the served 30-day archive limit and 5 days is within it.
                contentPackagePublicationDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo.toLong()))
                contentPackageDownloaded = true
            })
            stored.contentPackagePublicationDao.insert(PageList(id + 1000).apply {
                publicationName = "Magazine"
                publicationType = "Newspaper"
                contentPackageID = id
                downloaded = true
            })
            stored.publicationPageDao.insert(PageItem(id + 2000).apply { publicationId = id + 1000; pageCategory = "Cover" })
        }
        // The raw SQLite handle allows plain COUNT queries on the SDK's tables.
        val db = stored.database.rawDatabase as SQLiteDatabase
        // The id is bound as a query argument; each call returns how many rows of that table carry
        // it.
        fun count(table: String, column: String, id: Long) =
            DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM $table WHERE $column = ?", arrayOf(id.toString()))

        // the reader SDK starts again, as on the app's next launch; its clean-up runs on a thread of its own
        PublicationDownloadManager.instance = null
        // Clearing both singletons and initialising again makes the SDK start as on a new launch,
        // which runs its clean-up.
        TwipeSdk.instance = null
        PublicationDownloadManager.initialize(RuntimeEnvironment.getApplication())
        // Unit.takeIf turns the condition into a non-null value once page 2900 is gone, so waitFor
        // stops as soon as clean-up has run.
        waitFor { Unit.takeIf { count("PUBLICATION_PAGE", "PUBLICATION_PAGE_ID", 2900) == 0L } }

        // All three rows of the 60-day issue are gone: package, publication and page.
        assertEquals(listOf(0L, 0L, 0L), listOf(count("CONTENT_PACKAGE", "CONTENT_PACKAGE_ID", 900),
            count("CONTENT_PACKAGE_PUBLICATION", "PUBLICATION_ID", 1900), count("PUBLICATION_PAGE", "PUBLICATION_PAGE_ID", 2900)))
        // All three rows of the 5-day issue remain.
        assertEquals(listOf(1L, 1L, 1L), listOf(count("CONTENT_PACKAGE", "CONTENT_PACKAGE_ID", 901),
            count("CONTENT_PACKAGE_PUBLICATION", "PUBLICATION_ID", 1901), count("PUBLICATION_PAGE", "PUBLICATION_PAGE_ID", 2901)))
    }

    @Test
    fun aPublicationTheServerDoesNotHaveClosesTheReaderWithADownloadError() {
        // Publication 2999 is not in the served data, and ignore-access-control skips the login
        // check so the reader does start.
        start("newsapp://magazine?package-id=1001&publication-id=2999&ignore-access-control=true")

        val reader = startedReader()!!
        // isFinishing turning true shows the reader closed itself after the failed download.
        assertNotNull("the reader stayed open", waitFor { reader.get().takeIf { it.isFinishing } })
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("téléchargement du magazine"))
        // The failed publication must not be marked as downloaded.
        assertEquals(false, PublicationDownloadManager.getInstance().isDownloaded(1001, 2999))
    }

    companion object {
        /** The served issue's link, opened without the login check. */
        private const val ISSUE_LINK = "newsapp://magazine?package-id=1001&publication-id=2001&ignore-access-control=true"
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = PublisherBackend(File("stubs/standin/backend/data")).start()
            // Both properties are set before any test starts the app; the replica url is the back
            // end's base url followed by "replica/".
            System.setProperty("conf.environment", "conf-loc-free")
            System.setProperty("replica.api.url", "${backend!!.baseUrl}replica/")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // Stops the server and clears both properties so other test classes in the same JVM do
            // not see them.
            backend?.stop()
            System.clearProperty("conf.environment")
            System.clearProperty("replica.api.url")
        }
    }
}
