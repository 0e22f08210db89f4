/*
 * Shows one editorial content inside a pager. newInstance packs everything into the arguments
 * bundle, and onCreate builds the fragment's Dagger component from that bundle and injects the
 * view model and services. onViewCreated binds the views, wires pull-to-refresh and retry to
 * viewModel.loadArticle, attaches the state observers and starts the first load. The web view is
 * made once, on the first loadWebContent, and kept in articleWebView, which the menu state setter,
 * scrolling to top and clearing then use. Its show and hide methods only switch view visibility.
 */
package fr.torralio.editorial.features.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evdarix.courrierinternationallemag.R
import com.google.android.material.snackbar.Snackbar
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.features.anaytics.ArticleContentSource
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.receiver.ShareIntentChooserReceiver
import fr.torralio.editorial.features.anaytics.ArticleActionBarSource
import android.app.PendingIntent
import android.content.Intent
import unnamed.share
import fr.torralio.editorial.features.article.di.EditorialContentFragmentModule
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AnalyticsSourceHolder
import unnamed.ArticleContent
import unnamed.ArticleContentHandler
import unnamed.AudioplayerConfiguration
import unnamed.BaseError
import unnamed.BottomBarConfiguration
import unnamed.Completable2
import unnamed.ContentKind
import unnamed.DaggerEditorialContentFragmentComponent
import unnamed.EditorialBottomBarState
import unnamed.EditorialBottomBarView
import unnamed.EditorialComponentProvider
import unnamed.EditorialSchemeService
import com.evdarix.courrierinternationallemag.application.utils.FavoritesType as FavoriteType
import unnamed.FavoritesService
import unnamed.LmdEditorialModuleConfiguration
import unnamed.NotificationChannelApi
import unnamed.UserInfoHolder
import unnamed.UserInfoService
import unnamed.WebviewActionHistoryHandler
import unnamed.user
import unnamed.buildRequestKey
import unnamed.getParcelableCompat

/**
 * One page of the editorial pager: an article (or live) of an [EditorialContentInterface], loaded
 * by its [ArticleViewModel] and shown in an [ArticleWebView] under pull-to-refresh, with the error
 * state and the article's bottom bar (favourite, share, text size …).
 */
class EditorialContentFragment : Fragment(), AnalyticsSourceHolder, Completable2 {

    /**
     * Injected in onCreate only when the arguments hold a content; without one every lateinit here
     * stays unset and the first use throws, so the fragment must be made through newInstance.
     */
    @Inject
    lateinit var viewModel: ArticleViewModel

    @Inject
    lateinit var schemeService: EditorialSchemeService

    @Inject
    lateinit var moduleConfiguration: LmdEditorialModuleConfiguration

    @Inject
    lateinit var readingHistoryService: ArticleContentHandler

    @Inject
    lateinit var lmdEditorialNotificationConfiguration: NotificationChannelApi

    @Inject
    lateinit var webviewActionHistoryHandler: WebviewActionHistoryHandler

    @Inject
    lateinit var lmdEditorialCmpConfiguration: UserInfoHolder

    @Inject
    lateinit var lmdEditorialAudioplayerConfiguration: AudioplayerConfiguration

    @Inject
    lateinit var favoritesService: FavoritesService

    @Inject
    lateinit var bottomBarConfiguration: BottomBarConfiguration

    @Inject
    lateinit var userInfoService: UserInfoService

    /**
     * Set from outside through AnalyticsSourceHolder.
     */
    override var source: AnalyticsSource? = null

    /** A source that wins over [source] for the next events (set by the page's own actions). */
    var sourceOverride: AnalyticsSource? = null

    /**
     * Precedence is override, then source, then ArticleContentSource; with only source set, the
     * events use source.
     */
    val analyticsSource: AnalyticsSource
        get() = sourceOverride ?: source ?: ArticleContentSource

