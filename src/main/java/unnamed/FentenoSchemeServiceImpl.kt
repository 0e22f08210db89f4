/*
 * Maps each paywall request to one NavigationController call, building a NavigationInfo that
 * carries the analytics source key. The only state is paywallShown: onPresentation sets it, and
 * reset, dismiss and clear drop it. Only reset and dismiss also go back, so going back happens
 * once per opened paywall.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.fenteno.analytics.FentenoSubscription
import fr.torralio.foundation.navigation.NavigationInfo
import io.fenteno.ext.PLYPresentation
import javax.inject.Inject

/**
 * Carries out the Fenteno paywall's requests through the app's [NavigationController]: opens the
 * paywall screen for a presentation, closes it again, and opens the subscription offer, the
 * post-subscription account screen or a link of the paywall.
 */
class FentenoSchemeServiceImpl @Inject constructor(
    private val navigationController: NavigationController
) : FentenoActionHandler {

    /** Whether the paywall screen opened by [onPresentation] is still shown. */
    private var paywallShown = false

    /**
     * A null source gives a null key; the first and third fields are always null here.
     */
    private fun navigationInfo(source: AnalyticsSource?) = NavigationInfo(null, source?.key, null)

    override fun clear() {
        paywallShown = false
    }

    override fun onPresentation(presentation: PLYPresentation) {
        // Presentations are always tracked under FentenoSubscription, whatever source the paywall
        // was opened from.
        navigationController.openFentenoPaywall(navigationInfo(FentenoSubscription), presentation)
        paywallShown = true
    }

    /** Closes the paywall screen, if it is shown, before the next screen opens. */
    override fun reset() {
        if (paywallShown) {
            // The flag drops before goBack, so a second reset or dismiss does nothing.
            paywallShown = false
            navigationController.goBack()
        }
    }

    override fun dismiss() = reset()

    override fun showOffer(source: AnalyticsSource?) =
        navigationController.openSubscription(navigationInfo(source), false)

    /** A restore that found nothing to restore leads to the offer. */
    override fun handleDefault(source: AnalyticsSource?) = showOffer(source)

    /** A purchase or restore made without an account leads to the account creation screen. */
    override fun handleLoginOrSignup(source: AnalyticsSource?) =
        navigationController.openPostSubscription(navigationInfo(source))

    /**
     * Leads to the same screen as handleLoginOrSignup.
     */
    override fun showLoginOrSignup(source: AnalyticsSource?) = handleLoginOrSignup(source)

    override fun handleDeepLink(activity: Activity?, uri: Uri, source: AnalyticsSource?) {
        // The activity may be null; it is passed to openScheme as is.
        navigationController.openScheme(SchemeEvent(uri, source), activity)
    }
}
