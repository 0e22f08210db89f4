/*
 * On click, while the host's search is open, hides the keyboard and empties the search field,
 * flagging the text change as ignorable.
 */
package unnamed

import android.view.View

internal class SearchClearListener(private val host: SearchFragment, private val view: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        host.apply {
            if (searchOpen) {
                ignoreTextChange = true
                this@SearchClearListener.view.hideKeyboard()
                searchField.setText(null)
            }
        }
    }
}
