package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener

/**
 * Forwards fragment results to a (String, Bundle) -> Unit target, or pads a View target
 * with the status bar and system bar insets.
 */
class FragmentResultInsetsListener(
    private val target: Any?
) : FragmentResultListener, OnApplyWindowInsetsListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Unchecked cast: this throws if the target is not a (String, Bundle) function.
        val f = target as (String, Bundle) -> Unit
        f(requestKey, result)
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // Inset android status bar
        val insetsStatus = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
        // The bottom inset comes from all system bars, while the top uses only the status bar.
        val insetsNavigation = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        (target as View?)?.let {
            it.setPadding(
                it.paddingLeft,
                insetsStatus.top,
                it.paddingRight,
                insetsNavigation.bottom
            )
        }

        // Returning CONSUMED stops the insets from reaching child views, so only the target is
        // padded.
        return WindowInsetsCompat.CONSUMED
    }
}
