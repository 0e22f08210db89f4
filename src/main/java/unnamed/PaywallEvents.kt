package unnamed

/**
 * One-off events of the paywall screen for its view to handle.
 */
sealed class PaywallEvents {
    /** A purchase, restore or change ended with [error], to be shown to the user. */
    class ResultEvent(val error: BaseError) : PaywallEvents()
}
