/*
 * Loads one article's editorial content and exposes it as page state for a web view, keeping the
 * article's bottom action bar in step with it. Content comes from the module's preloaded content
 * when there is some, otherwise from the repository flow. Either way it passes through
 * applyContent, which posts a loading, content or error state to stateLiveData. The mediator
 * observes that state and rebuilds the bar through updateBottomBar, as do the user, audio and
 * favourites listeners registered in init and removed in onCleared. One-shot events for the page
 * are pushed through actionStore, and editorialContent and lastUpdateDate are the state that the
 * favourite, reload and analytics logic read.
 */
package fr.torralio.editorial.features.article

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction
import fr.torralio.editorial.features.article.services.api.model.AlternateEditions
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.editorial.features.article.services.api.model.OfferedArticleSharingConfigurationDefault
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.coroutines.CoroutineContext
import unnamed.user
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.AppDispatchers
import unnamed.AdObserver1
import unnamed.AppLaunchInfoHelper
import unnamed.ArticleContent
import unnamed.ArticleFavoriteAddEvent
import unnamed.AudioPlayerStatus
import unnamed.AudioUnavailableReason
import unnamed.BottomBarConfiguration
import unnamed.EventSubscriber as ConfigHolder
import unnamed.ConsumableEvent
import unnamed.DomainError2 as ContentError
import unnamed.ContentKind
import unnamed.ContentStatusHelper
import unnamed.secondsSince
import unnamed.EditorialAds
import unnamed.EditorialAnalyticsDataService
import unnamed.EditorialBottomBarState
import unnamed.EditorialRepository
import fr.torralio.editorial.features.article.ArticleAnalyticsParams as EditorialContentApplicationVarsService
import unnamed.BaseWebView as EditorialWebView
import unnamed.ErrorBuilder
import unnamed.FavoriteRemoveEventParams
import com.evdarix.courrierinternationallemag.application.utils.FavoritesType as FavoriteType
import unnamed.FavoritesService
import unnamed.LmdEditorialAudioplayerConfiguration
import unnamed.LmdEditorialModuleConfiguration
import unnamed.LocalizedError
import unnamed.Logger
import unnamed.MapReader as MapValueHelper
import unnamed.NewslettersService
import fr.torralio.editorial.features.article.services.api.model.OfferedArticle as OfferedArticleInfo
import unnamed.Result2 as OperationResult
import fr.torralio.editorial.features.article.ArticleMenuState as QuerySearch
import unnamed.UserInfoService
import unnamed.UserSettingsService
import unnamed.User as UserStatus
import unnamed.WebViewViewModel
import unnamed.WebviewService
import unnamed.getFailureOrNull

/**
 * View model for an article page.
 */
