package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdarix.courrierinternationallemag.features.home.MainActivity

/**
 * Attaches to and detaches from the main activity's root layout.
 */
internal interface MainActivityBinder {

    fun bindLayout(activity: MainActivity, layout: ConstraintLayout)

    fun unbindLayout()

}
