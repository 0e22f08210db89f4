package unnamed

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evdarix.courrierinternationallemag.features.home.MainActivity

/**
 * The lifecycle methods carry the names of the activity callbacks of the same names.
 */
interface NavigationPresenter : NavigationListener {
    /**
     * savedInstanceState is null on a first launch and non-null when state is being restored.
     */
    fun init(activity : MainActivity, fragNavController: FragNavController, bottomNavigationMenuView: BottomNavigationView, savedInstanceState : Bundle?, initialIntentLauncher: MainActivity.InitialIntentLauncher)

    fun clear()

    /* Lifecycle */
    fun onStart()
    fun onResume()
    /** The tab bar has nothing to release on pause; onStop unregisters it. */
    fun onPause() {}
    fun onStop()
    fun onDestroy()
}
