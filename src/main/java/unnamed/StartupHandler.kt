package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager

/**
 * Told by CriApplication once every component is built: joins the launch-source manager to the
 * process lifecycle (the one app lifecycle listener that does not register itself), so each return
 * to the foreground records where the session was opened from and each background clears it.
 */
class StartupHandler(private val appLaunchSourceManager: AppLaunchSourceManager) {
    fun onApplicationCreated() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLaunchSourceManager)
    }
}
