/*
 * Turns named messages from an article web page into calls on the listener held by the article
 * view. dispatchAction matches the message name exactly and pulls typed values out of the untyped
 * parameter map with safe casts. A message whose required value is missing or has the wrong type
 * is dropped. Otherwise the values are passed on as they are, or first built into objects such as
 * Favorite, ReadingData, ReadHistoryStatus and Modal. Optional values become null or a default,
 * and no state is kept between messages; the listener is read again on every dispatch.
 */
package fr.torralio.editorial.features.article

import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.ReadHistoryStatus
import fr.torralio.editorial.features.modal.data.Modal
import fr.torralio.editorial.features.modal.data.ModalAction
import fr.torralio.editorial.features.modal.data.ModalActionType
import fr.torralio.editorial.features.modal.data.ModalStyle
import fr.torralio.user.favorite.Favorite
import unnamed.Logger2 as ErrorLogger
import unnamed.MapReader
import unnamed.BaseWebView

/**
 * The article view is used only to reach its listener. When that listener is null, each branch
 * still does its parsing and then calls nothing.
 */
class ArticleMessageHandler(@JvmField val articleView: ArticleWebView) : BaseWebView.ActionHandler {

    /**
     * Names not listed in the when are ignored without logging. A branch that returns early leaves
     * the listener untouched, so to the listener a message with a malformed required field looks
     * the same as one never sent.
     */
    override fun dispatchAction(url: String, parameters: HashMap<String, Any?>) {
        when (url) {
            "audioplayer.play" -> {
                // The track must arrive as a HashMap. Analytics and source are optional and pass
                // through as null when absent or of another type.
                val audioTrack = parameters["audioTrack"] as? HashMap<String, Any?> ?: return
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                val source = parameters["source"] as? String
                articleView.listener?.onPurchaseRequested(audioTrack, analytics, source)
            }
            "audioplayer.pause" -> {
                val source = parameters["source"] as? String
                articleView.listener?.onTitleChanged(source)
            }
            "core.showAuthenticationIncitement" -> {
                // Only the incitement key is required. This branch and the next read the same
                // fields and differ only in the listener method they call.
                val key =  parameters["incitementKey"] as? String ?: return
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                articleView.listener?.onAnalyticsEvent(key, analytics)
            }
            "core.showSubscriptionIncitement" -> {
                val key =  parameters["incitementKey"] as? String ?: return
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                articleView.listener?.onEventTracked(key, analytics)
            }
            "editorial.showFullscreen" -> {
                articleView.listener?.onBackRequested()
            }
            "editorial.showComments" -> {
                // Messages without a String articleId are dropped. The title goes to the
                // listener's request argument and may be null.
                val articleId = parameters["articleId"] as? String ?: return
                val title = parameters["title"] as? String
                articleView.listener?.onErrorShown(articleId = articleId, request = title)
            }
            "article.rate" -> {
                // This branch and the next three forward the whole raw map, so the listener
                // receives keys this handler never checks.
                articleView.listener?.onSubscriptionChanged(parameters)
            }
            "article.comment" -> {
                articleView.listener?.onArticleLoaded(parameters)
            }
            "list.update" -> {
                articleView.listener?.onHistorySaved(parameters)
            }
            "platforms.watchOn" -> {
                articleView.listener?.onConfigUpdated(parameters)
            }
            "editorial.showContext" -> {
                // Both template fields are required. template_parameters is only checked to be a
                // Map; because of generic erasure, the types of its entries are not checked at
                // runtime.
                val templateId = parameters["template_id"] as? String ?: return
                val templateParameters = parameters["template_parameters"] as? Map<String, String> ?: return
                val request = parameters["title"] as? String
                articleView.listener?.onDeeplinkRequested(request, templateId, templateParameters)
            }
            "editorial.favoritesStatus" -> {
                // Entries without a String elementId are skipped, and the rest of the message is
                // still handled. Three entries where one has a numeric id yield a list of two
                // Favorite objects; elementType stays optional.
                val elements = parameters["elements"] as? ArrayList<Map<String, Any>> ?: return
                articleView.listener?.onItemsLoaded(elements.mapNotNull { elementData ->
                    val elementId = elementData["elementId"] as? String ?: return@mapNotNull null
                    val elementType = elementData["elementType"] as? String
                    Favorite(id = elementId, type = elementType)
                })
            }
            "editorial.addFavorite" -> {
                // Adding and removing favorites parse the same way: elementId is required, while
                // elementType and analytics are optional.
                val elementId = parameters["elementId"] as? String ?: return
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                val elementType = parameters["elementType"] as? String
                articleView.listener?.onFavoriteAdded(
                    favorite = Favorite(id = elementId, type = elementType),
                    analyticsData = analytics)
            }
            "editorial.removeFavorite" -> {
                val elementId = parameters["elementId"] as? String ?: return
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                val elementType = parameters["elementType"] as? String
                articleView.listener?.onFavoriteToggled(
                    favorite = Favorite(id = elementId, type = elementType),
                    analyticsData = analytics)
            }
            "editorial.newslettersStatus" -> {
                // The cast checks only that the value is an ArrayList; the types of its elements
                // are not verified. The same holds for the channels list below.
                val elements = parameters["newslettersIds"] as? ArrayList<String> ?: return
                articleView.listener?.onImageUrlsReceived(elements)
            }
            "editorial.notificationStatus" -> {
                val elements = parameters["channels"] as? ArrayList<Any?> ?: return
                articleView.listener?.onListUpdated(elements)
            }
            "editorial.subscribeNotification" -> {
                // Both the collection key and the channel id must be Strings, and either one
                // missing drops the message. The same rule applies to unsubscribing below.
                val collectionKey = parameters["collectionKey"] as? String ?: return
                val channelId = parameters["channelId"] as? String ?: return
                articleView.listener?.onCustomEvent(
                    eventName = collectionKey,
                    eventContent = channelId)
            }
            "editorial.unsubscribeNotification" -> {
                val collectionKey = parameters["collectionKey"] as? String ?: return
                val channelId = parameters["channelId"] as? String ?: return
                articleView.listener?.onJsMessage(name = collectionKey, channelId = channelId)
            }
            "editorial.subscribeNewsletter" -> {
                val newsletterId = parameters["newsletterId"] as? String ?: return
                // isPremium falls back to false when it is missing or sent as a non-Boolean, so
                // the string "true" counts as false.
                val isPremium = parameters["isPremium"] as? Boolean ?: false
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                articleView.listener?.onShareRequested(
                    publicationId = newsletterId,
                    analyticsData = analytics,
                    isPremium = isPremium)
            }
            "editorial.unsubscribeNewsletter" -> {
                val newsletterId = parameters["newsletterId"] as? String ?: return
                val isPremium = parameters["isPremium"] as? Boolean ?: false
                val analytics = parameters["analyticsData"] as? Map<String, Any>
                articleView.listener?.onNavigate(
                    publicationId = newsletterId,
                    analyticsData = analytics,
                    isPremium = isPremium)
            }
            "editorial.liveReadingStatus" -> {
                (parameters["total_post"] as? Long)?.let { total ->
                    articleView.listener?.onReadingDataLoaded(
                        readingData = ReadingData(value = total.toInt()))
                }
            }
            "editorial.articleReadingStatus" -> {
                // A numeric percent is truncated, so 42.9 becomes 42. A String is parsed with
                // toInt, so "42" works, but "42.5" throws NumberFormatException, which is logged
                // and drops the message. A missing percent, or one of another type, returns
                // without logging.
                val percentage = try {
                    (parameters["percent"] as? Number)?.toInt() ?: (parameters["percent"] as? String)?.toInt() ?: return
                } catch (e: Exception) {
                    ErrorLogger.forest.error(e)
                    return
                }
                // The anchor is optional and is carried with the percentage inside ReadingData.
                articleView.listener?.onReadingProgressChanged(
                    readingData = ReadingData(
                        value = percentage,
                        anchor = parameters["anchor"] as? String))
            }
            "editorial.readHistoryStatus" -> {
                // Each entry lacking a String elementId is dropped on its own, as with the
                // favorites status.
                val elements = parameters["elements"] as? ArrayList<Map<String, Any>> ?: return
                articleView.listener?.onSelectionChanged(elements.mapNotNull { elementData ->
                    ReadHistoryStatus(
                        elementId = elementData["elementId"] as? String ?: return@mapNotNull null,
                        elementType = elementData["elementType"] as? String)
                })
            }
            "editorial.contributionStatus" -> {
                // active defaults to false when it is absent or not a Boolean.
                val active = parameters["active"] as? Boolean ?: false
                articleView.listener?.onLoadingChanged(active)
            }
            "editorial.contribution" -> {
                // toString on a missing id gives the text "null" instead of skipping the call, so
                // the listener always receives a string here.
                val pollId = parameters["id"].toString()
                articleView.listener?.onErrorMessage(message = pollId)
            }
            "editorial.offer" -> articleView.listener?.onContentRefreshed()

            "core.showModal" -> {
                @Suppress("UNCHECKED_CAST")
                val modalMessage = parameters["modal"] as? HashMap<String, Any> ?: return
                // The style list is scanned in order, and the first name that ModalStyle.fromName
                // resolves becomes the style. If none resolves, or the list is missing, no modal
                // is built. A title is also required; the text and the visibility event are
                // optional.
                val modalStyle = MapReader.getStringList("style", modalMessage).orEmpty().firstNotNullOfOrNull { modalStyle ->
                    ModalStyle.fromName(modalStyle)
                } ?: return
                val modalTitle = MapReader.getString("title", modalMessage) ?: return
                val modalText = MapReader.getString("text", modalMessage)
                val visibilityEvent = MapReader.getMap("visibility_event", modalMessage)
                // Each action resolves its type the same way and is dropped if no name matches.
                // Only DEEPLINK actions keep a url and a label; every other type carries just its
                // type and click event. If no action survives, ifEmpty returns from dispatchAction
                // and no modal reaches the listener.
                val modalAction = (MapReader.getList("actions", modalMessage) as? List<Map<String, Any>>).orEmpty().mapNotNull { action ->
                    val style = MapReader.getStringList("type", action).orEmpty().firstNotNullOfOrNull { type ->
                        ModalActionType.fromName(type)
                    } ?: return@mapNotNull null
                    val clickEvent = MapReader.getMap("click_event", action)
                    when (style) {
                        ModalActionType.DEEPLINK -> {
                            // Deeplink actions need both a target url and a label
                            val url = MapReader.getString("url", action) ?: return@mapNotNull null
                            val title = MapReader.getString("text", action) ?: return@mapNotNull null
                            ModalAction(
                                text = title,
                                type = style,
                                url = url,
                                clickEvent = clickEvent)
                        }
                        else -> {
                            ModalAction(
                                text = null,
                                type = style,
                                url = null,
                                clickEvent = clickEvent)
                        }
                    }
                }.ifEmpty { return }
                val modal = Modal(
                    style = modalStyle,
                    title = modalTitle,
                    text = modalText,
                    actions = ArrayList(modalAction),
                    visibilityEvent = visibilityEvent)
                val actionKey = parameters["action_key"] as? String
                // The request pairs the incoming message name, here "core.showModal", with
                // action_key. Without a String key the request is null, but the listener is still
                // called.
                val request = actionKey?.let { WebviewAction(actionName = url, actionKey = it) }
                articleView.listener?.onModalAction(modal = modal, request = request)
            }
            "core.reloadWebview" -> {
                val actionKey = parameters["action_key"] as? String
                // The request is built the same way as for modals, here with the name
                // "core.reloadWebview".
                val request = actionKey?.let { WebviewAction(actionName = url, actionKey = it) }
                articleView.listener?.onWebviewAction(request = request)
            }
            "changeSize",
            "webview.changeSize" -> {
                // All three fields must be present with these types, or the branch returns.
                // animated is only type-checked and never kept.
                val height = parameters["height"] as? Number ?: return
                parameters["animated"] as? Boolean ?: return
                val duration = parameters["duration"] as? Number ?: return
                // The size change is validated but not forwarded to the listener
                if (articleView.listener != null) {
                    height.toInt()
                    duration.toLong()
                }
            }
            "cinemas.selection" -> articleView.listener?.onPageReady(parameters)
        }
    }
}
