/*
 * Forwards a click to the toolbar's callback as read at click time; with no callback set, the
 * click does nothing.
 */
package unnamed

import android.view.View
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar

/**
 * Click on the toolbar's subscribe button: tells the toolbar's callback (the screen showing it).
 */
class ToolbarNavigationClickListener(private val toolbar: CriToolbar) : View.OnClickListener {
    override fun onClick(view: View) {
        toolbar.callback?.onSubscribeClicked()
    }
}
