/*
 * Loading is one shared object, while Content is not a data class and so compares by identity.
 */
package unnamed

import android.view.View

/**
 * What the Fenteno paywall screen shows: a loader, or the paywall view the SDK built.
 */
sealed class ViewState {
    data object Loading : ViewState()

    class Content(val view: View) : ViewState()
}
