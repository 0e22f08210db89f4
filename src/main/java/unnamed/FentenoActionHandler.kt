package unnamed

import android.app.Activity
import android.net.Uri
import fr.torralio.foundation.analytics.source.AnalyticsSource
import io.fenteno.ext.PLYPresentation

/**
 * Carries out what the Fenteno paywall asks of the app: the links it opens, the offer to show, and
 * the presentation it hands over.
 */
interface FentenoActionHandler {
    fun clear()

    fun showOffer(source: AnalyticsSource?)

    fun onPresentation(presentation: PLYPresentation)

    fun handleDeepLink(activity: Activity?, uri: Uri, source: AnalyticsSource?)
}
