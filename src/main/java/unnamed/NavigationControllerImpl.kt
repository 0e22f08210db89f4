/*
 * Turns the app's navigation requests into route objects for routeController. Most methods build
 * an argument map with string keys, wrap it in a FragmentRoute, DialogRoute or ActivityRoute with
 * a target class and a route name, and pass it on with a launch mode. Most maps also carry the
 * caller's NavigationInfo under "lmd_navigation_controller_arg_navigation_info", so the opened
 * screen receives it. Methods with an appSettings flag route the settings screen first and then
 * open their own screen. Scheme and link handling starts in openScheme, while a few methods start
 * system intents, Custom Tabs or email directly on a given Activity.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialElement as EditorialArticleElement
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction as ActionItem
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.googleads.GoogleAdsActivity
import fr.torralio.settings.features.settings.Parameters
import fr.torralio.settings.features.settings.SettingsFragment
import fr.torralio.settings.features.settings.ViewSource
import fr.torralio.settings.features.settings.ViewState
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import fr.torralio.versionchecker.view.AppUpdaterActivity
import io.fenteno.ext.PLYPresentation
import javax.inject.Inject
import unnamed.IncitementBottomSheetDialogFragment
import unnamed.IncitementBottomSheetDialogFragment as FaqHostFragment

/**
 * Every fragment and activity route built here passes checkForExistingRoute = true, and every
 * dialog passes canBeQueued = true. confManager supplies the remote configuration for the FAQ
 * address and the default subscription deeplink. userInfoService decides whether the subscription
 * wall applies. schemeHelper and the AppsFlyer collaborators are handed on to deeplink and
 * universal-link resolution.
 */
