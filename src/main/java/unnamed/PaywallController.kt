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
}
