package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Close button of a screen: leaves [fragment] the way the back button does.
 */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
