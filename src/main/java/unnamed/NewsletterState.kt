package unnamed

/**
 * One newsletter of the reader's account and whether the reader is subscribed to it, as the
 * newsletters service reports them to its listeners.
 */
data class NewsletterState(val id: String, val subscribed: Boolean)
