package unnamed

/**
 * Picks the element whose id matches the repository's pager id, stores it as the current
 * pager state when its value changed, then runs the repository's error check.
 */
internal class ItemSelectionJob(
    private val store: EditorialPagerRepository,
    private val filter: PurchaseVerification,
) {
    fun run() {
        val newElement = store
            .pagerConfiguration
            .elementsFor(filter)
            .firstOrNull { it.id == store.pagerId }
        // A missing match or an unchanged value skips both the store and the reload, so repeated
        // runs with the same value are no-ops.
        if (newElement != null && store.pagerState?.value != newElement.value) {
            store.pagerState = newElement
            store.reloadFromStorage()
        }
        // Runs on every call, even when nothing was selected or changed.
        store.hasPagerErrors()
    }
}
