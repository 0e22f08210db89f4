package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.analytics.source.BackSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.data.ScreenTransition

/**
 * Shows the fragments of [NavigatorImpl] in the activity's container: on the current tab's stack
 * through the [FragNavController] when the screen has tabs, else straight in the container.
 */
class HostFragmentNavigator(
    private val toBackSource: (AnalyticsSource?) -> BackSource
) {
    var activity: AppCompatActivity? = null

    var containerId: Int? = null
        set(value) {
            field = value
            value?.let { tabState?.containerId = it }
        }

    var tabState: FragNavController? = null
        set(value) {
            field = value
            containerId?.let { value?.containerId = it }
        }

    /** Pops everything but the first entry of the activity's back stack and closes the dialogs. */
    fun clear() {
        activity?.supportFragmentManager?.apply {
            for (i in 0 until backStackEntryCount - 1) {
                popBackStack()
            }
            fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        }
    }

    fun currentFragment(): Fragment? =
        tabState?.getCurrentFragment() ?: activity?.supportFragmentManager?.fragments?.lastOrNull()

    /** Goes back one fragment on the stack of the tab at [index], with the given animation. */
    fun popTo(index: Int, animation: TabAnimation?) {
        val controller = tabState ?: run {
            activity?.supportFragmentManager?.popBackStack()
            return
        }
        controller.switchTab(index)
        controller.popFragment(
            animation?.enterAnimation ?: 0,
            animation?.exitAnimation ?: 0,
            animation?.popEnterAnimation ?: 0,
            animation?.popExitAnimation ?: 0
        )
    }

    /** Shows [fragment] in the container under [tag], kept on the back stack when [addToBackStack]. */
    fun showFragment(fragment: Fragment, transition: ScreenTransition?, tag: String, addToBackStack: Boolean) {
        val id = containerId ?: return
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setReorderingAllowed(true)
            transition?.let {
                setCustomAnimations(it.enterAnimation, it.exitAnimation, it.popEnterAnimation, it.popExitAnimation)
            }
            replace(id, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
        }?.commit()
    }

    /** Pushes [fragment] on the current tab's stack. */
    fun pushFragment(fragment: Fragment, transition: ScreenTransition?) {
        tabState?.pushFragment(
            fragment,
            transition?.enterAnimation ?: 0,
            transition?.exitAnimation ?: 0,
            transition?.popEnterAnimation ?: 0,
            transition?.popExitAnimation ?: 0
        )
    }

    fun stackSize(): Int =
        tabState?.currentStack()?.size ?: activity?.supportFragmentManager?.backStackEntryCount ?: 0

}
