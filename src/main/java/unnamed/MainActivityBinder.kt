package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdarix.courrierinternationallemag.features.home.MainActivity

/**
 * Binds the main activity's root layout and prefetches the content the screens will show.
 */
interface MainActivityBinder {

    fun bindLayout(activity: MainActivity, layout: ConstraintLayout)

    fun prefetch()

}
