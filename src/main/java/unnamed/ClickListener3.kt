/*
 * Routes a click by type: 0 makes the AdConfiguration target handle its settings' app-internal
 * action, and any other value passes the SearchView target and clicked view to SearchView.f.
 */
package unnamed

import android.view.View
import com.google.android.material.search.SearchView

class ClickListener3(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as AdConfiguration).handleAppInternalAction(target.settingsConfiguration.appInternalAction())
            }
            else -> {
                SearchView.f(target as SearchView, view)
            }
        }
    }
}
