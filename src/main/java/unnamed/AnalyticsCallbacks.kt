/*
 * Declares analytics hooks: one sets up a layout in the main activity, one tracks a URL with
 * templates and allowed domains.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdarix.courrierinternationallemag.features.home.MainActivity

interface AnalyticsCallbacks {

    fun setupLayout(activity: MainActivity, layout: ConstraintLayout)
    fun trackEvent(url: String?, baseUrl: String?, templates: Map<String, fr.torralio.foundation.webview.model.WebviewTemplate>?, allowedDomains: String?)
}
