/*
 * Turns one-shot article events from the view model into UI work on the fragment. `observe`
 * collects the view model's `actionStore` with an `ArticleEventHandler`, so each emitted holder
 * passes through `emit`. Because `observe` returns `Nothing`, the call only ends through
 * cancellation or an exception, and the caller's coroutine scope decides how long it runs. `emit`
 * checks the event against each event type in turn, and for each type it matches it drives the
 * fragment, its web view or its `schemeService`. The once-only flag in the view model is shared
 * with later `UpdateAppVars` events.
 */
package fr.torralio.editorial.features.article

import android.widget.Toast
import fr.torralio.editorial.features.pager.EditorialAction
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.foundation.navigation.NavigationInfo
import kotlinx.coroutines.flow.FlowCollector
import com.evdarix.courrierinternationallemag.application.utils.FavoritesType as ActionOrigin
import unnamed.ContentKind
import unnamed.EventStateHolder
import com.google.gson.Gson
import unnamed.evaluateJavascript

class ArticleStateObserver(private val fragment: EditorialContentFragment) {

    /**
     * Suspends for as long as collection runs. The same handler instance receives every emission.
     */
    suspend fun observe(): Nothing =
        fragment.viewModel.actionStore.collect(ArticleEventHandler(fragment))

    class ArticleEventHandler(private val fragment: EditorialContentFragment) :
        FlowCollector<EventStateHolder<ArticleEvent>> {
        override suspend fun emit(value: EventStateHolder<ArticleEvent>) {
            // Each event is only handled once
            val event = if (value.hasBeenHandled) {
                null
            } else {
                value.hasBeenHandled = true
                value.content
            }
            if (event != null) {
                // A snackbar appears only when the event asks for it. The text depends on
                // `isFavorite`, confirming either an addition to favorites or a removal from them.
                if (event is ArticleEvent.UpdatedFavorite && event.notifyUser) {
                    val message = if (event.isFavorite) {
                        "L\u2019article a \u00e9t\u00e9 ajout\u00e9 \u00e0 vos favoris"
                    } else {
                        "L\u2019article a \u00e9t\u00e9 retir\u00e9 de vos favoris"
                    }
                    fragment.showSnackbar(message)
                }

                if (event is ArticleEvent.UpdateAppVars) {
                    // The fullscreen custom view is only re-applied once content has loaded. When
                    // both the view and its callback are stored, the stored view is cleared and
                    // then shown again with its callback. If either one is missing, the custom
                    // view is hidden instead.
                    if (fragment.viewModel.isContentLoaded()) {
                        // Traitement spécifique du fullscreen
                        fragment.articleWebView?.fullscreen?.let {
                            val view = it.view
                            val callback = it.callback
                            if (view != null && callback != null) {
                                it.view = null
                                it.onShowCustomView(view, callback)
                            } else it.onHideCustomView()
                        }
                    }
                    
                    (fragment.editorialConfiguration as? EditorialConfiguration.EditorialArticleConfiguration)?.let { configuration ->
                        // Traitement automatique favoris / tts
                        if (configuration.action is EditorialAction.EditorialActionFavorite && !fragment.viewModel.isAutoActionDone) {
                            // `isAutoActionDone` makes the configured favorite or text-to-speech
                            // action run at most once per view model, even though `UpdateAppVars`
                            // can arrive many times.
                            fragment.viewModel.toggleFavorite(
                                true,
                                null,
                                typeFavorites = ActionOrigin.NATIVE,
                                map = fragment.viewModel.editorialContent?.analyticsData,
                                analyticsSource = fragment.sourceOverride
                            )
                            fragment.viewModel.isAutoActionDone = true
                        }
                        if (configuration.action is EditorialAction.EditorialActionTTS && !fragment.viewModel.isAutoActionDone) {
                            fragment.handleTextToSpeech()
                            fragment.viewModel.isAutoActionDone = true
                        }
                    }
                    
                    // If there is no analytics source or no loaded content, this returns from
                    // `emit` entirely. The app vars and reading status are then left unchanged for
                    // this event.
                    val source = fragment.analyticsSource ?: return
                    val page = fragment.viewModel.editorialContent ?: return
                    val elementUrl = fragment.navigationInfo?.deeplinkInfo?.url
                    val queryVars = fragment.viewModel.buildQueryVars(page, elementUrl, source.key)
                    fragment.articleWebView?.updateApplicationVars(queryVars)
                    // Reading status is pushed only for `ARTICLE` content whose read history has
                    // an id.
                    page.readHistory?.id?.takeIf { fragment.elementContentType == ContentKind.ARTICLE }?.let { id ->
                        val readHistoryRenderer = fragment.readingHistoryService.createRenderer(id, fragment.elementContentType)
                        fragment.articleWebView?.apply {
                            // With no renderer the payload is null, which Gson writes as `null`,
                            // so the script receives `lmd.updateArticleReadingStatus(null)`.
                            // Otherwise it receives a JSON object with `percent` and `anchor`
                            // keys.
                            val data = if (readHistoryRenderer == null) null else mapOf(
                                "percent" to readHistoryRenderer.readingData.value,
                                "anchor" to readHistoryRenderer.readingData.anchor
                            )
                            evaluateJavascript("lmd.updateArticleReadingStatus(${Gson().toJson(data)})")
                        }
                    }
                }
                if (event is ArticleEvent.Toast) {
                    Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_SHORT).show()
                }
                // The bottom bar is rebuilt and its visibility re-evaluated before the article
                // reloads under the new configuration.
                if (event is ArticleEvent.ConfUpdated) {
                    fragment.initBottomBarView()
                    fragment.updateBottomBarVisibility()
                    fragment.viewModel.loadArticle()
                }
                if (event is ArticleEvent.AuthenticationIncitement) {
                    val interactOrigin = NavigationInfo(sourceKey = event.source?.key)
                    fragment.schemeService.openIncitement(event.configurationName, event.analyticsData, interactOrigin)
                }
                if (event is ArticleEvent.SubscriptionIncitement) {
                    // Unlike the authentication case, this navigation carries no source key.
                    val interactOrigen = NavigationInfo(sourceKey = null)
                    fragment.schemeService.openSubscription(interactOrigen)
                }
                if (event is ArticleEvent.ShowOfferedArticleDialog) {
                    val interactOrigin = NavigationInfo(sourceKey = event.source.key)
                    // Decision order: a non-subscriber is sent to subscription; a subscriber with
                    // the offer modal enabled is sent to the `offer_article` incitement; any other
                    // subscriber goes straight to sharing, which needs a sharing configuration.
                    if (!fragment.moduleConfiguration.isSubscriber()) {
                        fragment.schemeService.openSubscription(interactOrigin)
                    } else if (fragment.moduleConfiguration.isOfferArticleModalEnabled()) {
                        fragment.schemeService.openIncitement("offer_article", event.articleAnalyticsData, interactOrigin)
                    } else {
                        val sharingConfiguration = event.sharingConfiguration
                        if (sharingConfiguration == null) {
                            // Without a sharing configuration nothing opens, and only a long error
                            // toast is shown.
                            Toast.makeText(
                                fragment.requireContext(),
                                "Une erreur est survenue emp\u00eachant d\u2019acc\u00e9der au contenu. Veuillez r\u00e9essayer ult\u00e9rieurement.",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // `event.source` is inserted first and `putAll` runs after it. If the
                            // article analytics data also holds an `event.source` key, that value
                            // replaces this one while keeping the first position in the
                            // `LinkedHashMap`.
                            val queryVars = LinkedHashMap<String, Any?>().apply {
                                set("event.source", event.type.toAnalyticsValue())
                                putAll(event.articleAnalyticsData)
                            }
                            fragment.schemeService.openOfferedArticleSharing(
                                event.articleUrl,
                                queryVars,
                                sharingConfiguration,
                                interactOrigin
                            )
                        }
                    }
                }
            }
        }
    }
}
