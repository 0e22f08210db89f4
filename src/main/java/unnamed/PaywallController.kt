/*
 * Declares the paywall operations for implementations to supply. Only the last four carry default
 * bodies, and these chain onto clearPurchaseInProgress and onActionFinished, so overriding those
 * two changes all four.
 */
package unnamed

import fr.torralio.fenteno.PaywallFentenoInfo
import io.fenteno.ext.PLYPresentation

/**
 * Drives the Fenteno paywall ([FentenoPaywallManager]): which paywall to show, the view model that
 * presents it, and whether a purchase is under way.
 */
interface PaywallController {
    fun tryShowPresentation(presentation: PLYPresentation): Boolean

    fun fetchCurrentPresentation(): Boolean

    fun setPresenter(listener: PaywallViewModel)

    fun isPurchaseInProgress(): Boolean

    fun showPaywall(paywallFentenoInfo: PaywallFentenoInfo)

    fun reset()

    fun handleNewPresentation(presentation: PLYPresentation)

    fun getPaywallInfo(): PaywallFentenoInfo?

    fun isPendingFetch(): Boolean

    fun enableDeeplinks()

    fun setInstallationId(installationId: String)

    fun clearPurchaseInProgress()

    /** The paywall's purchase or restore has an outcome, whose handling starts: the purchase is no longer under way. */
    fun onActionStarted() = clearPurchaseInProgress()

    /** The outcome's screens were asked for; the paywall has nothing more to do. */
    fun onActionFinished() {}

    /**
     * Starting to load has the same effect as onActionStarted: it calls clearPurchaseInProgress
     * rather than marking a purchase as under way.
     */
    fun startLoading() = onActionStarted()

    /**
     * Does nothing unless onActionFinished is overridden.
     */
    fun stopLoading() = onActionFinished()
}
