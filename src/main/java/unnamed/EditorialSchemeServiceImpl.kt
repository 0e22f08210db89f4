/*
 * Bridges the editorial module's requests to this app. Most navigation calls go straight to
 * NavigationController, sometimes after nulls are replaced or lists are filtered, while features
 * the app lacks only write a log line. Besides the injected collaborators and tag, the only state
 * is a list of close callbacks: callers register with addCloseListener, and openFragment and
 * onError hand the fragment to every registered callback. Sharing an offered article needs the
 * Context from the four-argument constructor. When the object is built with the three-argument
 * one, sharing logs and returns.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.receiver.ShareIntentChooserReceiver
import fr.torralio.editorial.features.article.services.api.model.OfferedArticleSharingConfigurationDefault
import fr.torralio.editorial.features.modal.data.Modal
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject

/**
 * The app's [EditorialSchemeService]: routes the editorial screens through the navigation
 * controller and keeps the listeners told when an editorial screen asks to be closed.
 */
class EditorialSchemeServiceImpl @Inject constructor(
    private val navigationController: NavigationController,
    private val confManager: ConfManager<Configuration>,
    private val cmpDisplayHelper: CmpManagerContract,
    private val context: Context?,
) : EditorialSchemeService {

    /** The graph that does not give the application context yet: sharing is then logged only. */
    constructor(
        navigationController: NavigationController,
        confManager: ConfManager<Configuration>,
        cmpDisplayHelper: CmpManagerContract,
    ) : this(navigationController, confManager, cmpDisplayHelper, null)

    /**
     * Callbacks are kept in registration order, and adding the same lambda twice makes it run
     * twice. Removal matches by equality, so the instance that was added must be the one passed to
     * removeCloseListener.
     */
    private val closeListeners = mutableListOf<(Fragment?) -> Unit>()

    override var tag: String? = null

    override fun addCloseListener(listener: (Fragment?) -> Unit) {
        closeListeners.add(listener)
    }

    override fun removeCloseListener(listener: (Fragment?) -> Unit) {
        // Removes only the first matching entry; a listener that was never added leaves the list
        // unchanged.
        closeListeners.remove(listener)
    }

    override fun openFragment(fragment: Fragment) {
        // Iterates over a copy, so a callback that adds or removes listeners while it runs does
        // not disturb this loop; listeners added during the call are not notified this time.
        closeListeners.toList().forEach { it(fragment) }
    }

    override fun dismiss(tag: String?) {
        // A null tag is ignored and nothing is dismissed.
        tag?.let { navigationController.dismissFragment(it) }
    }

    override fun openUrl(activity: Activity?, source: AnalyticsSource, url: String) {
        // Uri.parse does not validate its input, so a malformed string still reaches openScheme.
        navigationController.openScheme(SchemeEvent(Uri.parse(url), source), activity)
    }

    override fun openTemplate(templateId: String, extras: Map<String, String>, navigationInfo: NavigationInfo) {
        // Wraps the template id and extras into a single element that is the rubric's only
        // content; templateId is also passed again as the third argument.
        val element = EditorialElement(templateId, null, EditorialTemplateContent(templateId, extras))
        navigationController.openRubric(null, listOf(element), templateId, navigationInfo)
    }

    override fun openArticleRoute(mediaId: String?, nextMediaId: String, upReachable: Boolean, navigationInfo: NavigationInfo) {
        // A null mediaId is sent on as an empty string.
        navigationController.openFullscreenWebview(mediaId.orEmpty(), nextMediaId, upReachable, navigationInfo)
    }

    override fun openLogin(navigationInfo: NavigationInfo) {
        navigationController.openLogin(navigationInfo, false)
    }

    override fun openSubscription(navigationInfo: NavigationInfo) {
        navigationController.openSubscription(navigationInfo, false)
    }

    override fun openActivity(activity: Activity?) {
        // Builds a NavigationInfo with no source key, since this entry point receives none.
        navigationController.openSubscriptionDeeplink(activity, NavigationInfo(sourceKey = null), null, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun openConfiguration(deeplink: String, navigationInfo: NavigationInfo, configurationParams: Map<String, Any?>?) {
        // The unchecked cast only changes the map's static type: entries, null values included,
        // pass through unchecked.
        navigationController.openAuthenticationBottomSheet(deeplink, configurationParams as Map<String, Any>?, navigationInfo)
    }

    @Suppress("UNCHECKED_CAST")
    override fun openIncitement(configurationName: String?, analyticsData: Map<String, Any?>?, navigationInfo: NavigationInfo) {
        // Same cast as openConfiguration; a null configuration name is passed in the argument that
        // openConfiguration fills with its deeplink.
        navigationController.openAuthenticationBottomSheet(configurationName, analyticsData as Map<String, Any>?, navigationInfo)
    }

    override fun openArticleSettings(analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo) =
        navigationController.openArticleSettingsBottomSheet(analyticsData, navigationInfo)

    override fun openMoreActions(
        moreActionList: MutableList<*>,
        fromMediaId: String,
        nextMediaId: String?,
        params: Map<String, Any>?,
        navigationInfo: NavigationInfo
    ) {
        // Keeps only EditorialBottomBarAction entries of the untyped list and copies them into an
        // ArrayList. For example, a list holding one action, a String and a null yields a
        // one-action list.
        val actions = ArrayList(moreActionList.filterIsInstance<EditorialBottomBarAction>())
        // Without a next media, the current one is passed in its place.
        navigationController.openArticleMoreBottomSheet(actions, fromMediaId, nextMediaId ?: fromMediaId, params, navigationInfo)
    }

    /**
     * Only a FragmentActivity is passed on; for any other activity nothing happens.
     */
    override fun openPlatformActivity(activity: Activity, backTitle: String) {
        (activity as? FragmentActivity)?.let { cmpDisplayHelper.showCmpParameters(it, backTitle.fromName) }
    }

    /**
     * The share text is the configuration's text and the article's url, followed by its suffix
     * template filled with [queryVars]; the chooser reports the app picked.
     */
    override fun openOfferedArticleSharing(
        url: String,
        queryVars: Map<String, Any?>,
        sharingConfiguration: OfferedArticleSharingConfigurationDefault,
        navigationInfo: NavigationInfo
    ) {
        // Without a context there is nothing to start the chooser from, so the request is logged
        // and dropped.
        val context = context ?: run {
            Logger.info("No context to share the offered article $url")
            return
        }
        // No template gives an empty suffix. Example: url "u" with a template rendering "?s=1"
        // yields "u?s=1".
        val suffix = sharingConfiguration.urlSuffixTemplate?.let { MustacheHelper.renderTemplate(it, queryVars) }.orEmpty()
        // A null configuration text is left out rather than printed. With text "Read", the share
        // text is "Read" and "u?s=1" on two lines.
        val text = listOfNotNull(sharingConfiguration.text, url + suffix).joinToString("\n")
        // The broadcast intent for ShareIntentChooserReceiver carries the configured items and the
        // navigation source; FLAG_ONE_SHOT lets it be sent only once.
        val callback = PendingIntent.getBroadcast(
            context,
            0,
            ShareIntentChooserReceiver.factory.createIntent(context, sharingConfiguration.items, null, navigationInfo.source),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, sharingConfiguration.subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the context need not be an Activity;
            // starting an activity from a non-activity context without it throws.
            context.startActivity(Intent.createChooser(intent, null, callback.intentSender).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // Any exception from starting the chooser is logged, so a failed start does not
            // propagate to the caller.
            Logger.error(e, "Error while sharing")
        }
    }

    override fun showModal(modal: Modal) {
        // The modal is not shown; only its title is logged.
        Logger.info("Modal ${modal.title} asked by the page")
    }

    override fun onWebviewActionHandled() = Unit

    override fun onFadeInComplete(fragment: Fragment) = Unit

    /** A fullscreen content that cannot be shown is closed. */
    override fun onError(fragment: Fragment) = openFragment(fragment)

    override fun unregister(fragment: Fragment) = Unit

    /**
     * This and the handlers below only log, so these editorial requests complete without opening
     * anything.
     */
    override fun openRelatedArticle(activityName: NavigationInfo, articleId: String) =
        Logger.info("Comments of $articleId are not available in this app")

    override fun openRateComment(activityName: NavigationInfo, mediaId: String?) =
        Logger.info("Comments of $mediaId are not available in this app")

    override fun openRateCommentSheet(activityName: NavigationInfo, mediaId: String?) =
        Logger.info("Rating of $mediaId is not available in this app")

    override fun openArticle(navigationInfo: NavigationInfo, id: String) =
        Logger.info("Contribution $id is not available in this app")

    override fun openParams(navigationInfo: NavigationInfo, shareParams: HashMap<String, Any?>) =
        Logger.info("Lists are not available in this app")

    override fun openPlatforms(navigationInfo: NavigationInfo, platformsConfig: HashMap<String, Any?>) =
        Logger.info("Streaming platforms are not available in this app")

    override fun openRequest(param: HashMap<String, Any?>, navigationInfo: NavigationInfo, requestKey: String) =
        Logger.info("Cinema selection is not available in this app")

    /** The sheet keeps the app's bottom sheet theme. */
    override fun lmdEditorialModule_showActionBottomSheet_setTheme(dialog: Dialog?, arguments: Bundle?) = Unit
}
