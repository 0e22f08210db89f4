/*
 * Callback interface through which paywall code asks the app to navigate. FentenoSchemeServiceImpl
 * implements it over NavigationController and tracks whether the paywall screen is open, so reset
 * and dismiss close that screen at most once.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import fr.torralio.foundation.analytics.source.AnalyticsSource
import io.fenteno.ext.PLYPresentation

/**
 * What the Fenteno paywall asks of the app: show a paywall presentation, the subscription offer or
 * the account screens after a purchase or restore, open a link of the paywall, close the paywall.
 */
interface FentenoActionHandler {
    fun clear()

    fun showOffer(source: AnalyticsSource?)

    fun onPresentation(presentation: PLYPresentation)

    fun handleDeepLink(activity: Activity?, uri: Uri, source: AnalyticsSource?)

    fun reset()

    fun dismiss()

    fun handleDefault(source: AnalyticsSource?)

    fun handleLoginOrSignup(source: AnalyticsSource?)

    fun showLoginOrSignup(source: AnalyticsSource?)
}
