/*
 * Holds the purchase flow's states as a closed set. Two states carry the selected product or offer
 * code, and three are singletons with no data.
 */
package unnamed

/**
 * Purchase internal state.
 */
sealed class PurchaseState {
    /**
     * Product selection.
     */
    class ProductSelection(val productCode: String) : PurchaseState() {
        val valid: Boolean = true
    }

    /**
     * Offer selection.
     */
    class OfferSelection(val selectionCode: String) : PurchaseState() {
        val valid: Boolean = true
    }

    data object WaitForPremium : PurchaseState()

    data object TryOnce : PurchaseState()

    data object WaitForSuccess : PurchaseState()
}
