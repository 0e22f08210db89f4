/*
 * Click listener that chooses its action by kind; any nonzero kind casts the target to the
 * no-account view and calls its listener's create-account callback when a listener is set.
 */
package unnamed

import android.view.View
import com.evdarix.courrierinternationallemag.features.moncourrier.ui.MonCourrierNoAccountView

class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                @Suppress("UNUSED_EXPRESSION")
                (target as ArticleLightBoxFragment)::class.java
                throw NullPointerException()
            }
            else -> {
                (target as MonCourrierNoAccountView).listener?.onCreateAccountClick()
                return
            }
        }
    }

}
