/*
 * Holds an Android View and presents it as a ViewContainer.
 */
package unnamed

import android.view.View

class ViewWrapper(
    val view: View, pendingResult: PendingResult
) : ViewContainer
