/*
 * Click listener whose type picks the action: 0 closes a lightbox fragment, and any other value
 * forwards a login click.
 */
package unnamed

import android.view.View
import com.evdarix.courrierinternationallemag.features.moncourrier.ui.MonCourrierNoAccountView

class ClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A target of the wrong class for the type throws ClassCastException on click, and a null
        // listener makes the login branch do nothing.
        when (type) {
            0 -> {
                (target as ArticleLightBoxFragment).notifyParentClose()
            }

            else -> {
                (target as MonCourrierNoAccountView).listener?.onLoginClick()
            }
        }
    }
}
