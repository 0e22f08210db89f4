/*
 * The class keeps a pending flag, set for each launch source the manager reports, and a weak
 * reference to the first fragment queried afterwards. isFragmentAllowed consumes the flag once,
 * then compares later queries with that fragment by identity.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import java.lang.ref.WeakReference

/**
 * Tells the screen trackers which screen the app was launched on by a push or a link: the first
 * screen asked about after such a launch source is recorded is that screen, and its display is
 * not tracked again as a plain screen view.
 */
class AppLaunchSourceServiceImpl(
    appLaunchSourceManager: AppLaunchSourceManager
) : AppLaunchInfoHelper {

    private var launchPending = false
    /**
     * Weak, so a destroyed screen is not retained. Once it is collected, get() yields null and
     * every fragment is refused until the next launch source.
     */
    private var launchFragment: WeakReference<Fragment>? = null

    init {
        appLaunchSourceManager.observe { source ->
            // Coming back to the foreground opens no screen of its own.
            launchPending = source != LaunchSources.foreground
            launchFragment = null
        }
    }

    /** Returns true when [fragment] is the screen the current launch source opened. */
    override fun isFragmentAllowed(fragment: Fragment?): Boolean {
        fragment ?: return false
        if (launchPending) {
            launchPending = false
            launchFragment = WeakReference(fragment)
        }
        return launchFragment?.get() === fragment
    }
}
