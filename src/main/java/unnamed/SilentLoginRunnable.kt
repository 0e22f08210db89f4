/*
 * Executing this Runnable calls performSilentLogin on the supplied manager.
 */
package unnamed

import fr.torralio.user.authentication.SilentLoginManagerImpl

class SilentLoginRunnable(val loginManager: SilentLoginManagerImpl) : Runnable {

    override fun run() {
        loginManager.performSilentLogin()
    }
}