class ArticleViewModel(
    dispatcher: AppDispatchers,
    private val lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration,
    private val lmdEditorialAudioplayerConfiguration: LmdEditorialAudioplayerConfiguration,
    private val bottomBarConfiguration: BottomBarConfiguration,
    private val lmdEditorialAds: EditorialAds,
    private val editorialContentService: EditorialRepository,
    private val favoritesService: FavoritesService,
    private val newslettersService: NewslettersService,
    private val errorBuilder: ErrorBuilder,
    private val editorialContentApplicationVarsService: EditorialContentApplicationVarsService,
    private val userInfoService: UserInfoService,
    analytics: Analytics,
    private val editorialAnalyticsDataService: EditorialAnalyticsDataService,
    private val userSettingsService: UserSettingsService,
    internal val editorialContentInterface: EditorialContentInterface,
    private val enableAdsInterstitial: Boolean,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    pagerVisibilityManager: ConfigHolder,
    fragment: Fragment,
    private val elementContentType: ContentKind,
    position: Int,
    pagerKey: String?,
    webviewService: WebviewService
) : WebViewViewModel(webviewService, analytics, appLaunchInfoHelper, appVisibilityHelper, pagerVisibilityManager, pagerKey, position, fragment) {

    /**
     * Set by fetchContent to the moment a repository fetch begins, before the flow is collected.
     */
    internal var fetchStartDate: Date? = null

    /**
     * Time the latest content was applied, whether preloaded or fetched. onVisibilityChanged
     * compares its age in seconds with the article's reloadInterval to decide on a refetch.
     */
    internal var lastUpdateDate: Date? = null

    /**
     * Returned by isContentLoaded and false until something sets it to true.
     */
    internal var contentDisplayed = false

    /**
     * Becomes true once loadArticle has been called and is never reset here.
     */
    internal var hasStarted = false

    /** Set once the action the page was opened with (favourite, read aloud) has run. */
    internal var isAutoActionDone = false

    /** Whether the article's page is shown in its web view. */
    internal fun isContentLoaded(): Boolean = contentDisplayed

    /** Tracks [event] of the page for [source]. */
    internal fun track(event: AnalyticsEvent, source: AnalyticsSource?) {
        analytics.trackEvent(event, source)
    }

    /** The page's reload action was handled: the content is fetched again. */
    internal fun onWebviewActionHandled() {
        // Runs on ioContext, so the refetch happens on the io dispatcher and is cancelled with
        // viewModelJob in onCleared.
        viewModelScope.launch(ioContext) {
            fetchContent(editorialContentInterface, true)
        }
    }

    /**
     * Held weakly so this view model does not keep the activity alive. requireActivity throws if
     * the fragment is not attached when the view model is built.
     */
    internal var activityRef: WeakReference<Activity> = WeakReference(fragment.requireActivity())

    /**
     * The web view is built during construction, after activityRef because initializers run in
     * declaration order. If createWebView throws, the reference stays null and getWebViewReference
     * returns null.
     */
    private var webViewRef: WeakReference<WebView>? = try {
        WeakReference(createWebView())
    } catch (e: Exception) {
        null
    }

    /**
     * Parent job of ioContext. Cancelling it in onCleared stops every coroutine launched with
     * ioContext, but not plain viewModelScope launches.
     */
    private val viewModelJob: Job = Job()

    private val ioContext: CoroutineContext = dispatcher.io + viewModelJob

    /**
     * Set by adsListener when the ads observer fires. onVisibilityChanged reads and clears it so
     * that one visibility change skips showInterstitial.
     */
    private var adsInterstitialShown = false

    /**
     * Holds the loading, content or error state. It is written with postValue, so any thread may
     * set it and observers see the value later on the main thread.
     */
    val stateLiveData: MutableLiveData<ArticleViewState> = MutableLiveData()

    /**
     * Bottom bar state. It starts from the configured actions in init and is replaced by every
     * updateBottomBar call.
     */
    val mediatorStateLiveData: MediatorLiveData<EditorialBottomBarState> = MediatorLiveData()

    /**
     * Starts at ArticleEvent.Empty. A StateFlow keeps only its latest value, so an event emitted
     * before the previous one is collected replaces it.
     */
    internal val actionStore: MutableStateFlow<ConsumableEvent<ArticleEvent>> = MutableStateFlow(ConsumableEvent(ArticleEvent.Empty))

    /**
     * Latest content applied. isFavorite, updateBottomBar, the visibility handler and onCleared
     * all read it, so it must be set before the state derived from it is posted.
     */
    internal var editorialContent: EditorialContent? = null

    /**
     * Any user change refetches the article. applyContent reads the user's subscriber and
     * connection status to choose the text-to-speech state, so that state is recomputed for the
     * new user.
     */
    private val userChangeListener: (UserStatus, UserStatus) -> Unit = { _, _ ->
        viewModelScope.launch {
            fetchContent(editorialContentInterface, true)
        }
    }

    /**
     * Rebuilds the bar with the new player status and the text-to-speech state of the current
     * ContentState. With no content state shown, that state is null and the read-aloud action ends
     * disabled.
     */
    private val audioStatusListener: (AudioPlayerStatus) -> Unit = { audioPlayerStatus ->
        viewModelScope.launch {
            val contentState = stateLiveData.value as? ArticleViewState.ContentState
            updateBottomBar(audioPlayerStatus, contentState?.textToSpeechState, isFavorite(), editorialContent?.alternateEditions, null)
        }
    }

    /**
     * The list passed in is ignored; the favourite flag is recomputed through isFavorite for the
     * current article.
     */
    private val favoritesListener: (List<Favorite>) -> Unit = { _ ->
        viewModelScope.launch {
            val contentState = stateLiveData.value as? ArticleViewState.ContentState
            updateBottomBar(textToSpeechState = contentState?.textToSpeechState, isFavorite = isFavorite(), alternateEditions = editorialContent?.alternateEditions)
        }
    }

    private val adsListener = AdObserver1 {
        adsInterstitialShown = true
    }

    /**
     * Registers four listeners that onCleared removes in the same set, then starts the first load.
     */
    init {
        lmdEditorialModuleConfiguration.addListener(userChangeListener)
        lmdEditorialAudioplayerConfiguration.addListener(audioStatusListener)
        favoritesService.addListener(favoritesListener)
        lmdEditorialAds.addObserver(adsListener)

        viewModelScope.launch(ioContext) {
            // Loading is posted before any lookup, so the page shows a loading state even when
            // preloaded content follows right after.
            stateLiveData.postValue(ArticleViewState.LoadingState)
            // Preloaded content skips the repository. It is wrapped with the current time, no max
            // age and loadJs true, and applied like fetched content.
            val fetchedArticle = lmdEditorialModuleConfiguration.getPreloadedContent(fragment.activity)
            if (fetchedArticle != null) {
                lastUpdateDate = Date()
                editorialContent = fetchedArticle
                applyContent(ArticleContent(Date().time, maxAge = null, loadJs = true, fetchedArticle))
            } else {
                fetchContent(editorialContentInterface, false)
            }
        }

        // The configured actions are posted before any content arrives, with their default flags.
        // The observer added next rebuilds the bar each time a ContentState is posted, while
        // loading and error states leave it unchanged.
        mediatorStateLiveData.postValue(EditorialBottomBarState(bottomBarConfiguration.getActions(elementContentType), elementContentType))
        mediatorStateLiveData.addSource(stateLiveData, Observer {
            if (it is ArticleViewState.ContentState) {
                updateBottomBar(textToSpeechState = it.textToSpeechState, isFavorite = isFavorite(), alternateEditions = editorialContent?.alternateEditions)
            }
        })
    }

    /**
     * Collects the repository flow and applies each emitted ArticleContent in turn. The call
     * suspends until the flow completes.
     */
    internal suspend fun fetchContent(editorialContentInterface: EditorialContentInterface, isRefresh: Boolean) {
        fetchStartDate = Date()
        editorialContentService.getContent(editorialContentInterface).collect { articleContent ->
            applyContent(articleContent)
        }
    }

    /**
     * Stores the content and its time, then posts either an ErrorState when no HTML template
     * resolves or a ContentState carrying HTML, base URL, template vars, share data and
     * text-to-speech state.
     */
    internal fun applyContent(articleContent: ArticleContent) {
        lastUpdateDate = Date()
        editorialContent = articleContent.content
        val content = articleContent.content
        // Only content that maps to a Favorite triggers this early bar update on the main thread,
        // using the favourite's current status from the service.
        content.toFavorite()?.let { favorite ->
            viewModelScope.launch {
                val contentState = stateLiveData.value as? ArticleViewState.ContentState
                updateBottomBar(textToSpeechState = contentState?.textToSpeechState, isFavorite = favoritesService.isFavorite(favorite), alternateEditions = editorialContent?.alternateEditions)
            }
        }
        // HTML is resolved against the module's configured web view templates. A null result
        // becomes a page-load-failed error wrapping an unavailable-content error.
        val html = content.resolveTemplateContent(lmdEditorialModuleConfiguration.webViewTemplates)
        if (html == null) {
            val error = ContentError.pageLoadFailed(errorBuilder, ContentError.unavailableContentOmitIdentifier(errorBuilder))
            stateLiveData.postValue(ArticleViewState.ErrorState(error))
        } else {
            val webViewBaseUrl = lmdEditorialModuleConfiguration.webViewBaseUrl
            // The content's own base URL wins, then the module's configured one, then an empty
            // string.
            val baseUrl = content.baseUrl ?: webViewBaseUrl ?: ""
            val textToSpeech = content.textToSpeechContent
            // Checks run in order. No text-to-speech data or enabled not true gives
            // AUDIO_UNAVAILABLE. A premium article read by a non-subscriber gives
            // SubscriptionRequired. A non-subscriber who is not connected gives LoginRequired.
            // Otherwise media_url decides. For example, a free article, a connected non-subscriber
            // and an empty media_url give AUDIO_NOT_YET_AVAILABLE.
            val textToSpeechState: TextToSpeechState = if (textToSpeech == null) {
                TextToSpeechState.Unavailable(AudioUnavailableReason.AUDIO_UNAVAILABLE, null)
            } else {
                val available = textToSpeech.enabled
                val audioTrack = textToSpeech.audioTrackMap
                if (available != true) {
                    TextToSpeechState.Unavailable(AudioUnavailableReason.AUDIO_UNAVAILABLE, audioTrack)
                } else if (content.element?.isPremium == true && !userInfoService.user.isSubscriber) {
                    TextToSpeechState.SubscriptionRequired
                } else if (!userInfoService.user.isSubscriber && !userInfoService.user.isConnected) {
                    TextToSpeechState.LoginRequired
                } else {
                    val mediaUrl = MapValueHelper.getString("media_url", audioTrack)
                    // available is already true on this branch, so only a missing or empty
                    // media_url leads to the not-yet-available reason.
                    if (!(available == true && !mediaUrl.isNullOrEmpty())) {
                        TextToSpeechState.Unavailable(AudioUnavailableReason.AUDIO_NOT_YET_AVAILABLE, audioTrack)
                    } else {
                        TextToSpeechState.TextToSpeechEnabled(audioTrack)
                    }
                }
            }
            // Posting this state also triggers the mediator observer in init, which rebuilds the
            // bottom bar.
            stateLiveData.postValue(ArticleViewState.ContentState(articleContent, html, baseUrl, content.templateVars, content.share, textToSpeechState))
        }
    }

    /**
     * Same preloaded-or-fetch path as init, but no loading state is posted, and the activity comes
     * from fragmentRef, which may yield null.
     */
    internal fun loadArticle() {
        hasStarted = true
        viewModelScope.launch(ioContext) {
            val fetchedArticle = lmdEditorialModuleConfiguration.getPreloadedContent(fragmentRef.get()?.activity)
            if (fetchedArticle != null) {
                lastUpdateDate = Date()
                editorialContent = fetchedArticle
                applyContent(ArticleContent(Date().time, maxAge = null, loadJs = true, fetchedArticle))
            } else {
                fetchContent(editorialContentInterface, false)
            }
        }
    }

    /**
     * Does nothing when the page becomes hidden. When it becomes visible it may refetch, may show
     * an interstitial, asks the page to refresh its app vars, and saves analytics data.
     */
    override fun onVisibilityChanged() {
        if (isVisible()) {
            viewModelScope.launch {
                // Example: with reloadInterval 300 and content applied 400 seconds ago, a refetch
                // starts on ioContext. It is a separate launch, so the steps below do not wait for
                // it. Without a reloadInterval or a lastUpdateDate, no refetch happens.
                editorialContent?.metadata?.reloadInterval?.let { refreshDelay ->
                    val date = lastUpdateDate
                    // reload the article once its content is older than the allowed delay
                    if (date != null && date.secondsSince() >= refreshDelay) {
                        viewModelScope.launch(ioContext) {
                            fetchContent(editorialContentInterface, true)
                        }
                    }
                }
                // When an ad was already shown since the last check, this visibility change skips
                // the interstitial and clears the flag. Otherwise it asks the ads module to show
                // one.
                if (enableAdsInterstitial) {
                    if (adsInterstitialShown) {
                        adsInterstitialShown = false
                    } else {
                        lmdEditorialAds.showInterstitial()
                    }
                }
                // Emitted on every change to visible, so the page's application vars are pushed
                // again each time.
                actionStore.emit(ConsumableEvent(ArticleEvent.UpdateAppVars))

                // Premium articles store all their analytics data before merging it; other
                // articles only merge it. The entry for the article's URL is then removed in
                // either case.
                editorialContent.also {
                    if (it == null) {
                        Logger.debug("Can't save analytics data, editorialContent is null")
                    } else {
                        with(editorialAnalyticsDataService) {
                            val analyticsData = it.analyticsData
                            if (analyticsData != null) {
                                if (it.element?.isPremium == true) {
                                    storeAll(analyticsData)
                                }
                                mergeAll(analyticsData)
                            }
                            remove(it.element?.url)
                            Logger.debug("Save analytics data for editorialContent ${it.element?.url} -> $analyticsData")
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the variable map for the article's page from the application's base vars and the
     * article vars. The article vars are added second, so they win on any shared key.
     */
    internal fun buildArticleVars(
        editorialContent: EditorialContent,
        adsConsent: Boolean? = null,
        reason: String? = null,
        label: String? = null,
        highlight: String? = null,
        position: String? = null,
        forceAdsConsent: Boolean? = null,
        querySearchEnum: QuerySearch = QuerySearch.NotUsedState
    ): HashMap<String, Any?> {
        val applicationVars: Map<String, Any?> = editorialContentApplicationVarsService.baseVarsService.computeBaseApplicationVars()

        // Favourite status entries without an id are dropped, and each remaining one becomes a
        // Favorite of its type. With no favorites data, the list is null.
        val articleFavoritesList =
            editorialContent.favorites?.statusList?.mapNotNull {
                it.id?.let { id -> Favorite(id, it.type) }
            }
        val articleNewslettersList = editorialContent.newsletters?.statusIds

        // The article's favourite and newsletter ids are checked against the user's favourites and
        // newsletters services before being passed to the article vars.
        val filteredFavoritesList = ContentStatusHelper.getFavoritesStatus(articleFavoritesList, favoritesService)
        val filteredNewslettersList = ContentStatusHelper.getNewslettersStatus(articleNewslettersList, newslettersService)

        val favoriteMap = mapOf(
            "id" to null,
            "type" to null,
            "status" to null
        )

        val articleVars: Map<String, Any?> = editorialContentApplicationVarsService.computeArticleVars(adsConsent = adsConsent, favorites = filteredFavoritesList, newsletters = filteredNewslettersList, reason = reason, label = label, highlight = highlight, position = position, forceAdsConsent = forceAdsConsent, audioPlayer = favoriteMap, querySearchEnum = querySearchEnum)

        // Copied into a fresh HashMap in this order, so callers such as buildQueryVars can add
        // keys without touching either source map.
        val allVars = HashMap<String, Any?>()
        allVars.putAll(applicationVars)
        allVars.putAll(articleVars)

        return allVars
    }

    /**
     * The variables pushed to the article's page: [buildArticleVars], with the deeplink it was
     * opened from and its analytics source when known.
     */
    internal fun buildQueryVars(editorialContent: EditorialContent, sourceDeeplink: String?, analyticsSource: String?): HashMap<String, Any?> =
        buildArticleVars(editorialContent).apply {
            sourceDeeplink?.let { put("sourceDeeplink", it) }
            analyticsSource?.let { put("analyticsSource", it) }
        }

    /**
     * False when there is no content, when the content has no favourite form, or when the service
     * says it is not a favourite.
     */
    internal fun isFavorite(): Boolean {
        return editorialContent
            ?.toFavorite()
            ?.let { favoritesService.isFavorite(it) } == true
    }

    /**
     * isFavorite is the state before the toggle. NATIVE toggles the article's own favourite;
     * WEBVIEW toggles the favourite passed in. When that favourite is null, nothing happens.
     */
    internal fun toggleFavorite(
        isFavorite: Boolean,
        favorite: Favorite?,
        typeFavorites: FavoriteType,
        map: Map<String, Any?>?,
        analyticsSource: AnalyticsSource?
    ) {
        viewModelScope.launch(ioContext) {
            when (typeFavorites) {
                FavoriteType.NATIVE -> editorialContent?.toFavorite()?.let {
                    handleFavorite(it, isFavorite, typeFavorites, map, analyticsSource)
                }
                FavoriteType.WEBVIEW -> favorite?.let {
                    handleFavorite(it, isFavorite, typeFavorites, map, analyticsSource)
                }
            }
        }
    }

    private suspend fun handleFavorite(
        favorite: Favorite,
        isFavorite: Boolean,
        typeFavorites: FavoriteType,
        map: Map<String, Any?>?,
        analyticsSource: AnalyticsSource?
    ) {
        // A user who is not connected gets an authentication prompt tagged "favorites" with the
        // given map, and the favourites service is not called.
        if (!userInfoService.user.isConnected) {
            viewModelScope.launch {
                actionStore.emit(ConsumableEvent(ArticleEvent.AuthenticationIncitement(analyticsSource, "favorites", map)))
            }
        } else {
            // Adds when the item is not yet a favourite and removes when it is.
            val result = if (!isFavorite) {
                favoritesService.add(favorite)
            } else {
                favoritesService.remove(favorite)
            }

            if (result is OperationResult.Success) {
                // Only NATIVE toggles rebuild the bar here, with the flipped flag. The bar
                // therefore shows the new state without asking the service again.
                if (typeFavorites == FavoriteType.NATIVE) {
                    val contentState = stateLiveData.value as? ArticleViewState.ContentState
                    val textToSpeechState = contentState?.textToSpeechState
                    val alternateEditions = editorialContent?.alternateEditions
                    updateBottomBar(textToSpeechState = textToSpeechState, isFavorite = !isFavorite, alternateEditions = alternateEditions)
                }
                // The event tracked follows the direction of the toggle: an add event when the
                // item was not a favourite, a remove event otherwise.
                if (!isFavorite) {
                    analytics.trackEvent(ArticleFavoriteAddEvent(map as Map<String, Any>?), analyticsSource)
                } else {
                    analytics.trackEvent(FavoriteRemoveEventParams(map as Map<String, Any>?), analyticsSource)
                }

                // Reports the new favourite state, the flipped input, together with the toggle
                // type.
                viewModelScope.launch {
                    actionStore.emit(ConsumableEvent(ArticleEvent.UpdatedFavorite(!isFavorite, true, typeFavorites)))
                }
            } else {
                val error = result.getFailureOrNull() as LocalizedError? ?: if (isFavorite) {
                    LocalizedError.authenticationError(errorBuilder, null)
                } else {
                    LocalizedError.passwordResetFailed(errorBuilder, null)
                }
                viewModelScope.launch {
                    actionStore.emit(ConsumableEvent(ArticleEvent.FavoriteErrorAction(error)))
                }
            }
        }
    }

    /**
     * Hands the offered-article sharing data to the actionStore collector as one event, emitted
     * from the main scope.
     */
    internal fun shareOfferedArticle(
        url: String,
        analyticsData: Map<String, Any?>?,
        sharingConfiguration: OfferedArticleSharingConfigurationDefault,
        analyticsSource: AnalyticsSource?,
        offeredArticleInfo: OfferedArticleInfo
    ) {
        viewModelScope.launch {
            actionStore.emit(ConsumableEvent(ArticleEvent.OfferedArticleSharing(url, analyticsData, sharingConfiguration, analyticsSource, offeredArticleInfo)))
        }
    }

    /**
     * Rebuilds the bar from the configured actions on each call. It sets flags on the first action
     * of each known type and posts the result. Action types the configuration does not include are
     * skipped, because firstOrNull returns null.
     */
    internal fun updateBottomBar(
        audioPlayerStatus: AudioPlayerStatus? = null,
        textToSpeechState: TextToSpeechState? = null,
        isFavorite: Boolean,
        alternateEditions: AlternateEditions?,
        contributionEnable: Boolean? = null
    ) {
        val actions: MutableList<EditorialBottomBarAction> = bottomBarConfiguration.getActions(elementContentType).toMutableList()

        // Playing requires both a Playing player status and enabled text-to-speech. Callers that
        // leave audioPlayerStatus null therefore always get false.
        val isArticlePlaying = audioPlayerStatus is AudioPlayerStatus.Playing && textToSpeechState is TextToSpeechState.TextToSpeechEnabled
        val textToSpeechMediaPlayerListener = textToSpeechState as? TextToSpeechState.TextToSpeechEnabled
        // The read-aloud action is enabled only when text-to-speech is enabled and the audio
        // track's "id" is a String. For example, an id stored as the number 42 leaves it disabled.
        val articleName = textToSpeechMediaPlayerListener?.audioTrackMap?.get("id") as? String
        val canPlayText = textToSpeechMediaPlayerListener != null && null != articleName
        // A blank article id is treated as absent, and the contribution action is then left as
        // configured.
        val articleId = editorialContent?.element?.id?.ifBlank { null }
        if (articleId != null) {
            val contributionBottomBarAction = actions.firstOrNull {
                it is ContributionEditorialBottomBarAction
            } as? ContributionEditorialBottomBarAction
            contributionBottomBarAction?.let { action ->
                action.id = articleId
                // Every call in this file leaves contributionEnable null, so the contribution
                // action ends disabled whenever the article has an id.
                val enabled = if (contributionEnable != null) {
                    contributionEnable
                } else {
                    bottomBarConfiguration.onSubtitleChange(articleId)
                    false
                }
                if (contributionEnable != null) {
                    bottomBarConfiguration.onTitleChange(articleId)
                }
                action.isEnabled = enabled
            }
        }

        actions.firstOrNull { it is FavoriteEditorialBottomBarAction }
            ?.let { it as? FavoriteEditorialBottomBarAction }
            ?.isFavorite = isFavorite

        // Offering the article is enabled only for premium articles. With no content, it is
        // disabled.
        val offerAvailable = editorialContent?.element?.isPremium == true

        actions.firstOrNull { it is OfferArticleEditorialBottomBarAction }
            ?.let { it as? OfferArticleEditorialBottomBarAction }
            ?.isEnabled = offerAvailable

        actions.firstOrNull { it is TTSEditorialBottomBarAction }
            ?.let { it as? TTSEditorialBottomBarAction }?.apply {
                isEnabled = canPlayText
                isCurrentArticlePlaying = isArticlePlaying
            }

        // The alternate editions action is enabled only when the alternate editions' fr map holds
        // a non-null "deeplink" value.
        val url = alternateEditions?.fr?.get("deeplink")
        val frEditionsAvailable = url != null

        actions.firstOrNull { it is AlternateEditionsBottomBarAction }
            ?.let { it as? AlternateEditionsBottomBarAction }
            ?.isEnabled = frEditionsAvailable

        // always disabled
        actions.firstOrNull { it is RateArticleBottomBarAction }
            ?.let { it as? RateArticleBottomBarAction }
            ?.isEnabled = false

        actions.firstOrNull { it is CommentArticleBottomBarAction }
            ?.let { it as? CommentArticleBottomBarAction }
            ?.isEnabled = false

        // A new state object is posted, so observers of the mediator receive the rebuilt action
        // list.
        mediatorStateLiveData.postValue(EditorialBottomBarState(actions, elementContentType))
    }

    /**
     * The activity is wrapped in a MutableContextWrapper, whose base context can be replaced later
     * without building a new web view.
     */
    override fun createWebView(): EditorialWebView {
        val fragment = activityRef.get()
        return ArticleWebView(MutableContextWrapper(fragment))
    }

    /**
     * Lets the base class read the web view made during construction, which is null if its
     * creation failed.
     */
    override fun getWebViewReference(): WeakReference<WebView>? {
        return webViewRef
    }

    /**
     * Lets the base class replace or clear the held web view.
     */
    override fun setWebViewReference(reference: WeakReference<WebView>?) {
        webViewRef = reference
    }

    /**
     * Cancels the ioContext coroutines and unregisters the four listeners added in init, so the
     * services stop calling into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        lmdEditorialAudioplayerConfiguration.removeListener(audioStatusListener)
        favoritesService.removeListener(favoritesListener)
        lmdEditorialModuleConfiguration.removeListener(userChangeListener)
        lmdEditorialAds.removeObserver(adsListener)
        editorialContent?.element?.id.also { id ->
            id?.let {
                bottomBarConfiguration.onUrlClick(it)
            }
        }
    }
}