class NavigationControllerImpl @Inject constructor(
    private val context: Context,
    val routeController: RouteController,
    private val supportMailConfiguration: IdentifiedContent,
    private val contactDataService: StringTransformer,
    private val navigationRuleController: NavigationRuleController,
    private val schemeHelper: DeepLinkUriFactory,
    private val debugSettingsService: DebugSettingsService,
    val userInfoService: UserInfoService,
    val magazineService: MainActivityListener,
    private val appsFlyerDeeplinkHelper: DeepLinkMatcher,
    private val appsFlyerService: AppsFlyerService,
    private val confManager: ConfManager<Configuration>,
    private val webviewService: ItemRegistry
) : NavigationController
{
    // <editor-fold desc="Helper methods">

    fun openRedirectWall(
        navigationInfo: NavigationInfo
    ) {
        // Shows the redirect wall that openSubscription, openSubscriptionDeeplink and
        // openFentenoPaywall use when shouldShowSubscriptionWall is true. The incitement screen
        // receives AuthStep.REDIRECT, this configuration name, a null analytics entry and the
        // caller's NavigationInfo.
        val configurationName = "subscription"

        val arguments = mapOf(
            Pair(
                "IncitementFragmentArguments.ARG_INCITEMENT_MODE",
                AuthStep.REDIRECT
            ),
            Pair(
                "IncitementFragmentArguments.ARG_CONFIGURATION_NAME",
                configurationName
            ),
            Pair(
                "IncitementFragmentArguments.ARG_ANALYTICS_DATA",
                null
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )
        // The wall name becomes the dialog's route name. With the configuration name set to
        // "subscription" just above, the route is named "SUBSCRIPTION_REDIRECT_WALL".
        val wallName = if (configurationName == "subscription") {
            "SUBSCRIPTION_REDIRECT_WALL"
        } else {
            "REDIRECT_WALL"
        }
        // Large screens get a different dialog than phones
        when (ScreenSizeResolver.getSize(context)) {
            // Both branches build a DialogRoute hosted by MainActivity with the same argument map
            // and wall name, and both ask for the dialog to be queued.
            DeviceInfo.ContainerStyle.L,
            DeviceInfo.ContainerStyle.XL -> routeController.showDialog(
                DialogRoute(
                    MainActivity::class.java.name,
                    IncitementBottomSheetDialogFragment::class.java.name,
                    "DialogRoute",
                    wallName,
                    arguments,
                    null,
                    false
                ),
                canBeQueued = true
            )
            else -> routeController.showDialog(
                DialogRoute(
                    MainActivity::class.java.name,
                    FaqHostFragment::class.java.name,
                    "DialogRoute",
                    wallName,
                    arguments,
                    null,
                    false
                ),
                canBeQueued = true
            )
        }
    }

    // Picks a handler by the URI scheme in lower case. A scheme listed in schemeHelper.appSchemes
    // goes to handleDeeplink, http or https goes to openUniversalLink, and any other scheme
    // returns false so the caller knows nothing was opened. For example, a scheme written "HTTPS"
    // lower-cases to "https" and takes the universal-link path. openSubscriptionDeeplink calls
    // this for each deeplink it tries and stops at the first true.
    override fun openScheme(schemeEvent: SchemeEvent, activity: Activity?): Boolean {
        val scheme = schemeEvent.uri.scheme?.lowercase()
        return if (scheme?.lowercase() in schemeHelper.appSchemes) {
            handleDeeplink(
                schemeEvent, confManager, navigationRuleController, userInfoService, activity
            )
        } else if (scheme == "http" || scheme == "https") {
            openUniversalLink(schemeEvent, activity)
        } else {
            false
        }
    }

    // True only for an account that is logged in and not a subscriber. A logged-out user gets
    // false and goes on to the normal subscription screens. A subscriber also gets false, so the
    // wall is never shown to them.
    val shouldShowSubscriptionWall: Boolean
        get() = with(userInfoService) {
            getAccountInfo().isLoggedIn() && !getAccountInfo().isSubscriber()
        }

    // Hands http and https links, with every collaborator the resolver needs, to
    // resolveUniversalLink and returns its Boolean unchanged. openScheme relies on that result to
    // report whether the link was taken.
    override fun openUniversalLink(schemeEvent: SchemeEvent, activity: Activity?): Boolean {
        return resolveUniversalLink(
            schemeEvent = schemeEvent,
            schemeHelper = schemeHelper,
            confManager = confManager,
            navigationRuleController = navigationRuleController,
            userInfoService = userInfoService,
            appsFlyerDeeplinkHelper = appsFlyerDeeplinkHelper,
            appsFlyerService = appsFlyerService,
            activity = activity
        )
    }

    // Opens the article pager for the given elements. The pager class's simple name is the key
    // looked up in webviewService to get the value stored under "editorial.uuid". The element list
    // is copied into a new ArrayList for the configuration, and interstitial ads are switched off
    // for this pager. The route uses a slide transition and the caller's launch flags.
    fun openArticlePager(
        elements: List<EditorialArticleElement>,
        toolbarTitle: String?,
        navigationInfo: NavigationInfo
    ) {
        val uuid = EditorialPagerFragment::class.java.simpleName

        val options = mapOf<String, Any>(
            Pair(
                "editorial.uuid",
                webviewService.getName(uuid)
            ),
            Pair(
                "editorial.editorial_configuration",
                EditorialConfiguration.EditorialArticleConfiguration(elements = ArrayList(elements), title = toolbarTitle)
            ),
            Pair(
                "editorial.enable_ads_interstitial",
                false
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                EditorialPagerFragment::class.java.name,
                "FragmentRoute",
                "ARTICLE_PAGER",
                false,
                options,
                null,
                slideTransition()
            ),
            launchModeClear = navigationInfo.launchFlags,
            checkForExistingRoute = true
        )
    }

    // Opens ForgotPasswordFragment in its FORGOT_PASSWORD_RESET state. The URI is handed to the
    // screen through ForgotPasswordParameters, and the screen name is FORGOT_PASSWORD_RESET,
    // labelled with the caller's source.
    fun openResetPassword(
        uri: Uri,
        navigationInfo: NavigationInfo,
        appSettings: Boolean
    ) {
        // With appSettings, settings is routed first using the caller's launch flags, and this
        // route then passes null for launchModeClear, so those flags apply only to the settings
        // route. Without appSettings, this screen gets the caller's flags directly. openSignUp,
        // openLogin, openChangePassword, openLostPassword, openSubscription, openTextSizeSettings
        // and openAppTheme repeat this pattern.
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf<String, Any>(
            Pair(
                "view_state",
                ViewState(
                    status = ChangePasswordState.FORGOT_PASSWORD_RESET,
                    source = ViewSource(source = ScreenName.FORGOT_PASSWORD_RESET, label = navigationInfo.source),
                    parameters = Parameters.ForgotPasswordParameters(uri)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        // The route name "RESET_PASSWORD" is what separates this screen from openLostPassword,
        // which routes to the same fragment class.
        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                ForgotPasswordFragment::class.java.name,
                "FragmentRoute",
                "RESET_PASSWORD",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // </editor-fold>

    // <editor-fold desc="Router methods">

    override fun navigateToPath(newPath: String?) {
        // Forwards the path to dispatchOnUiThread. goBack makes the same call with null, so a null
        // path here results in exactly the call goBack makes.
        routeController.dispatchOnUiThread(newPath)
    }

    // Shows the article "more" sheet as a dialog hosted by MainActivity. It carries the action
    // list, the element id, the uuid and the analytics data. A null analyticsData is stored as a
    // null map entry rather than left out.
    override fun openArticleMoreBottomSheet(
        actions: ArrayList<ActionItem>,
        elementId: String,
        uuid: String,
        analyticsData: Map<String, Any>?,
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf(
            Pair(
                "ARG_ACTIONS",
                actions
            ),
            Pair(
                "element_id",
                elementId
            ),
            Pair(
                "uuid",
                uuid
            ),
            Pair(
                "ARG_ANALYTICS_DATA",
                analyticsData
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.showDialog(
            DialogRoute(
                MainActivity::class.java.name,
                EditorialFragment::class.java.name,
                "DialogRoute",
                "ARTICLE_MORE_BOTTOM_SHEET",
                options,
                null,
                false
            ),
            canBeQueued = true
        )
    }

    // Shows ArticleActionsBottomSheet with the DEFAULT customization capability. Unlike the other
    // DialogRoutes in this class, this one passes true as the last constructor argument.
    override fun openArticleSettingsBottomSheet(
        analyticsData: Map<String, Any>?,
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf(
            Pair(
                "ARG_ANALYTICS_DATA",
                analyticsData
            ),
            Pair(
                "arg_customization_capability",
                ArticleActionsBottomSheet.CustomizationCapability.DEFAULT
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.showDialog(
            DialogRoute(
                MainActivity::class.java.name,
                ArticleActionsBottomSheet::class.java.name,
                "DialogRoute",
                "ARTICLE_SETTINGS_BOTTOM_SHEET",
                options,
                null,
                true
            ),
            canBeQueued = true
        )
    }

    // With appSettings, settings is routed before the URL opens. The FAQ address comes from the
    // remote configuration. If the application, urls or faq entry is null, a built-in default
    // address is used instead. The result is whatever UriOpener reports for that activity and URI.
    override fun openFaq(
        activity: Activity?,
        navigationInfo: NavigationInfo,
        appSettings: Boolean
    ): Boolean {
        if (appSettings) {
            openSettings(navigationInfo)
        }

        return UriOpener.openUri(
            activity = activity,
            uri = Uri.parse(confManager.getConf().application?.urls?.faq ?: "https://www.newsmagazine.example/faq?embed")
        )
    }

    // Chooses the store intent. A non-blank updateUrl is viewed as given. A null or blank
    // updateUrl falls back to the Play Store details page built from appId.
    override fun openAppStore(
        activity: AppUpdaterActivity,
        appId: String,
        updateUrl: String?
    ): Boolean {
        val marketIntent = if (!updateUrl.isNullOrBlank()) {
            try {
                Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            } catch (e: ActivityNotFoundException) {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                )
            }
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            )
        }

        // Starts the intent for a result with request code 42889. If no activity can handle it,
        // the launch is retried with the Play Store details page for appId. An exception from that
        // retry propagates; otherwise the method returns true.
        try {
            activity.startActivityForResult(marketIntent, 42889)
        } catch (e: ActivityNotFoundException) {
            activity.startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                ),
                42889
            )
        }

        return true
    }

    // Starts AppUpdaterActivity for every state except NONE and returns whether it did. The state
    // travels as its ordinal under "update_state_type", so the receiving side must map ordinals
    // back in the same enum order. Reordering UpdateState constants would change what it reads.
    override fun openAppUpdate(
        updateState: UpdateState,
        openAppStoreUrl: String?
    ): Boolean {
        return if (updateState != UpdateState.NONE) {
            val options = mapOf(
                Pair(
                    "update_state_type",
                    updateState.ordinal
                ),
                Pair(
                    "update_url",
                    openAppStoreUrl
                )
            )
            routeController.startActivity(
                ActivityRoute(
                    AppUpdaterActivity::class.java.name,
                    "ActivityRoute",
                    "APP_UPDATER",
                    options,
                    bottomSheetTransition()
                ),
                launchModeClear = if (updateState == UpdateState.FORCED || updateState == UpdateState.OUTDATED_OS) {
                    LaunchMode.CLEAR
                } else {
                    null
                },
                checkForExistingRoute = true
            )

            true
        } else {
            false
        }
    }

    // Routes the Google sign-in result Intent to AuthenticationFragment in the
    // SIGN_UP_GOOGLE_SIGN_IN state. The route name "GOOGLE_LOGIN" is shared with openGoogleLogin,
    // which differs only in the view-state status. The source is fixed to ScreenName.SCHEME with
    // the label "externalSource", and no launch mode is applied.
    override fun openGoogleSignUp(
        data: Intent,
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    ChangePasswordState.SIGN_UP_GOOGLE_SIGN_IN,
                    ViewSource(ScreenName.SCHEME, "externalSource"),
                    parameters = Parameters.GoogleParameters(data)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                AuthenticationFragment::class.java.name,
                "FragmentRoute",
                "GOOGLE_LOGIN",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Opens GoogleSignInFragment in the GOOGLE_SIGN_UP state with the social opt-in user info.
    // additionalInfo is passed through under "arg_additional_info" even when it is null. The
    // source is fixed to "externalSource" rather than the caller's navigation source.
    override fun openGoogleSignInFinalization(
        userInfo: SocialOptInUserInfo,
        additionalInfo: Map<String, Any?>?,
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    status = ChangePasswordState.GOOGLE_SIGN_UP,
                    source = ViewSource(source = ScreenName.SCHEME, label = "externalSource"),
                    parameters = Parameters.GoogleParameters(userInfo = userInfo)
                )
            ),
            Pair(
                "arg_additional_info",
                additionalInfo
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                GoogleSignInFragment::class.java.name,
                "FragmentRoute",
                "GOOGLE_SIGN_IN_FINALIZATION",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Sends the Google sign-in Intent to the same "GOOGLE_LOGIN" route as openGoogleSignUp, but
    // with the LOGIN_GOOGLE_SIGN_IN status. The caller's launch flags are ignored because
    // launchModeClear is null.
    override fun openGoogleLogin(
        data: Intent,
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    ChangePasswordState.LOGIN_GOOGLE_SIGN_IN,
                    ViewSource(ScreenName.SCHEME, "externalSource"),
                    parameters = Parameters.GoogleParameters(data)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                AuthenticationFragment::class.java.name,
                "FragmentRoute",
                "GOOGLE_LOGIN",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Shows the incitement dialog in AUTHENTICATION mode for the named configuration. It carries
    // the caller's analytics data and NavigationInfo, while openRedirectWall passes null for the
    // analytics data.
    override fun openAuthenticationBottomSheet(
        configurationName: String?,
        analyticsData: Map<String, Any>?,
        navigationInfo: NavigationInfo
    ) {
        val arguments = mapOf(
            Pair(
                "IncitementFragmentArguments.ARG_INCITEMENT_MODE",
                AuthStep.AUTHENTICATION
            ),
            Pair(
                "IncitementFragmentArguments.ARG_CONFIGURATION_NAME",
                configurationName
            ),
            Pair(
                "IncitementFragmentArguments.ARG_ANALYTICS_DATA",
                analyticsData
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )
        // The route name follows configurationName. "open_magazine" gives
        // OPEN_PUBLICATION_BOTTOM_SHEET, "favorites" gives FAVORITES_AUTH_BOTTOM_SHEET, and null
        // or any other value gives AUTHENTICATION_WALL.
        val wallName = when (configurationName) {
            "open_magazine" -> "OPEN_PUBLICATION_BOTTOM_SHEET"
            "favorites" -> "FAVORITES_AUTH_BOTTOM_SHEET"
            else -> "AUTHENTICATION_WALL"
        }
        // Large screens get a different dialog than phones
        when (ScreenSizeResolver.getSize(context)) {
            DeviceInfo.ContainerStyle.L,
            DeviceInfo.ContainerStyle.XL -> routeController.showDialog(
                DialogRoute(
                    MainActivity::class.java.name,
                    IncitementBottomSheetDialogFragment::class.java.name,
                    "DialogRoute",
                    wallName,
                    arguments,
                    null,
                    false
                ),
                canBeQueued = true
            )

            else -> routeController.showDialog(
                DialogRoute(
                    MainActivity::class.java.name,
                    FaqHostFragment::class.java.name,
                    "DialogRoute",
                    wallName,
                    arguments,
                    null,
                    false
                ),
                canBeQueued = true
            )
        }
    }

    // Opens the system notification settings page for this app's package. With no activity, it
    // logs a warning and returns false without starting anything.
    override fun openNotificationSettings(activity: Activity?): Boolean {
        if (activity == null) {
            Logger.w("Activity is null can't open the uri")
            return false
        }
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        }
        // Request code 42888 is different from the 42889 used by openAppStore, so the activity can
        // tell the two results apart in onActivityResult.
        activity.startActivityForResult(intent, 42888)
        return true
    }

    // Opens AuthenticationFragment in the SIGN_UP state, labelled with the caller's navigation
    // source. Launch flags follow the appSettings pattern described at openResetPassword.
    override fun openSignUp(navigationInfo: NavigationInfo, appSettings: Boolean) {
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    status = ChangePasswordState.SIGN_UP,
                    source = ViewSource(source = ScreenName.SCHEME, label = navigationInfo.source)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                AuthenticationFragment::class.java.name,
                "FragmentRoute",
                "SIGN_UP",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Opens AuthenticationFragment in the LOGIN state under the route name "LOGIN". Launch flags
    // follow the appSettings pattern described at openResetPassword.
    override fun openLogin(
        navigationInfo: NavigationInfo,
        appSettings: Boolean
    ) {
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    status = ChangePasswordState.LOGIN,
                    source = ViewSource(source = ScreenName.SCHEME, label = navigationInfo.source)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                AuthenticationFragment::class.java.name,
                "FragmentRoute",
                "LOGIN",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Builds a contact email from supportMailConfiguration and sends it through the activity's
    // sendEmail with conf.key, conf.id and the body text.
    override fun sendContactEmail(
        activity: Activity?,
        navigationInfo: NavigationInfo,
        appSettings: Boolean
    ) {
        // Settings is routed before the activity null check, so it still opens when no activity is
        // given, and the method then returns silently.
        if (appSettings) {
            openSettings(navigationInfo)
        }
        val conf = supportMailConfiguration
        if (activity == null) {
            // Activity is null, must not occur.
            return
        }
        try {
            // The body starts as contactDataService.transform(conf.title), or an empty string when
            // that returns null. When conf.url equals "html", the body is converted from HTML to
            // plain text. If the conversion fails, the failure is reported and the unconverted
            // text is sent.
            var tmplBody = contactDataService.transform(conf.title) ?: ""
            if (conf.url == "html") {
                try {
                    tmplBody = Html.fromHtml(tmplBody, Html.FROM_HTML_MODE_LEGACY).toString()
                } catch (exception: Exception) {
                    ErrorReporter.report("Should not occurred, tmplBody must be html string $tmplBody")
                }
            }

            activity.sendEmail(conf.key, conf.id, tmplBody)
        } catch (exception: Exception) {
            Toast.makeText(
                activity,
                "Une erreur est survenue.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Opens ChangePasswordFragment in the CHANGE_PASSWORD state, labelled with the caller's
    // source. Launch flags follow the appSettings pattern described at openResetPassword.
    override fun openChangePassword(
        navigationInfo: NavigationInfo,
        appSettings: Boolean
    ) {
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    ChangePasswordState.CHANGE_PASSWORD,
                    ViewSource(ScreenName.CHANGE_PASSWORD, navigationInfo.source)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                ChangePasswordFragment::class.java.name,
                "FragmentRoute",
                "CHANGE_PASSWORD",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Opens the in-app browser fragment on the given URI with the disableLink setting and the
    // caller's launch flags. openUrl falls back to this route for any mode other than the two
    // browser modes.
    override fun openCustomBrowser(
        uri: Uri,
        navigationInfo: NavigationInfo,
        disableLink: Boolean
    ) {
        val options = mapOf(
            Pair(
                "com.lemonde.fr.browser.EXTRA_URI",
                uri
            ),
            Pair(
                "com.lemonde.fr.browser.EXTRA_DISABLE_LINK",
                disableLink
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )
        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                CustomBrowserFragment::class.java.name,
                "FragmentRoute",
                "CUSTOM_BROWSER",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = navigationInfo.launchFlags,
            checkForExistingRoute = true
        )
    }
    
    // Shows CmpDialogFragment for the given CmpModuleScreen under the route name "LmdCmp". The
    // dialog is queued like the other dialogs here.
    override fun openCmp(
        cmpModuleScreen: CmpModuleScreen,
        navigationInfo: NavigationInfo
    ) {
        val options = mutableMapOf(
            Pair(
                "lmdCmpDialog.moduleScreen",
                cmpModuleScreen
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )
        routeController.showDialog(
            DialogRoute(
                MainActivity::class.java.name,
                CmpDialogFragment::class.java.name,
                "DialogRoute",
                "LmdCmp",
                options,
                null,
                false
            ),
            canBeQueued = true
        )
    }

    // Routes to the same ForgotPasswordFragment as openResetPassword, but in the FORGOT_PASSWORD
    // state with the route name "LOST_PASSWORD". The URI still goes through
    // ForgotPasswordParameters.
    override fun openLostPassword(
        uri: Uri,
        navigationInfo: NavigationInfo,
        appSettings: Boolean
    ) {
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    status = ChangePasswordState.FORGOT_PASSWORD,
                    source = ViewSource(source = ScreenName.FORGOT_PASSWORD, label = navigationInfo.source),
                    parameters = Parameters.ForgotPasswordParameters(uri)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                ForgotPasswordFragment::class.java.name,
                "FragmentRoute",
                "LOST_PASSWORD",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Opens the licenses screen with no argument map, no NavigationInfo and no launch mode.
    override fun openLicenses() {
        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                LicensesFragment::class.java.name,
                "FragmentRoute",
                "LICENSES",
                false,
                null,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Returns early with the redirect wall for a logged-in non-subscriber. That check runs before
    // openSettings, so settings is not routed in that case even when appSettings is true.
    // Otherwise it opens Presenter under the route name "SUBSCRIPTION".
    override fun openSubscription(navigationInfo: NavigationInfo, appSettings: Boolean) {
        if (shouldShowSubscriptionWall) {
            openRedirectWall(navigationInfo)
            return
        }
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    ChangePasswordState.SUBSCRIPTION,
                    ViewSource(ScreenName.SUBSCRIPTION, navigationInfo.source)
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                Presenter::class.java.name,
                "FragmentRoute",
                "SUBSCRIPTION",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Tries three targets in order and stops at the first that works. First the caller's deeplink,
    // then the default subscription deeplink from the remote configuration, then the native
    // subscription screen. The wall check comes first, so a logged-in non-subscriber reaches none
    // of them.
    override fun openSubscriptionDeeplink(activity: Activity?, navigationInfo: NavigationInfo, deeplink: String?, appSettings: Boolean) {
        if (shouldShowSubscriptionWall) {
            openRedirectWall(navigationInfo)
            return
        }
        // The analytics source for each scheme event is the fromName of the caller's source, or
        // null when there is no source.
        val analyticsSource = navigationInfo.source?.fromName
        val uri = deeplink?.let { Uri.parse(it) }
        // A deeplink whose host is "subscription" is never sent to openScheme and falls through to
        // the next step. For example, a deeplink with host "offer" goes to openScheme and the
        // method returns if it is handled; otherwise an error is logged and the default deeplink
        // is tried. A null deeplink skips this step without logging.
        if (uri != null && uri.host != "subscription") {
            if (openScheme(
                    SchemeEvent(uri, analyticsSource, false, false, false), activity
                )
            ) {
                return
            }
            Logger.e("Scheme not handled: $deeplink")
        }
        // The default deeplink gets the same host check. If it is absent, has the host
        // "subscription", or openScheme cannot handle it, control reaches openSubscription, which
        // checks the wall again and then applies appSettings.
        val subscriptionUri = confManager.getConf().subscription?.deeplinks?.defaultSubscriptionDeeplink?.let { Uri.parse(it) }
        if (subscriptionUri != null && subscriptionUri.host != "subscription") {
            if (openScheme(
                    SchemeEvent(subscriptionUri, analyticsSource, false, false, false), activity
                )
            ) {
                return
            }
            Logger.e("Scheme not handled: $subscriptionUri")
        }
        openSubscription(navigationInfo, appSettings)
    }

    // Opens PostSubscriptionFragment with the label fixed to "externalSource". launchModeClear is
    // null, so the caller's launch flags are not used.
    override fun openPostSubscription(
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf(
            Pair(
                "view_state",
                ViewState(
                    ChangePasswordState.POST_SUBSCRIPTION,
                    ViewSource(ScreenName.POST_SUBSCRIPTION, "externalSource")
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                PostSubscriptionFragment::class.java.name,
                "FragmentRoute",
                "POST_SUBSCRIPTION",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Routes to FentenoFragment with the given presentation under the same route name
    // "SUBSCRIPTION" that openSubscription uses. It applies the caller's launch flags.
    override fun openFentenoPaywall(
        navigationInfo: NavigationInfo,
        presentation: PLYPresentation
    ) {
        if (shouldShowSubscriptionWall) {
            openRedirectWall(navigationInfo)
            return
        }
        // The wall check runs before the paywall, so a logged-in non-subscriber never sees the
        // Fenteno presentation.
        val options = mapOf<String, Any?>(
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            ),
            Pair(
                "fenteno_fragment.arg_paywall_fenteno_presentation",
                presentation
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                FentenoFragment::class.java.name,
                "FragmentRoute",
                "SUBSCRIPTION",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = navigationInfo.launchFlags,
            checkForExistingRoute = true
        )
    }

    // Opens TextSizeSettingsFragment with a slide transition, where the account screens use the
    // bottom-sheet transition. Launch flags follow the appSettings pattern described at
    // openResetPassword.
    override fun openTextSizeSettings(navigationInfo: NavigationInfo, appSettings: Boolean) {
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf(
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )
        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                TextSizeSettingsFragment::class.java.name,
                "FragmentRoute",
                "TEXT_SIZE",
                false,
                options,
                null,
                slideTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Opens RubricFragment with an optional toolbar title. The editorial webview configuration is
    // built from a fresh ArrayList copy of the elements and the focused element id. The route uses
    // a slide transition and the caller's launch flags.
    override fun openRubric(
        title: String?,
        elements: List<EditorialArticleElement>,
        focusedElementId: String,
        navigationInfo: NavigationInfo
    ) {
        // EditorialWebviewConfiguration is built from positional values here, with true first and
        // null third. Changing their order requires matching that class's constructor.
        val options = mapOf(
            Pair(
                "rubric_fragment.toolbar_title",
                title
            ),
            Pair(
                "editorial.editorial_configuration",
                EditorialConfiguration.EditorialWebviewConfiguration(
                    true,
                    ArrayList(elements),
                    null,
                    focusedElementId
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                RubricFragment::class.java.name,
                "FragmentRoute",
                "RUBRIC",
                false,
                options,
                null,
                slideTransition()
            ),
            launchModeClear = navigationInfo.launchFlags,
            checkForExistingRoute = true
        )
    }

    // Routes to SettingsFragment with the caller's launch flags. Its view state uses
    // ScreenName.SCHEME labelled with the caller's source. Every appSettings branch in this class
    // calls it before routing its own screen.
    override fun openSettings(navigationInfo: NavigationInfo) {
        val options = mapOf<String, Any>(
            Pair(
                "view_state",
                ViewState(ChangePasswordState.SETTINGS, ViewSource(ScreenName.SCHEME, navigationInfo.source))
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                SettingsFragment::class.java.name,
                "FragmentRoute",
                "SETTINGS",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = navigationInfo.launchFlags,
            checkForExistingRoute = true
        )
    }

    // Opens DisplaySettingsFragment under the route name "APP_THEME" with a slide transition.
    // Launch flags follow the appSettings pattern described at openResetPassword.
    override fun openAppTheme(navigationInfo: NavigationInfo, appSettings: Boolean) {
        val clearFlags = if (appSettings) {
            openSettings(navigationInfo)
            null
        } else {
            navigationInfo.launchFlags
        }
        val options = mapOf<String, Any>(
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                DisplaySettingsFragment::class.java.name,
                "FragmentRoute",
                "APP_THEME",
                false,
                options,
                null,
                slideTransition()
            ),
            launchModeClear = clearFlags,
            checkForExistingRoute = true
        )
    }

    // Opens the conditions screen with no arguments, no NavigationInfo and no launch mode, like
    // openLicenses.
    override fun openConditions() {
        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                ConditionsFragment::class.java.name,
                "FragmentRoute",
                "CONDITIONS",
                false,
                null,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Opens the full-screen view of one editorial element from the webview identified by uuid.
    // initiatedBySwipe is passed through to that screen. This is the only fragment route here
    // built with a null transition.
    override fun openFullscreenWebview(
        uuid: String,
        editorialElementId: String,
        initiatedBySwipe: Boolean,
        navigationInfo: NavigationInfo
    ) {
        val options = mapOf<String, Any>(
            Pair(
                "editorial.uuid",
                uuid
            ),
            Pair(
                "editorial_element_id",
                editorialElementId
            ),
            Pair(
                "initiated_by_swipe",
                initiatedBySwipe
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                EditorialFullscreenFragment::class.java.name,
                "FragmentRoute",
                "FULLSCREEN_WEBVIEW_CONTENT",
                false,
                options,
                null,
                null
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Starts GoogleAdsActivity in interstitial mode, with the AdFormat ordinal stored under
    // "google_ads_mode". No launch mode is applied.
    override fun showInterstitialAd() {
        val options = mapOf<String, Any>(
            Pair(
                "google_ads_mode",
                AdFormat.INTERSTITIAL.ordinal
            )
        )

        routeController.startActivity(
            ActivityRoute(
                GoogleAdsActivity::class.java.name,
                "ActivityRoute",
                "GOOGLE_ADS_INTERSTITIAL",
                options,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Starts GoogleAdsActivity in prestitial mode under its own route name,
    // "GOOGLE_ADS_PRESTITIAL", with the bottom-sheet transition.
    override fun showPrestitialAd() {
        val options = mapOf<String, Any>(
            Pair(
                "google_ads_mode",
                AdFormat.PRESTITIAL
            )
        )

        routeController.startActivity(
            ActivityRoute(
                GoogleAdsActivity::class.java.name,
                "ActivityRoute",
                "GOOGLE_ADS_PRESTITIAL",
                options,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Dismisses the dialog with the given tag. The result is whatever dismissDialog returns.
    override fun dismissFragment(tag: String) = routeController.dismissDialog(tag)

    // Sends a null path through dispatchOnUiThread, the same call navigateToPath(null) makes, and
    // returns its Boolean result.
    override fun goBack(): Boolean {
        return routeController.dispatchOnUiThread(null)
    }

    // Opens RestorePurchaseFragment with the label fixed to "externalSource" and no launch mode,
    // so the caller's flags are ignored.
    override fun openRestorePurchase(navigationInfo: NavigationInfo) {
        val options = mapOf<String, Any>(
            Pair(
                "view_state",
                ViewState(
                    status = ChangePasswordState.RESTORE_PURCHASE,
                    source = ViewSource(source = ScreenName.RESTORE_PURCHASE, label = "externalSource")
                )
            ),
            Pair(
                "lmd_navigation_controller_arg_navigation_info",
                navigationInfo
            )
        )

        routeController.navigateToFragment(
            FragmentRoute(
                MainActivity::class.java.name,
                RestorePurchaseFragment::class.java.name,
                "FragmentRoute",
                "RESTORE_PURCHASE",
                false,
                options,
                null,
                bottomSheetTransition()
            ),
            launchModeClear = null,
            checkForExistingRoute = true
        )
    }

    // Opens url according to mode. EXTERNAL_BROWSER hands it to UriOpener, INTERNAL_BROWSER
    // launches a Custom Tab that shows the page title, and any other mode opens the in-app browser
    // fragment and always returns true.
    override fun openUrl(
        url: String,
        activity: Activity?,
        mode: BrowserMode,
        disableLink: Boolean,
        navigationInfo: NavigationInfo
    ): Boolean {
        // A null activity returns false before the mode is checked, even for the fragment route,
        // which does not itself need the activity.
        if (activity == null) {
            Logger.w("Activity is null can't open the url $url")
            return false
        }
        return when (mode) {
            BrowserMode.EXTERNAL_BROWSER -> UriOpener.openUri(activity, Uri.parse(url))
            BrowserMode.INTERNAL_BROWSER -> {
                // hasNext becomes true only after launchUrl returns without throwing, so
                // INTERNAL_BROWSER reports true only when the tab was actually launched.
                var hasNext = false
                val uri = Uri.parse(url)
                if (uri != null) {
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .build()
                    customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                    try {
                        customTabsIntent.launchUrl(
                            activity,
                            uri.buildUpon().apply {
                                // The scheme is lower-cased before launching because Android
                                // intent filters match schemes case-sensitively. For example,
                                // "HTTPS" becomes "https", so ordinary web handlers can match it.
                                scheme(uri.scheme?.lowercase())

                            }.build()
                        )
                        hasNext = true
                    } catch (e: Exception) {
                        // Any launch failure shows a short French toast saying no app can open the
                        // item, and the method returns false.
                        Toast.makeText(
                            activity, "Aucune application ne permet d’ouvrir cet élément", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                hasNext
            }
            else ->  {
                openCustomBrowser(Uri.parse(url), navigationInfo, disableLink)
                return true
            }
        }
    }
    // </editor-fold>
}
