/*
 * Bridges an embedded custom browser to the app. Actions come from pages whose host matches a
 * configured pattern and are routed to navigation, consent or analytics. Request headers are built
 * from cached cookies and user tags. Links are shared through a chooser. Page URLs are routed to
 * in-app screens or to external apps. Both URL handlers build the same kind of SchemeEvent and
 * return whether the app took over the URL.
 */
package unnamed

import unnamed.CmpService as AnalyticsTracker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import fr.torralio.browser.analytics.CustomBrowserSource
import fr.torralio.editorial.features.article.receiver.ShareIntentChooserReceiver
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeepLinkHandler @Inject constructor(
    private val navigationController: NavigationController,
    @Named private val lmdHandleActionAllowedDomains: Regex?,
    private val analytics: Analytics,
    private val cmpDisplayHelper: CmpManagerContract,
    private val cmpService: AnalyticsTracker,
    private val userInterceptorService: ConfigSource,
    private val cookiesCacheService: CookiesRepository,
) : CustomBrowserInterface {
    /**
     * Returns whatever the navigation controller's goBack reports.
     */
    override fun canGoBack(): Boolean {
        return navigationController.goBack()
    }

    override fun handleAction(
        activity: FragmentActivity,
        url: String,
        action: String,
        parameters: HashMap<String, Any>,
    ) {
        // Checks if the caller is valid
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.host

        // Strips the scheme text from the end of the host if it ends with it. For example, host
        // "news.example" with scheme "https" stays unchanged.
        val eventHost = if (scheme != null && host != null) {
            host.removeSuffix(scheme)
        } else null

        // matches needs the whole host to fit the pattern. A missing pattern, scheme or host drops
        // the action silently.
        if (eventHost == null || lmdHandleActionAllowedDomains == null || !lmdHandleActionAllowedDomains.matches(eventHost)) {
            return
        }

        // Unknown action names fall through and do nothing.
        when (action) {
            "core.routeURL" -> {
                // A url parameter that is missing or not a String ends the call with no
                // navigation.
                val deeplink = parameters["url"] as? String ?: return
                // Navigation runs on the main dispatcher in GlobalScope, so it is not cancelled
                // with the activity.
                GlobalScope.launch(Dispatchers.Main) {
                    navigationController.openScheme(
                        schemeEvent = SchemeEvent(
                            uri = Uri.parse(deeplink),
                            source = CustomBrowserSource,
                        ),
                        activity = activity,
                    )
                }
            }
            "core.showCMP" -> {
                cmpDisplayHelper.showCmpParameters(
                    activity = activity,
                    source = CustomBrowserSource,
                )
            }
            "core.updateConsent" -> {
                // The whole parameter map is passed on unfiltered.
                cmpService.setAttributes(parameters)
            }
            "core.setPianoOptOut", "core.setATInternetOptOut" -> {
                // A missing or non-Boolean enabled value counts as false, and both action names
                // send the same event.
                val enabled = parameters["enabled"] as? Boolean ?: false
                analytics.trackEvent(
                    event = PianoOptOutChangedEvent(optedOut = enabled),
                    source = CustomBrowserSource,
                )
            }
        }
    }

    override fun shareUrl(context: Context, url: String, sourceKey: String) {
        // The broadcast uses request code 0 and is one-shot and immutable. Its intentSender lets
        // the receiver learn about the share with the given source key.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            ShareIntentChooserReceiver.factory.createIntent(
                context,
                shareTags = null,
                shareAnalyticsData = null,
                source = sourceKey,
            ),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }

        context.share(shareIntent, pendingIntent.intentSender)
    }

    override fun getRequestHeaders(): Map<String, String> {
        // Keeps only the part before the first semicolon of each cookie and joins them with "; ".
        // So "a=1; Path=/" and "b=2" become "a=1; b=2", and null cookies give an empty string.
        val cookie = cookiesCacheService.getCookies()?.flatMap { webCookie ->
            webCookie.cookies?.toList() ?: emptyList()
        }?.joinToString(separator = "; ") { cookie ->
            cookie.split(";")
                .first()
        } ?: ""

        return mutableMapOf(
            "user-agent" to userInterceptorService.getId(),
            "cookie" to cookie
        ).apply {
            // Each tag adds a header named lmd-user-feature- plus the tag, with the value "?1".
            for (tag in userInterceptorService.getTags()) {
                put("lmd-user-feature-$tag", "?1")
            }
        }
    }

    /**
     * Handles http and https only. The URL is tried as an in-app universal link first, then on API
     * 30 and above through an external app. Otherwise it returns false.
     */
    override fun handleHttpUrl(activity: FragmentActivity, uri: Uri): Boolean {
        return when (uri.scheme) {
            "https", "http" -> {
                when {
                    // The scheme has been opened in the application
                    navigationController
                        .openUniversalLink(SchemeEvent(uri, CustomBrowserSource, false, false, false), activity) -> {
                        true
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        ExternalAppLauncher.launch(activity, uri) -> {
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * http and https are left to the browser. Any other scheme is claimed: it is opened in the app
     * if possible, otherwise an external launch is tried on API 30 and above. The result is true
     * even when nothing opened it.
     */
    override fun handleOtherUrl(activity: FragmentActivity, uri: Uri): Boolean {
        return when (uri.scheme) {
            "https", "http" -> {
                false
            }
            else -> {
                when {
                    // The scheme has been opened in the application
                    navigationController
                        .openScheme(
                            SchemeEvent(uri, CustomBrowserSource, false, false, false),
                            activity,
                        ) -> {
                        true
                    }
                    // The scheme has been opened in an external application
                    else -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ExternalAppLauncher.launch(activity, uri)
                        }
                        true
                    }
                }
            }
        }
    }
}
