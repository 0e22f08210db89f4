/*
 * Startup hook run after the component graph is built; both collaborators come in through the
 * constructor.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager

/**
 * Told by CriApplication once every component is built: joins the launch-source manager to the
 * process lifecycle (the one app lifecycle listener that does not register itself), so each return
 * to the foreground records where the session was opened from and each background clears it; and
 * starts the reader's rubrics service, whose embedded content is loaded once on app creation.
 */
class StartupHandler(
    private val appLaunchSourceManager: AppLaunchSourceManager,
    private val myRubricsEmbeddedContentService: RubricsEmbeddedView,
) {
    fun onApplicationCreated() {
        // Observing the process lifecycle rather than an activity's means foreground and
        // background are seen once for the whole app, not per screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLaunchSourceManager)
        myRubricsEmbeddedContentService.start()
    }
}
