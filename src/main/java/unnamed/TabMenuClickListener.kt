/*
 * When clicked, opens settings from the search fragment and tags the navigation with the tab menu
 * source key.
 */
package unnamed

import android.view.View
import com.evdarix.courrierinternationallemag.analytics.source.TabMenuSource
import fr.torralio.foundation.navigation.NavigationInfo

class TabMenuClickListener(
    private val fragment: SearchFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the source key is set, and the other navigation info fields are null.
        fragment.navigationController.openSettings(
            NavigationInfo(null, TabMenuSource.key, null)
        )
    }
}
