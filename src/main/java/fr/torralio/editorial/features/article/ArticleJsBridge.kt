/*
 * Receives the article web view's callbacks and routes each one to a collaborator of the owning
 * fragment. Navigation goes to the scheme service, analytics and page state go to the module
 * configuration or the view model, and reading and notification data go to their services. Several
 * callbacks answer the page by calling an lmd.* JavaScript function whose argument is a JSON
 * array. The bridge keeps no state of its own: every value, such as the analytics source, element
 * id or loaded content, is read from the fragment when the callback fires. Because the web view
 * reference is nullable, calls into the page are skipped while there is no web view.
 */
package fr.torralio.editorial.features.article

import android.os.Looper
import androidx.lifecycle.viewModelScope
import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.ReadHistoryStatus
import fr.torralio.editorial.features.modal.data.Modal
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.user.favorite.Favorite
import org.json.JSONArray
import unnamed.BaseWebView as ArticleWebViewStatus
import kotlinx.coroutines.launch
import unnamed.AudioPlayerStatus
import unnamed.DomainError2
import unnamed.EditorialComponentProvider
import fr.torralio.editorial.features.article.ArticleViewState.ContentState
import unnamed.ErrorReporter
import com.evdarix.courrierinternationallemag.application.utils.FavoritesType as FavoriteOrigin
import unnamed.GenericProviderData
import unnamed.ModalWebviewActionCoroutine
import unnamed.TagsParser as ParamsParser
import unnamed.PianoOptOutChangedEvent
import unnamed.StatusMapper
import unnamed.buildRequestKey
import unnamed.evaluateJavascript

/**
 * Holds only the fragment, so each callback works on the fragment's current state rather than on
 * values captured when the bridge was built.
 */
