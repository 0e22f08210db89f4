/*
 * Holds only a weak reference, so callers must read fragment each time and handle null once the
 * fragment has been collected.
 */
package unnamed

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The screen a JavaScript bridge acts on, held weakly so that the page's bridge does not keep the
 * fragment alive.
 */
class ActivityHost(fragment: Fragment) {
    private val reference = WeakReference(fragment)

    val fragment: Fragment?
        get() = reference.get()
}
