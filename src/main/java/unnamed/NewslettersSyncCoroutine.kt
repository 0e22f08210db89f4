/*
 * Suspending callable that runs one newsletters sync on the wrapped manager.
 */
package unnamed

import fr.torralio.user.newsletters.NewslettersSyncManagerImpl

class NewslettersSyncCoroutine(private val impl: NewslettersSyncManagerImpl) {

    suspend operator fun invoke() {
        impl.runSync()
    }
}
