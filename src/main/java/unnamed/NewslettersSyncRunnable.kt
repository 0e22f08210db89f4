/*
 * Runnable that calls the newsletters sync manager's runSync on whatever thread executes it.
 */
package unnamed

import fr.torralio.user.newsletters.NewslettersSyncManagerImpl

class NewslettersSyncRunnable(
    private val newslettersSyncManager: NewslettersSyncManagerImpl,
) : Runnable {
    override fun run() {
        newslettersSyncManager.runSync()
    }
}
