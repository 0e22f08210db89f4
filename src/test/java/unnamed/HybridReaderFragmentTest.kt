/*
 * Runs the replica reader fragment under Robolectric against a publication written straight into
 * the SDK's database. setUp shows the device as offline, fills the state holder's three stores,
 * drops any earlier SDK instance, installs a new download manager and keeps the SDK's session.
 * store writes content package 5, one publication and its pages through that session, and open
 * adds the fragment to a new activity with arguments naming that package and publication. Each
 * test calls store before open, so the rows exist when the fragment is added; readColumn then
 * reads results back from the publication table.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.util.Date

/** The replica reader screen on a publication already in the reader's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HybridReaderFragmentTest {

    /**
     * Session of the SDK instance made in setUp; store inserts rows through it and readColumn
     * queries its database.
     */
    private lateinit var session: DaoSession

    /** The SDK set up as ReplicaDownloadManager does it before the reader opens. */
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Offline (Wi-Fi and mobile known but not connected): the publication is already downloaded.
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // Both network types are registered, each available but disconnected, so the device has
        // known networks and no connection.
        for ((type, name) in listOf(ConnectivityManager.TYPE_WIFI to "WIFI", ConnectivityManager.TYPE_MOBILE to "MOBILE")) {
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED)
            // newInstance takes no type name, so the field is set directly.
            ReflectionHelpers.setField(info, "mTypeName", name)
            connectivity.setNetworkInfo(type, info)
        }
        val holder = AppStateHolder.getInstance()
        // The API points at a loopback address rather than a real server.
        holder.configStore = ReplicaApiConfig.Builder().apiUrl("https://127.0.0.1:9/").build()
        holder.contentStore = ReaderConfig.Builder().language("fr").build(context)
        holder.sessionStore = ColorSettings.Builder().accentColor(0xFFE2001A.toInt()).build()
        // the SDK's session, and the download manager whose page downloads the page viewer follows
        TwipeSdk.instance = null
        PublicationDownloadManager.instance = PublicationDownloadManager(context)
        session = TwipeSdk.getInstance().session
    }

    /** A content package with one main newspaper publication of the given pages (category to page number). */
    private fun store(publicationId: Long, lastPage: Int, vararg pages: Pair<String, Int>): PageList {
        // Every publication belongs to content package 5, the id open passes as
        // EXTRA_CONTENTPACKAGE_ID; insertOrReplace rewrites that row if it is already there.
        val issue = Publication(5)
        issue.contentPackageName = "Courrier 1"
        issue.contentPackageFormat = "PDF"
        issue.contentPackagePublicationDate = Date(0)
        session.contentPackageDao.insertOrReplace(issue)
        val publication = PageList(publicationId)
        publication.publicationName = "Le magazine"
        publication.publicationType = "Main"
        publication.publicationTitleFormat = "Newspaper"
        publication.textAvailable = true
        publication.contentPackageID = 5
        publication.downloaded = true
        publication.numberOfPages = pages.size
        // The saved reading position: the first test stores 2 and expects the page viewer to start
        // on page 2.
        publication.lastPage = lastPage
        // Unlike the package, the publication is inserted plainly, so each test stores a given
        // publication id once.
        session.contentPackagePublicationDao.insert(publication)
        pages.forEachIndexed { i, (category, number) ->
            val page = PageItem(publicationId * 100 + i)
            page.pageNumber = number
            page.pageLabel = number.toString()
            page.pageCategory = category
            page.publicationId = publicationId
            session.publicationPageDao.insert(page)
        }
        return publication
    }

    /** Opens the reader screen as ReaderRootFragment.openReader does. */
    private fun open(publicationId: Long): HybridReaderFragment {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HybridReaderFragment()
        fragment.arguments = Bundle().apply {
            putLong("EXTRA_CONTENTPACKAGE_ID", 5)
            putLong("EXTRA_PUBLICATION_ID", publicationId)
            putBoolean("EXTRA_DOWNLOAD_INITIALIZING", false)
        }
        // commitNow runs the transaction at once, so the fragment and its child fragments exist
        // when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "reader").commitNow()
        return fragment
    }

    /**
     * Reads an int column of the publication's row with plain SQL; the row must exist, since
     * getInt follows moveToFirst without checking whether it moved.
     */
    private fun readColumn(column: String, publicationId: Long): Int =
        session.contentPackagePublicationDao.db.rawQuery(
            "SELECT $column FROM CONTENT_PACKAGE_PUBLICATION WHERE PUBLICATION_ID = ?", arrayOf(publicationId.toString())
        ).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun openingAPublicationMarksItReadAndShowsItsPagesFromTheSavedPage() {
        store(71, 2, "Une" to 1, "Monde" to 2, "Culture" to 3)

        val reader = open(71)

        val pages = reader.childFragmentManager.findFragmentByTag("HTML_FRAGMENT_TAG") as HtmlPageFragment
        // With lastPage 2 and three pages, the viewer starts on page 2, gets three page paths and
        // READ becomes 1.
        assertEquals(2, pages.currentPage)
        assertEquals(3, pages.requireArguments().getStringArrayList("EXTRA_PAGE_PATHS")!!.size)
        assertEquals(1, readColumn("READ", 71))
        assertNotNull(reader.headerFragment)
    }

    @Test
    fun theSupplementEntryShowsOnlyWhenThePublicationHasArticles() {
        store(72, 0, "Une" to 1)
        assertFalse(open(72).headerFragment.supplementsVisible)

        // The first open had no article mapped to publication 72; mapping content item 9 to it and
        // opening again shows the entry.
        val article = ContentItemMappingRecord()
        article.publicationId = 72
        article.contentItemId = 9
        session.contentItemMappingDao.insert(article)
        assertTrue(open(72).headerFragment.supplementsVisible)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun onATabletInLandscapeAnAdPageIsPairedWithThePageBeforeIt() {
        store(73, 0, "Une" to 6, "Ad" to 7, "Culture" to 8)

        val reader = open(73)

        // Pages 6, 7 and 8 with the ad at 7: the first two items are both AdPageItem, the first
        // holding row 7300 but numbered 7, the second holding the ad row 7301 but numbered 6; page
        // 8 stays a plain item.
        val pages = ContentManager.getInstance().getPages(reader.pageKey)
        val before = pages[0] as AdPageItem
        val ad = pages[1] as AdPageItem
        assertEquals(7300L, before.page.publicationPageId)
        assertEquals(7, before.pageNumber)
        assertEquals(7301L, ad.page.publicationPageId)
        assertEquals(6, ad.pageNumber)
        assertFalse(pages[2] is AdPageItem)
    }

    @Test
    fun showingPagesSavesTheFirstOneAsTheLastPageRead() {
        store(74, 0, "Une" to 1, "Monde" to 2, "Culture" to 3)
        val reader = open(74)

        reader.onPagesShown(arrayOf(2, 3))

        // Of the shown pages 2 and 3, only 2 becomes LAST_PAGE and the tracker's current page,
        // together with publication 74.
        assertEquals(2, readColumn("LAST_PAGE", 74))
        assertEquals(2, CurrentPageTracker.getInstance().page)
        assertEquals(74, CurrentPageTracker.getInstance().publicationId)
        assertEquals(listOf(7402L), ReaderAnalyticsManager.getInstance().eventTracker.shownPages.map { it.publicationPageId })
    }
}
