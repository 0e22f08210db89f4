/*
 * Calls go both ways: editorial screens call the open and show methods to reach app screens, and
 * the app adds close listeners to hear when a screen wants to go. The only mutable state in the
 * contract is tag, which dismiss can use to close that sheet. onFadeInComplete, onError and
 * unregister each report on one fullscreen fragment: shown, failed, or gone.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import fr.torralio.editorial.features.article.services.api.model.OfferedArticleSharingConfigurationDefault
import fr.torralio.editorial.features.modal.data.Modal
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * The editorial screens' way out to the app: the app registers here to be told when an editorial
 * screen asks to be closed (the close listener gets the fragment, or null for the top one), and
 * opens the screens an article page asks for (a link, a template, login, subscription, the
 * incitement sheets, the more-actions sheet, fullscreen content, the consent screen, sharing).
 */
interface EditorialSchemeService {
    /**
     * Keep the function reference passed here, since removeCloseListener needs it again and a new
     * lambda is a different object.
     */
    fun addCloseListener(listener: (Fragment?) -> Unit)

    /**
     * Listeners must accept a null Fragment argument.
     */
    fun removeCloseListener(listener: (Fragment?) -> Unit)

    /** The editorial screen [fragment] asks to be closed. */
    fun openFragment(fragment: Fragment)

    /** Dismisses the sheet shown under [tag]. */
    fun dismiss(tag: String?)

    /** The tag of the sheet the last action was picked in. */
    var tag: String?

    /** Opens [url] (an app link or a web page) from the page of [source]. */
    fun openUrl(activity: Activity?, source: AnalyticsSource, url: String)

    /** Opens the editorial template [templateId] filled with [extras], as a rubric page. */
    fun openTemplate(templateId: String, extras: Map<String, String>, navigationInfo: NavigationInfo)

    /** Shows the content [nextMediaId] of the page [mediaId] fullscreen. */
    fun openArticleRoute(mediaId: String?, nextMediaId: String, upReachable: Boolean, navigationInfo: NavigationInfo)

    /**
     * Like openSubscription, it takes only the NavigationInfo.
     */
    fun openLogin(navigationInfo: NavigationInfo)

    fun openSubscription(navigationInfo: NavigationInfo)

    /** The subscription offer, from the article's bottom bar. */
    fun openActivity(activity: Activity?)

    /** The incitement sheet of the configuration [deeplink] (login, read aloud …). */
    fun openConfiguration(deeplink: String, navigationInfo: NavigationInfo, configurationParams: Map<String, Any?>?)

    /** The incitement sheet of the configuration [configurationName]. */
    fun openIncitement(configurationName: String?, analyticsData: Map<String, Any?>?, navigationInfo: NavigationInfo)

    /** The article's text size and theme sheet, from the bottom bar's settings action. */
    fun openArticleSettings(analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo)

    /** The sheet of the bottom bar's actions that did not fit in it. */
    fun openMoreActions(
        moreActionList: MutableList<*>,
        fromMediaId: String,
        nextMediaId: String?,
        params: Map<String, Any>?,
        navigationInfo: NavigationInfo
    )

    /** The consent (CMP) settings, from the page of [activity]. */
    fun openPlatformActivity(activity: Activity, backTitle: String)

    /** Shares the offered article [url] as [sharingConfiguration] says, its suffix filled with [queryVars]. */
    fun openOfferedArticleSharing(
        url: String,
        queryVars: Map<String, Any?>,
        sharingConfiguration: OfferedArticleSharingConfigurationDefault,
        navigationInfo: NavigationInfo
    )

    /** Shows the page's [modal] (an alert or a sheet with its actions). */
    fun showModal(modal: Modal)

    /** A web view action (reload, modal) was handled. */
    fun onWebviewActionHandled()

    /** The fullscreen content [fragment] is shown. */
    fun onFadeInComplete(fragment: Fragment)

    /** The fullscreen content [fragment] could not show its content. */
    fun onError(fragment: Fragment)

    /** The fullscreen content [fragment] is no longer shown. */
    fun unregister(fragment: Fragment)

    // Pages of the group's other titles ask for screens this app does not have (comments, ratings,
    // contributions, cinemas, streaming platforms, reading lists): the app logs the request.

    fun openRelatedArticle(activityName: NavigationInfo, articleId: String)

    /**
     * The parameter named activityName is a NavigationInfo, and mediaId may be null.
     */
    fun openRateComment(activityName: NavigationInfo, mediaId: String?)

    /**
     * Takes the same arguments as openRateComment.
     */
    fun openRateCommentSheet(activityName: NavigationInfo, mediaId: String?)

    /**
     * Unlike openRelatedArticle, the id comes after the NavigationInfo.
     */
    fun openArticle(navigationInfo: NavigationInfo, id: String)

    /**
     * shareParams is a mutable HashMap whose values may be null.
     */
    fun openParams(navigationInfo: NavigationInfo, shareParams: HashMap<String, Any?>)

    /**
     * Like shareParams, platformsConfig is a HashMap with nullable values.
     */
    fun openPlatforms(navigationInfo: NavigationInfo, platformsConfig: HashMap<String, Any?>)

    /**
     * Here the map comes first and the NavigationInfo second, with requestKey last.
     */
    fun openRequest(param: HashMap<String, Any?>, navigationInfo: NavigationInfo, requestKey: String)

    /** Gives the article's settings sheet [dialog] the theme its [arguments] ask for. */
    fun lmdEditorialModule_showActionBottomSheet_setTheme(dialog: Dialog?, arguments: Bundle?)
}

/** The app's workflow and the incitement sheets reach the scheme service under this name. */
typealias LmdEditorialSchemeService = EditorialSchemeService
