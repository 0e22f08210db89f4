/*
 * The toolbar's callback is read at click time, so it may be set after this listener is attached;
 * when no callback is set, a click does nothing.
 */
package unnamed

import android.view.View
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar

/**
 * Click on the toolbar's user-menu button: tells the toolbar's callback (the screen showing it).
 */
class UserMenuClickListener(private val toolbar: CriToolbar) : View.OnClickListener {
    override fun onClick(view: View) {
        toolbar.callback?.onUserMenuClicked()
    }
}
