package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdarix.courrierinternationallemag.features.home.MainActivity

interface AnalyticsCallbacks {

    fun setupLayout(activity: MainActivity, layout: ConstraintLayout)
    fun trackEvent(name: String?, control: String?, params: Map<Any?, Any?>?, type: String?): Unit?
}
