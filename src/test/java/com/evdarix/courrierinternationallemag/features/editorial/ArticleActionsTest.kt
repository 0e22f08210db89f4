/*
 * Drives the started app under Robolectric: MainActivity opens with an element deep link, then the
 * test exercises what the opened article page does. Bottom-bar actions are taken from the page
 * view model's mediator state and passed to onBottomBarAction. Page requests are posted as JSON
 * messages carrying an action and its parameters. Routing, sheets and JavaScript pushes complete
 * after setup, so each test polls with waitFor until the expected fragment, view or script
 * appears. The core component reached through requireCoreComponent gives the current routed
 * fragment and the user settings.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.article.MoreActionsHandler
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.receiver.ShareIntentChooserReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.ArticleActionsBottomSheet
import unnamed.AuthenticationFragment
import unnamed.EditorialFragment
import unnamed.EditorialFullscreenFragment
import unnamed.FullscreenIllustrationFragment
import unnamed.IncitementBottomSheetDialogFragment
import unnamed.RouteBridge
import unnamed.RubricFragment
import unnamed.requireCoreComponent

/**
 * The article's actions in the started app, on the article the stand-in serves: the bottom bar's share and
 * settings buttons, what the article's page asks through its JavaScript bridge (fullscreen, a template page, read
 * aloud), and the illustration link that shows an image full screen.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ArticleActionsTest : StandInBackEndTest() {

    @Test
    fun theShareButtonOffersTheArticleLinkToTheShareSheetWhichCallsBackTheShareReceiver() {
        val (activity, page) = openArticle("article-1")

        page.onBottomBarAction(barAction<ShareEditorialBottomBarAction>(page))

        // nextStartedActivity returns the next intent the activity started and removes it from the
        // shadow's queue.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The two-argument getParcelableExtra exists from API 33, so the test runs on a
        // Robolectric SDK of 33 or higher.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://127.0.0.1:8080/articles/article-1", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Premier article", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        // the share sheet, once an app is picked, calls back the app's share receiver
        pickInShareSheet(chooser, activity)
        // last() picks the most recent broadcast, which is the one pickInShareSheet caused.
        val callback = shadowOf(activity.application).broadcastIntents.last()
        assertEquals(ComponentName(activity, ShareIntentChooserReceiver::class.java), callback.component)
        assertEquals("article_action_bar", callback.getBundleExtra("ARG_SHARE_OPTIONS")?.getString("ARG_SOURCE"))
    }

    @Test
    fun theSettingsButtonOpensTheTextSizeAndThemeSheetWhoseThemeReachesThePage() {
        val (activity, page) = openArticle("article-1")

        // The sheet is added asynchronously, so the wait requires a fragment whose view exists,
        // not just the fragment.
        page.onBottomBarAction(barAction<SettingsEditorialBottomBarAction>(page))
        val sheet = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ArticleActionsBottomSheet && it.view != null } }
        assertNotNull("the settings sheet was not shown", sheet)
        assertEquals("Réglages", sheet!!.requireView().requireViewById<TextView>(R.id.title).text.toString())

        sheet.requireView().requireViewById<View>(R.id.night_mode_dark).performClick()

        // Other scripts may be evaluated first, so the poll keeps reading the last one until it
        // carries the dark theme.
        val pushed = waitFor { shadowOf(page.articleWebView).lastEvaluatedJavascript?.takeIf { it.contains("\"theme\":\"dark\"") } }
        assertNotNull("the dark theme did not reach the page", pushed)
        assertTrue(pushed!!.startsWith("lmd.updateApplicationVars("))
    }

    @Test
    fun aRecreatedSettingsSheetKeepsItsTrackerPointedAtTheNewSheet() {
        // The controller is kept rather than the activity alone, because recreate() needs it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val page = checkNotNull(waitFor { shownPage(controller.get().supportFragmentManager, "article-1") })
        page.onBottomBarAction(barAction<SettingsEditorialBottomBarAction>(page))
        val before = waitFor { controller.get().supportFragmentManager.fragments.firstOrNull { it is ArticleActionsBottomSheet && it.view != null } } as ArticleActionsBottomSheet

        // recreate() destroys and rebuilds the activity; the fragment manager restores the sheet
        // into the new one.
        val activity = controller.recreate().get()
        val after = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ArticleActionsBottomSheet && it.view != null } } as ArticleActionsBottomSheet

        // The view model instance survives, and its fragmentRef is repointed at the restored sheet
        // instead of the destroyed one.
        assertSame(before.viewModel, after.viewModel)
        assertSame(after, after.viewModel.fragmentRef.get())
        // its visibility follows the recreated sheet
        assertTrue(after.viewModel.fragmentVisibilityManager!!.resumed)
    }

    @Test
    fun theSettingsSheetsKeepTheDeviceSizeSwitchIsOffOnceTheReaderChoseATextSize() {
        val (activity, page) = openArticle("article-1")
        // the reader's own text size, as the settings' text size screen stores it
        activity.requireCoreComponent().getUserSettingsService().setTextSizeEnabled(true)

        // The setting is stored before the sheet opens, so the switch takes its state from it when
        // the sheet builds its view. Read with the next test, the switch shows the inverse of
        // isTextSizeEnabled: checked means the device size.
        page.onBottomBarAction(barAction<SettingsEditorialBottomBarAction>(page))
        val sheet = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ArticleActionsBottomSheet && it.view != null } }

        assertFalse(sheet!!.requireView().requireViewById<SwitchMaterial>(R.id.settings_text_size).isChecked)
    }

    @Test
    fun turningOffTheSettingsSheetsKeepTheDeviceSizeSwitchLetsTheChosenTextSizeApply() {
        val (activity, page) = openArticle("article-1")
        page.onBottomBarAction(barAction<SettingsEditorialBottomBarAction>(page))
        val sheet = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ArticleActionsBottomSheet && it.view != null } }

        // Here the switch starts from no stored setting. Clicking it unchecks it, which stores the
        // text size as enabled.
        sheet!!.requireView().requireViewById<SwitchMaterial>(R.id.settings_text_size).performClick()

        assertTrue(activity.requireCoreComponent().getUserSettingsService().isTextSizeEnabled())
    }

    @Test
    fun anActionPickedInTheMoreActionsSheetRunsOnTheArticle() {
        val (activity, page) = openArticle("article-1")
        val settings = barAction<SettingsEditorialBottomBarAction>(page) as SettingsEditorialBottomBarAction

        // Invoked with a one-item list, the handler shows the more-actions sheet, found below as
        // an EditorialFragment.
        MoreActionsHandler(page)(listOf(settings))
        val more = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is EditorialFragment && it.view != null } }
        assertNotNull("the more-actions sheet was not shown", more)
        // Flattens the semantics tree depth-first, each node before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The sheet's first child view is the Compose root. The row is the node whose text equals
        // the action's title and that has a click action. The search is polled because composition
        // happens after the view is created.
        val row = waitFor {
            (more!!.requireView() as ViewGroup).getChildAt(0).let { it as? ViewRootForTest }?.semanticsOwner?.rootSemanticsNode?.let(::all)?.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == settings.titleText } == true && node.config.contains(SemanticsActions.OnClick)
            }
        }
        // Runs the row's click handler directly instead of dispatching a touch.
        row!!.config[SemanticsActions.OnClick].action!!.invoke()

        // the action goes back to the article, which opens its settings sheet
        assertNotNull(waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ArticleActionsBottomSheet && it.view != null } })
    }

    @Test
    fun aPageAskingForFullscreenShowsItsWebViewFullScreen() {
        val (activity, page) = openArticle("article-1")

        // The fullscreen request needs no parameters.
        postFromPage(page, """{"action":"editorial.showFullscreen","parameters":{}}""")

        val fullscreen = waitFor { (currentFragment(activity) as? EditorialFullscreenFragment)?.takeIf { it.view != null } }
        assertNotNull("the fullscreen content was not shown", fullscreen)
        val container = fullscreen!!.requireView().requireViewById<ViewGroup>(R.id.container_webview_content)
        // The page's own WebView instance is moved in as the container's first child, not a new
        // one.
        assertSame(page.articleWebView, container.getChildAt(0))
    }

    @Test
    fun anIllustrationLinkShowsTheImageFullScreenWithItsCaption() {
        // The query is URL-encoded: url decodes to the host's carte.jpg and caption to "Une
        // carte".
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://illustration?url=https%3A%2F%2F127.0.0.1%3A8080%2Fcarte.jpg" +
            "&ratio=1.5&max_width=1200&max_height=800&caption=Une%20carte&credits=AFP"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        val shown = waitFor { (currentFragment(activity) as? FullscreenIllustrationFragment)?.takeIf { it.view != null } }

        assertNotNull("the illustration was not shown", shown)
        // Caption and credits are joined with " - ": "Une carte" and "AFP" give "Une carte - AFP".
        assertEquals("Une carte - AFP", shown!!.requireView().requireViewById<TextView>(R.id.fullscreen_illustration_caption).text.toString())
    }

    @Test
    fun aPageAskingForATemplateOpensItFilledWithItsParameters() {
        val (activity, page) = openArticle("article-1")

        // The template id selects the rubric page, template_parameters carries its id, and the
        // title reaches the page's template vars.
        postFromPage(page, """{"action":"editorial.showContext","parameters":{"template_id":"rubric","template_parameters":{"id":"culture"},"title":"Culture"}}""")

        val rubric = waitFor { currentFragment(activity) as? RubricFragment }
        assertNotNull("no template page was opened", rubric)
        // The rubric holds its article pages in its child fragment manager. The wait lasts until
        // the first page's state is loaded content.
        val shown = waitFor { pages(rubric!!.childFragmentManager).firstOrNull()?.viewModel?.stateLiveData?.value as? ArticleViewState.ContentState }
        assertEquals("Culture", shown?.templateVars?.get("title"))
    }

    @Test
    fun aTemplateAskedForWithoutItsParametersOpensNothing() {
        val (activity, page) = openArticle("article-1")
        val before = currentFragment(activity)

        postFromPage(page, """{"action":"editorial.showContext","parameters":{"template_id":"rubric","title":"Culture"}}""")
        // Nothing positive can be awaited here, so the looper runs ten times with 100 ms pauses
        // (about 1 s) before the check.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        // The same fragment instance means no navigation happened.
        assertSame(before, currentFragment(activity))
    }

    @Test
    fun readingAPremiumArticleAloudAsksAReaderWithoutAccountToSignIn() {
        val (activity, page) = openArticle("article-1")

        // The track is marked premium and no reader is signed in, so the request is routed to the
        // login screen.
        postFromPage(page, """{"action":"audioplayer.play","parameters":{"audioTrack":{"id":"article-1","article_is_premium":true,"media_url":"https://127.0.0.1:8080/article-1.mp3"}}}""")

        assertNotNull("the login screen was not opened", waitFor { currentFragment(activity) as? AuthenticationFragment })
    }

    @Test
    fun readingAFreeArticleAloudOffersAReaderWithoutAccountTheReadAloudSheetInstead() {
        val (activity, page) = openArticle("article-1")

        // The same request with a free track shows the incitement sheet and leaves the route
        // unchanged.
        postFromPage(page, """{"action":"audioplayer.play","parameters":{"audioTrack":{"id":"article-1","article_is_premium":false,"media_url":"https://127.0.0.1:8080/article-1.mp3"}}}""")

        val sheet = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is IncitementBottomSheetDialogFragment } }
        assertNotNull("the read-aloud incitement was not shown", sheet)
        assertTrue(currentFragment(activity) !is AuthenticationFragment)
    }

    /**
     * Mimics the system share sheet. It uses the result sender the chooser carries, preferring
     * EXTRA_CHOOSER_RESULT_INTENT_SENDER, and fills in EXTRA_CHOSEN_COMPONENT with an arbitrary
     * app component. A chooser with neither sender fails on the !!.
     */
    private fun pickInShareSheet(chooser: Intent, activity: MainActivity) {
        val sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)
            ?: chooser.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, IntentSender::class.java)
        sender!!.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first bar action of type T. It throws if the mediator state has not been posted yet or
     * holds no such action.
     */
    private inline fun <reified T> barAction(page: EditorialContentFragment) =
        page.viewModel.mediatorStateLiveData.value!!.actions.first { it is T }

    private fun currentFragment(activity: MainActivity) = activity.requireCoreComponent().getRouteController().getCurrentFragment()

    /**
     * Fails with a message naming the id when the page never shows its content.
     */
    private fun openArticle(id: String): Pair<MainActivity, EditorialContentFragment> {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=$id"))
        val opened = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        return opened to checkNotNull(waitFor { shownPage(opened.supportFragmentManager, id) }) { "the article $id was not shown" }
    }
}
