/*
 * Contract for newsletter subscriptions. Observers are registered and later removed by id, and
 * syncNewsletters suspends while synchronising, returning a LocalizedError on failure.
 */
package unnamed

/**
 * The reader's newsletter subscriptions: observers (the web views showing them) registered under
 * an id and told of changes, and the synchronisation of the subscriptions with the account.
 */
interface NewslettersService {
    fun registerObserver(observer: UserObserver)

    fun removeObserver(id: String)

    suspend fun syncNewsletters(): Result2<LocalizedError, Unit>

    /** Tells the listener the newsletter subscription states as they change. */
    fun addListener(listener: (List<NewsletterState>) -> Unit)

    /** Whether the reader is subscribed to the newsletter [newsletterId]. */
    fun isSubscribed(newsletterId: String): Boolean
}