    /** The search state of the menu tab when the page shows search results: the page gets it in its app vars. */
    var menuState: ArticleMenuState? = null
        set(value) {
            field = value
            // The setter can run before onCreate has injected the view model, hence the
            // isInitialized check instead of a plain read.
            val content = if (::viewModel.isInitialized) viewModel.editorialContent else null
            // Pushed only when the new state, the loaded content and the web view all exist;
            // setting null just stores it.
            if (value != null && content != null) articleWebView?.updateApplicationVars(viewModel.buildArticleVars(content, querySearchEnum = value))
        }

    /** The read-aloud state of the article, shown by the bottom bar. */
    var audioState: TextToSpeechState? = null

    /**
     * Null until the first loadWebContent.
     */
    var articleWebView: ArticleWebView? = null

    lateinit var articleContainer: FrameLayout

    internal lateinit var swipeRefreshLayout: EditorialSwipeToRefresh

    private lateinit var statusLayout: ViewStatusLayout

    private lateinit var loader: ProgressBar

    private lateinit var bottomBarView: ComposeView

    /**
     * Each argument getter reads the bundle again on every access and gives null when there are no
     * arguments; BundleCompat gives the typed read on every API level.
     */
    val editorialConfiguration: EditorialConfiguration?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_EDITORIAL_CONFIGURATION, EditorialConfiguration::class.java) }

    val elementId: String?
        get() = arguments?.getString(ARG_ELEMENT_ID)

    private val editorialContent: EditorialContentInterface?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_CONTENT, EditorialContentInterface::class.java) }

    val navigationInfo: NavigationInfo?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_NAVIGATION_INFO, NavigationInfo::class.java) }

    /**
     * A missing or unknown kind string falls back to ARTICLE, and a known one maps back to its
     * entry, so a value written by newInstance always round-trips.
     */
    val elementContentType: ContentKind
        get() = arguments?.getString(ARG_CONTENT_KIND)?.let { kind -> ContentKind.entries.firstOrNull { it.value == kind } }
            ?: ContentKind.ARTICLE

    /**
     * Missing arguments or a missing key both give index 0.
     */
    private val articleIndex: Int
        get() = arguments?.getInt(ARG_ARTICLE_INDEX) ?: 0

    /** Whether this page was reached by swiping from the previous one. */
    val initiatedBySwipeLazy: Lazy<Boolean> = lazy { arguments?.getBoolean(ARG_INITIATED_BY_SWIPE) ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a content in the arguments the fragment stays uninjected.
        val content = editorialContent ?: return
        // The component gets this fragment's own content, kind, index and element id, so the
        // injected view model is bound to this one page.
        DaggerEditorialContentFragmentComponent.builder()
            .lmdEditorialComponent(EditorialComponentProvider.get(this))
            .editorialContentFragmentModule(
                EditorialContentFragmentModule(this, content, elementContentType, articleIndex, elementId, false)
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lmd_editorial_fragment_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.requireViewById(R.id.lmd_editorial_swipe_refresh)
        articleContainer = view.requireViewById(R.id.lmd_editorial_article_container)
        statusLayout = view.requireViewById(R.id.lmd_editorial_status_layout)
        loader = view.requireViewById(R.id.lmd_editorial_loader)
        bottomBarView = view.requireViewById(R.id.lmd_editorial_bottom_bar)
        // A tap on the error layout retries through RetryErrorAction.
        statusLayout.listener = ViewStatusLayout.Listener { RetryErrorAction(this).invoke() }
        swipeRefreshLayout.setOnRefreshListener {
            // The pull spinner is dismissed at once instead of being kept until the reload ends.
            swipeRefreshLayout.isRefreshing = false
            viewModel.loadArticle()
        }
        // Must follow the binding of bottomBarView above, which it uses.
        initBottomBarView()
        // Both observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // even while the fragment is kept in the pager.
        viewModel.stateLiveData.observe(viewLifecycleOwner, unnamed.ArticleStateObserver(this))
        // The coroutine runs in the view's lifecycle scope and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { ArticleStateObserver(this@EditorialContentFragment).observe() }
        // Started only after the observers are attached.
        viewModel.loadArticle()
    }

    /** Shows [html] in the article's web view, made the first time, with [baseUrl] for its links. */
    fun loadWebContent(result: ArticleContent, html: String, templateVars: Map<String, Any>?, baseUrl: String) {
        // the page's web view from the app's web view pool (registered there with its visibility manager), so that app
        // vars changed later (text size, theme, consent) reach the page and the fullscreen content can take it over
        // (the pool holds its views weakly: one collected before it was handed over is made again)
        val webView = articleWebView ?: ((viewModel.obtainWebView(elementId ?: "", viewModel.editorialContent?.element?.id ?: "", false) ?: viewModel.createWebView()) as ArticleWebView).also {
            // The bridge gets this fragment, so the page's JavaScript calls reach it.
            it.listener = ArticleJsBridge(this)
            // Added only the first time; later calls reuse the view already in the container.
            articleContainer.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            articleWebView = it
        }
        // Each call replaces the page's content in the same view, so a reload keeps the view and
        // its registration.
        webView.loadContent(html, 0L, baseUrl)
        // Null template vars leave the page's vars as they were.
        templateVars?.let { webView.updateApplicationVars(it) }
        viewModel.contentDisplayed = true
        // The actions picked in the more-actions sheet of this article come back as a fragment result.
        viewModel.editorialContent?.element?.id?.let { id ->
            requireActivity().supportFragmentManager.setFragmentResultListener(
                buildRequestKey("ARG_MORE_ACTION_REQUEST_KEY", id, elementId), viewLifecycleOwner
            ) { _, bundle -> bundle.getParcelableCompat<EditorialBottomBarAction>("ARG_ACTION_CLICKED")?.let { onBottomBarAction(it) } }
        }
        // Run last, once the content and the result listener are in place.
        hideLoadingAndError()
    }

    fun showLoading() {
        // Loading and error are exclusive: showing the loader hides the error layout.
        statusLayout.visibility = View.GONE
        loader.visibility = View.VISIBLE
    }

    fun hideLoadingAndError() {
        loader.visibility = View.GONE
        statusLayout.visibility = View.GONE
    }

    /**
     * The error layout takes the loader's place and offers the retry wired in onViewCreated.
     */
    fun showError(error: BaseError) {
        loader.visibility = View.GONE
        statusLayout.visibility = View.VISIBLE
    }

    fun showSnackbar(message: String) {
        // Does nothing once the view is gone.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    /** The bottom bar shows the actions the view model posts, once the article is loaded. */
    fun initBottomBarView() {
        // Compose state that mirrors the LiveData, so the bar recomposes on each new value; while
        // it is null, nothing is drawn.
        val barState = mutableStateOf<EditorialBottomBarState?>(null)
        // Observed with the view's lifecycle, so updates stop with the view.
        viewModel.mediatorStateLiveData.observe(viewLifecycleOwner) { barState.value = it }
        bottomBarView.setContent {
            barState.value?.let {
                EditorialBottomBarView(
                    it,
                    userInfoService.user.isSubscriber,
                    bottomBarConfiguration,
                    BottomBarActionHandler(this),
                    ArticleReloadAction(this),
                    MoreActionsHandler(this),
                    OpenActivityAction(this)
                )
            }
        }
    }

    fun updateBottomBarVisibility() {
        // Shown only for a content state; loading and error states hide it.
        bottomBarView.visibility =
            if (viewModel.stateLiveData.value is ArticleViewState.ContentState) View.VISIBLE else View.GONE
    }

    /**
     * An action of the bottom bar: the favourite one adds or removes the article from the favourites, the share one
     * shares the article's link (the chooser reports the app picked to [ShareIntentChooserReceiver]), the settings one
     * opens the text size and theme sheet.
     */
    fun onBottomBarAction(action: EditorialBottomBarAction) {
        if (action is FavoriteEditorialBottomBarAction) {
            // Toggles from the current favourite state and passes the content's analytics data and
            // the current source.
            viewModel.toggleFavorite(viewModel.isFavorite(), null, FavoriteType.NATIVE, viewModel.editorialContent?.analyticsData, analyticsSource)
        }
        if (action is ShareEditorialBottomBarAction) {
            // Without an element or a URL the share does nothing.
            val element = viewModel.editorialContent?.element ?: return
            val url = element.url ?: return
            // The ONE_SHOT flag lets the callback fire once. IMMUTABLE sets the mutability flag
            // that recent Android versions require on a PendingIntent, so the chooser cannot alter
            // it.
            val callback = PendingIntent.getBroadcast(
                requireContext(), 0,
                ShareIntentChooserReceiver.factory.createIntent(requireContext(), null, viewModel.editorialContent?.analyticsData?.let { HashMap(it) }, ArticleActionBarSource.key),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            // Plain text share whose subject is the title and whose text is the URL.
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, element.title).putExtra(Intent.EXTRA_TEXT, url)
            // The chooser reports the picked app through the callback's IntentSender.
            requireContext().share(intent, callback.intentSender)
        }
        if (action is SettingsEditorialBottomBarAction) {
            // The settings screen is told it was opened from the article's action bar.
            schemeService.openArticleSettings(viewModel.editorialContent?.analyticsData, NavigationInfo(sourceKey = ArticleActionBarSource.key))
        }
    }

    fun scrollToTop() {
        articleWebView?.scrollToTop()
    }

    /** Reads the article aloud: its audio track goes to the app's audio player. */
    fun handleTextToSpeech() {
        // Plays only with a content state, read-aloud enabled and a track map; otherwise nothing
        // happens. The activity is null once the fragment is detached.
        val state = (viewModel.stateLiveData.value as? ArticleViewState.ContentState)?.textToSpeechState
        (state as? TextToSpeechState.TextToSpeechEnabled)?.audioTrackMap?.let {
            lmdEditorialAudioplayerConfiguration.play(it, activity)
        }
    }

    /** Empties the article's web view (its media stop) before the page is left. */
    fun clearArticleUrl() {
        // Replaces the article with a blank page in the same view, which is kept for later loads.
        articleWebView?.loadUrl("about:blank")
    }

    /**
     * When told it is done, the page scrolls back to the top.
     */
    override fun onDone() {
        scrollToTop()
    }

    companion object {
        /**
         * Keys of the arguments bundle, written by newInstance and read by the getters above; a
         * key must match on both sides.
         */
        private const val ARG_UUID = "editorial.uuid"
        private const val ARG_EDITORIAL_CONFIGURATION = "editorial.editorial_configuration"
        private const val ARG_ELEMENT_ID = "editorial_element_id"
        private const val ARG_CONTENT = "editorial.content"
        private const val ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
        private const val ARG_CONTENT_KIND = "editorial.content_kind"
        private const val ARG_SHOULD_TRACK_ANALYTICS = "editorial.should_track_analytics"
        private const val ARG_PAGER_KEY = "editorial.pager_key"
        private const val ARG_ARTICLE_INDEX = "editorial.article_index"
        private const val ARG_RICH_TEXT_DIFFUSION = "editorial.rich_text_diffusion"
        private const val ARG_INITIATED_BY_SWIPE = "initiated_by_swipe"

        /**
         * The only way to build the fragment with the arguments it needs. The content kind is
         * stored as its value string and a null navigationInfo stays null.
         */
        fun newInstance(
            uuid: String,
            editorialConfiguration: EditorialConfiguration,
            elementId: String,
            content: EditorialContentInterface,
            navigationInfo: NavigationInfo?,
            elementContentType: ContentKind,
            shouldTrackAnalytics: Boolean,
            pagerKey: String,
            articleIndex: Int,
            isRichTextDiffusion: Boolean
        ): EditorialContentFragment = EditorialContentFragment().apply {
            arguments = bundleOf(
                ARG_UUID to uuid,
                ARG_EDITORIAL_CONFIGURATION to editorialConfiguration,
                ARG_ELEMENT_ID to elementId,
                ARG_CONTENT to content,
                ARG_NAVIGATION_INFO to navigationInfo,
                ARG_CONTENT_KIND to elementContentType.value,
                ARG_SHOULD_TRACK_ANALYTICS to shouldTrackAnalytics,
                ARG_PAGER_KEY to pagerKey,
                ARG_ARTICLE_INDEX to articleIndex,
                ARG_RICH_TEXT_DIFFUSION to isRichTextDiffusion
            )
        }
    }
}