internal class ArticleJsBridge(
    private val fragment: EditorialContentFragment
) : ArticleWebView.ArticleWebViewListener {

    override fun onErrorShown(
        errorMessage: String?,
        articleId: String,
    ) {
        // Each navigation in this class is tagged with a NavigationInfo built from the fragment's
        // analytics source key, read at call time.
        fragment.schemeService.openRelatedArticle(
            activityName = NavigationInfo(sourceKey = fragment.analyticsSource.key),
            articleId = articleId
        )
    }

    override fun onArticleLoaded(parameters: HashMap<String, Any?>) {
        RateCommentData.fromActionParameters(parameters)
        fragment.schemeService.openRateComment(
            activityName = NavigationInfo(sourceKey = fragment.analyticsSource.key),
            mediaId = fragment.elementId
        )
    }

    override fun onWebviewAction(action: WebviewAction?) {
        // The history handler decides whether the action counts, and it also receives a null
        // action. Only when it returns true are the scheme service and then the view model told
        // that the action was handled.
        if (fragment.webviewActionHistoryHandler.handle(action)) {
            fragment.schemeService.onWebviewActionHandled()
            fragment.viewModel.onWebviewActionHandled()
        }
    }

    override fun onErrorMessage(id: String) {
        fragment.schemeService.openArticle(
            NavigationInfo(sourceKey = fragment.analyticsSource.key),
            id
        )
    }

    override fun onReloadRequested() {
        // Through the safe call, nothing runs if the fragment no longer has a web view.
        fragment.articleWebView?.evaluateJavascript("lmd.closeFullscreen()")
    }

    override fun onTitleChanged(title: String?) {
        fragment.moduleConfiguration.mapToSource(source = title)
        fragment.lmdEditorialAudioplayerConfiguration.startObservingPlayerState(
            activity = fragment.activity
        )
    }

    override fun onBackRequested() {
        fragment.schemeService.openArticleRoute(
            mediaId = fragment.elementId,
            nextMediaId = fragment.arguments?.getString("editorial_element_id") ?: "",
            upReachable = fragment.initiatedBySwipeLazy.value,
            navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key),
        )
    }

    override fun onScrollStateChanged(status: ArticleWebViewStatus.LoadStatus) {
        // Idle leaves the loading state unchanged; Error shows the error view.
        if (status !is ArticleWebViewStatus.LoadStatus.Idle) {
            if (status is ArticleWebViewStatus.LoadStatus.Error) {
                fragment.showError(DomainError2.pageLoadFailed(EditorialComponentProvider.get(fragment).getConsentable(), null))
            } else if (status is ArticleWebViewStatus.LoadStatus.Progress) {
                // Content is considered displayed once more than 75% has loaded.
                if (status.percent > 75) {
                    // For example, 76 hides both the loading and the error views, while 75 or less
                    // shows loading again. Statuses that are neither Idle, Error nor Progress
                    // change nothing.
                    fragment.hideLoadingAndError()
                } else
                    fragment.showLoading()
            }
        }
    }

    override fun onUrlOpened(url: String) {
        // The thread check is not enforced; only the message is reported.
        Looper.getMainLooper().isCurrentThread
        ErrorReporter.report { "This method must be called on the main thread." }
        // Passes the fragment's activity, which may be null, together with the full analytics
        // source object rather than just its key.
        fragment.schemeService.openUrl(
            activity = fragment.activity,
            source = fragment.analyticsSource,
            url = url
        )
    }

    override fun onCustomEvent(collectionKey: String, channelId: String) {
        // Subscribes to the channel; onJsMessage undoes this by unsubscribing the same collection
        // key and channel pair.
        fragment.lmdEditorialNotificationConfiguration.subscribeChannel(collectionKey, channelId)
    }

    override fun onJsMessage(collectionKey: String, channelId: String) {
        fragment.lmdEditorialNotificationConfiguration.unsubscribeChannel(collectionKey, channelId)
    }

    override fun onNavigate(id: String, data: Map<String, Any?>?, track: Boolean) {
        // Forwards the page's navigation request unchanged, with track passed as isTrack.
        fragment.moduleConfiguration.handleNavigate(
            name = id,
            data = data,
            isTrack = track
        )
    }

    override fun onShareRequested(id: String, data: Map<String, Any?>?, track: Boolean) {
        fragment.moduleConfiguration.handleShare(
            name = id,
            data = data,
            track = track
        )
    }

    override fun onSubscriptionChanged(parameters: HashMap<String, Any?>) {
        RateCommentData.fromActionParameters(parameters)
        fragment.schemeService.openRateCommentSheet(
            activityName = NavigationInfo(sourceKey = fragment.analyticsSource.key),
            mediaId = fragment.elementId
        )
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        fragment.viewModel.track(PianoOptOutChangedEvent(isVisible), fragment.analyticsSource)
    }

    override fun onParamsUpdated(parameters: HashMap<String, Any?>) {
        val params = ParamsParser.parseTags(parameters)
        val source = parameters["source"] as? String
        // A missing or non-String "source" entry gives null, which is handed to mapToSource as is.
        // The event is then tracked under this mapped source, not under fragment.analyticsSource.
        val analyticsSource = fragment.moduleConfiguration.mapToSource(source = source)
        // This is null until the view model has loaded content, so early events carry no analytics
        // data.
        val currentAnalyticsData = fragment.viewModel.editorialContent?.analyticsData
        val paramsEvent = GenericProviderData(params, currentAnalyticsData)
        fragment.viewModel.track(paramsEvent, analyticsSource)
    }

    override fun onModalAction(modal: Modal, webviewAction: WebviewAction?) {
        // Runs on the view model's coroutine scope, so the modal action is cancelled when that
        // view model is cleared, not when the fragment's view goes away.
        fragment.viewModel.viewModelScope.launch {
            ModalWebviewActionCoroutine(fragment, webviewAction, modal).execute()
        }
    }

    override fun onAnalyticsEvent(configurationName: String, data: Map<String, Any?>?) {
        val navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key)
        // The configuration name is used as the deeplink, and the page data as its parameters.
        fragment.schemeService.openConfiguration(
            deeplink = configurationName,
            navigationInfo = navigationInfo,
            configurationParams = data
        )
    }

    override fun onHistorySaved(parameters: HashMap<String, Any?>) {
        fragment.schemeService.openParams(
            navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key),
            shareParams = parameters
        )
    }

    override fun onItemsLoaded(favorites: List<Favorite>) {
        // Updates the module configuration first, then maps each favorite to a status using the
        // favorites service. JSONArray renders that list as a JSON array literal, which is placed
        // inside the lmd call.
        fragment.moduleConfiguration.updateFavoritesList(favorites = favorites)
        val favoritesStatusList = StatusMapper.toFavoriteStatus(favorites, fragment.favoritesService)
        fragment.articleWebView?.evaluateJavascript(
            "lmd.updateFavoritesStatusList(${JSONArray(favoritesStatusList)})"
        )
    }

    override fun onFavoriteAdded(favorite: Favorite, eventData: Map<String, Any?>?) {
        fragment.moduleConfiguration.handleFavoriteAdded(
            eventData = eventData
        )
        // Paired with onFavoriteToggled, which runs the removal hook and passes true. Both record
        // the change with WEBVIEW origin and the fragment's analytics source.
        fragment.viewModel.toggleFavorite(
            isFavorite = false,
            favorite = favorite,
            typeFavorites = FavoriteOrigin.WEBVIEW,
            map = eventData,
            analyticsSource = fragment.analyticsSource
        )
    }

    override fun onFavoriteToggled(favorite: Favorite, eventData: Map<String, Any?>?) {
        fragment.moduleConfiguration.handleFavoriteRemoved(
            eventData = eventData
        )

        fragment.viewModel.toggleFavorite(
            isFavorite = true,
            favorite = favorite,
            typeFavorites = FavoriteOrigin.WEBVIEW,
            map = eventData,
            analyticsSource = fragment.analyticsSource
        )
    }

    override fun onImageUrlsReceived(ids: ArrayList<String>) {
        // The page's id list is stored as the image URLs.
        fragment.moduleConfiguration.updateImageUrls(
            imageUrls = ids
        )
    }

    override fun onSelectionChanged(items: List<ReadHistoryStatus>) {
        // Follows the same path as onItemsLoaded, but maps reading-history items with the reading
        // history service and pushes them through lmd.updateReadHistoryStatus.
        val readHistoryStatus = StatusMapper.toItemStatus(items, fragment.readingHistoryService)
        fragment.articleWebView?.evaluateJavascript(
            "lmd.updateReadHistoryStatus(${JSONArray(readHistoryStatus)})"
        )
    }

    override fun onEventTracked(configurationName: String, data: Map<String, Any?>?) {
        val navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key)
        fragment.schemeService.openLogin(
            navigationInfo = navigationInfo
        )
    }

    override fun onConfigUpdated(platformsMap: HashMap<String, Any?>) {
        val navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key)
        fragment.schemeService.openPlatforms(
            navigationInfo = navigationInfo,
            platformsConfig = platformsMap
        )
    }

    override fun onContentRefreshed() {
        fragment.moduleConfiguration.handleRefreshContent()
    }

    override fun onReadingStatusUpdated(parameters: HashMap<String, Any?>) {
        // Only runs while the fragment has an activity; the analytics source key is used as the
        // back title.
        fragment.activity?.let {
            fragment.schemeService.openPlatformActivity(
                activity = it,
                backTitle = fragment.analyticsSource.key
            )
        }
    }

    override fun onReadingDataLoaded(readingData: ReadingData) {
        // Returns without recording if content has not loaded, because onContentLoaded needs the
        // loaded content.
        val content =
            fragment.viewModel.editorialContent ?: return
        fragment.readingHistoryService.onContentLoaded(
            position = fragment.elementContentType,
            readingData = readingData,
            content = content
        )
    }

    override fun onReadingProgressChanged(readingData: ReadingData) {
        val content =
            fragment.viewModel.editorialContent ?: return
        // Progress updates follow the same path as onReadingDataLoaded, with elementContentType
        // passed as the position.
        fragment.readingHistoryService.onContentLoaded(
            position = fragment.elementContentType,
            readingData = readingData,
            content = content
        )
    }

    override fun onAppVarsUpdated(parameters: HashMap<String, Any?>) {
        // Because of type erasure, the cast only changes the static type; no entry is checked at
        // runtime.
        @Suppress("UNCHECKED_CAST") fragment.lmdEditorialCmpConfiguration.setUserInfo(parameters as HashMap<String, Any>)
    }

    override fun onPageFinished() {
        // Asks the scheme service to open this same fragment, the call ArticleReloadAction makes
        // after clearing the article URL.
        fragment.schemeService.openFragment(
            fragment = fragment
        )
    }

    override fun onListUpdated(channels: ArrayList<Any?>) {
        // Keeps only String entries before filtering: ["a", 3, null, "b"] becomes ["a", "b"]. The
        // filtered list is then pushed to the page.
        val notificationsValidated = fragment.lmdEditorialNotificationConfiguration.filterChannels(ArrayList(channels.filterIsInstance<String>()))
        fragment.articleWebView?.let {
            it.evaluateJavascript("lmd.updateNotificationStatus(${JSONArray(notificationsValidated)})")
        }
    }

    override fun onDeeplinkRequested(
        error: String?,
        templateId: String,
        templateParameters: Map<String, String>
    ) {
        // The template parameters travel as extras.
        fragment.schemeService.openTemplate(
            templateId = templateId,
            extras = templateParameters,
            navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key)
        )
    }

    override fun onLoadingChanged(isComplete: Boolean) {
        with(fragment.viewModel) {
            val isAudioTrackSet = fragment.lmdEditorialAudioplayerConfiguration.isAudioTrackSet()
            // Rebuilds the bottom bar from current state. For example, with an audio track set, a
            // ContentState and isComplete = false, the status is Playing, text-to-speech comes
            // from that state and contributions are disabled. With no track, or a state other than
            // ContentState, the matching values are null.
            updateBottomBar(
                audioPlayerStatus = AudioPlayerStatus.Playing.takeIf { isAudioTrackSet },
                textToSpeechState = (stateLiveData.value as? ContentState)?.textToSpeechState,
                isFavorite = isFavorite(),
                alternateEditions = editorialContent?.alternateEditions,
                contributionEnable = isComplete
            )
        }
    }

    override fun onPageReady(parameters: HashMap<String, Any?>) {
        fragment.schemeService.openRequest(
            param = parameters,
            navigationInfo = NavigationInfo(sourceKey = fragment.analyticsSource.key),
            requestKey = buildRequestKey(
                requestKey = "ARG_REQUEST_KEY_CINEMA_SELECTION",
                id = fragment.elementId,
                analyticsId = fragment.viewModel.editorialContent?.element?.id
            )
        )
    }

    override fun onPurchaseRequested(
        audioTrackMap: HashMap<String, Any?>,
        purchaseData: Map<String, Any?>?,
        title: String?
    ) {
        fragment.run {
            // A missing flag is treated as a premium article.
            val isPremium = (audioTrackMap["article_is_premium"] ?: true) == true
            // mapToSource may return null, in which case the fragment's own analytics source is
            // used.
            val source = moduleConfiguration.mapToSource(title)
                ?: fragment.analyticsSource
            if (isPremium) {
                // A premium article with a logged-out user opens login and stops, so playback
                // never starts.
                if (!userInfoService.userState().isLoggedIn()) {
                    schemeService.openLogin(
                        navigationInfo = NavigationInfo(sourceKey = source.key)
                    )
                    return@run
                }
            }

            // A logged-out user reaches this check only for a non-premium article. Logged-out
            // non-subscribers get the text_to_speech configuration with the purchase data, while
            // any logged-in user passes on to playback.
            if (!userInfoService.userState().isLoggedIn() && !userInfoService.userState()
                    .isSubscriber()
            ) {
                schemeService.openConfiguration(
                    deeplink = "text_to_speech",
                    navigationInfo = NavigationInfo(sourceKey = source.key),
                    configurationParams = purchaseData
                )
                return@run
            }
            // Reached when the user is logged in, or is a logged-out subscriber on a non-premium
            // article.
            lmdEditorialAudioplayerConfiguration.play(data = audioTrackMap, activity = fragment.activity)
        }
    }
}
