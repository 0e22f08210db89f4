/*
 * A contract only, with no behaviour of its own. Navigation calls take an optional LaunchMode and
 * a flag asking whether to look for a route that is already shown. Back navigation takes a tab
 * index. Together, onSaveState and attach carry the tab state across the activity being recreated.
 */
package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.TabRoute

/**
 * Shows the routes of the app: the root screen of each tab, fragments pushed on the current tab,
 * dialogs and activities, and keeps the stack of each tab so that back navigation and restoring
 * work. Implemented by [NavigatorImpl].
 */
interface RouteController {

    /**
     * The extras map may be null.
     */
    fun updateRouteExtras(fragmentId: String, extras: Map<String, Any?>?)

    fun setTabs(index: Int, tabs: List<TabRoute>, isResetEnabled: Boolean)

    fun navigateToFragment(fragment: FragmentRoute, launchModeClear: LaunchMode?, checkForExistingRoute: Boolean)

    fun startActivity(activity: ActivityRoute, launchModeClear: LaunchMode?, checkForExistingRoute: Boolean)

    fun getCurrentFragment(): Fragment?

    fun getFragments(): List<Fragment>?

    fun showDialog(dialog: DialogRoute, canBeQueued: Boolean)

    fun navigateBack(index: Int, launchMode: LaunchMode?, forceFinish: Boolean)

    fun addNavigationListener(listener: TabNavigationPresenter)

    fun removeNavigationListener(listener: TabNavigationPresenter)

    /**
     * Goes back to the route whose id is given, or one step back when it is null; false when the
     * navigation could not run.
     */
    fun dispatchOnUiThread(routeId: String?): Boolean

    /**
     * Takes the Bundle handed to the host's onSaveInstanceState.
     */
    fun onSaveState(savedInstanceState: Bundle)

    /** Dismisses the dialog fragment shown under [tag], if the activity holds one. */
    fun dismissDialog(tag: String)

    /**
     * Every parameter except actionOwner is nullable, so an implementation can be attached without
     * an activity, a host id or saved tab state.
     */
    fun attach(activity: AppCompatActivity?, hostId: Int?, tabState: FragNavController?, actionOwner: Boolean)
}
