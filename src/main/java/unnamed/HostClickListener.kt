/*
 * Click listener that opens the search screen of its SearchFragment host.
 */
package unnamed

import android.view.View

class HostClickListener(private val host: SearchFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        host.openSearch()
    }
}
