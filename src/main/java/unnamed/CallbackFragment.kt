/*
 * callback is null until it is assigned, so code that forwards the click must allow for it being
 * unset.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * A fragment whose button click ([FragmentClickListener3] of a kind other than 0) is handed to
 * its [callback].
 */
abstract class CallbackFragment : Fragment() {
    var callback: ButtonCallback? = null

    /** Receives the fragment's button click. */
    interface ButtonCallback {
        fun onButtonClicked()
    }
}
