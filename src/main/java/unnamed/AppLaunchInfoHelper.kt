package unnamed

import androidx.fragment.app.Fragment

/**
 * Determines whether a Fragment can be displayed.
 */
interface AppLaunchInfoHelper {
    /**
     * Returns true if the given Fragment can be displayed,
     * false otherwise.
     */
    fun isFragmentAllowed(fragment: Fragment?): Boolean

    /** Whether [fragment] is the screen the app was launched on (the name the screens' tracking gives [isFragmentAllowed]). */
    fun isLaunchFragment(fragment: Fragment?): Boolean = isFragmentAllowed(fragment)
}
