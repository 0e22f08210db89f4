/*
 * On any click, smoothly scrolls the fragment's scroll view back to its origin.
 */
package unnamed

import android.view.View

internal class ScrollToTopClickListener(private val fragment: AuthenticationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.scrollView.smoothScrollTo(0, 0)
    }
}
