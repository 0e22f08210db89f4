/*
 * A single click listener that never closes the fragment itself and leaves that to the activity.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Close button of a screen: leaves [fragment] the way the back button does (through the activity's own back handling,
 * which the dispatcher's fallback would skip).
 */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException once the fragment is no longer attached.
        fragment.requireActivity().onBackPressed()
    }
}
