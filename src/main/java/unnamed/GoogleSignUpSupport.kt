/*
 * Gathers helpers for the sign-up screen: a browser opener, an analytics source, the opt-in keys,
 * and a composable adapter. The adapter maps the two opt-in toggles onto a single onCheckChanged
 * callback. Each toggle passes null as its first argument, then its key, then the new checked
 * value. For example, checking the partners box calls onCheckChanged(null, "partners", true).
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import androidx.compose.runtime.Composable
import fr.torralio.foundation.analytics.source.AnalyticsSource

/** Small helpers of the Google sign-up screen ([GoogleSignInFragment]). */
object UiUtils {
    /** Opens [url] in the browser; [source] is the screen the link was tapped on. */
    fun openUrl(activity: Activity, url: String, source: AnalyticsSource) {
        try {
            // If no app can handle the ACTION_VIEW intent, the ActivityNotFoundException is logged
            // as a warning instead of crashing the screen.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Logger.forest.warn("No app to open $url")
        }
    }
}

/** The analytics sources of the Google sign-up screen's links. */
object AnalyticsSources {
    val MENTIONS_LEGALES_UNDERLINED = AnalyticsSource("mentions_legales_underlined")
}

/** The keys [SignUpAskView]'s check callback names its opt-ins by. */
object ConstantsService {
    /** The publisher's news and offers opt-in; the other key is the partners' one. */
    const val SIGN_CARACTER = "publisher"
    const val PARTNERS = "partners"
}

/**
 * The opt-ins of the Google sign-up screen, over [SignUpAskView]: each change is reported with the
 * key of its opt-in ([ConstantsService]).
 */
@Composable
internal fun SignUpAskView(
    fontFamily: Typeface?,
    timesAndFutureOffersText: String,
    partnersText: String,
    isNightMode: Boolean,
    onCheckChanged: (Any?, String, Boolean) -> Unit,
    onHtmlLinkClicked: (Int) -> Unit,
) = SignUpAskView(
    fontResId = null,
    optInPublisherText = timesAndFutureOffersText,
    optInPartnersText = partnersText,
    isHighlighted = false,
    optInPublisherChecked = { onCheckChanged(null, ConstantsService.SIGN_CARACTER, it) },
    optInPartnersChecked = { onCheckChanged(null, ConstantsService.PARTNERS, it) },
)
