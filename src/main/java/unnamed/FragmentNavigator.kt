/*
 * Routes screen navigation for one activity, either through a FragNavController when one is set or
 * directly through the activity's support fragment manager. The owner assigns fragNavController,
 * activity and containerId before making calls. A call whose target is null does nothing. Tab
 * switching and back-stack clearing also dismiss every open DialogFragment. finishWithResult
 * closes the activity with a cancelled result that carries an analytics source.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import fr.torralio.foundation.navigation.data.ScreenTransition
import unnamed.TabAnimation as AnimationSpec

/**
 * Defines how navigation is handled
 */
internal class FragmentNavigator(
    private val configuration: NavigatorConfiguration
) {

    /**
     * Optional; when set, tab switching, pushing, popping, the top fragment and the stack size go
     * through it instead of the fragment manager.
     */
    internal var fragNavController: FragNavController? = null

    /**
     * Supplies the support fragment manager and is the activity that finishWithResult finishes;
     * while it is null, every fragment-manager path does nothing.
     */
    internal var activity: AppCompatActivity? = null
    /**
     * Container view id used by replaceFragment; while it is null, replaceFragment does nothing.
     */
    internal var containerId: Int? = null

    /**
     * Pop everything except last element of the Back Stack
     */
    internal fun clearBackStack() {
        activity?.supportFragmentManager?.apply {
            // Pops count minus one times so one entry remains; with zero or one entries the range
            // is empty and nothing is popped.
            for (i in 0 until backStackEntryCount - 1) {
                popBackStack()
            }
        }
        // Dialogs are not back-stack entries, so they are dismissed separately.
        activity?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            it.dismiss()
        }
    }

    /**
     * Switch between tabs
     */
    internal fun switchTab(index: Int, transition: AnimationSpec) {
        fragNavController?.switchTab(index, transition)
        // Dialogs opened from the previous tab are dismissed so they do not stay on top of the new
        // tab.
        activity?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            it.dismiss()
        }
    }

    internal fun topFragment(): Fragment? {
        // The controller's current fragment wins; the fragment manager is consulted only when
        // there is no controller or it has no current fragment.
        fragNavController?.currentFragment()?.let {
            return it
        }
        activity?.supportFragmentManager?.fragments?.let {
            // Falls back to the most recently added fragment, or null if the manager holds none.
            return it.lastOrNull()
        }
        return null
    }

    internal fun finishWithResult(extras: Bundle) {
        val currentActivity: Activity? = activity
        val topFragment = topFragment()
        // The source comes from the top fragment first, then the activity, and otherwise from
        // sourceFor(null); for example, a top fragment that is not a provider, inside an activity
        // that is one, yields the activity's source.
        if (topFragment is AnalyticsSourceProvider) {
            extras.putString(
                ACTIVITY_RESULT_EXTRA_SOURCE,

                configuration.sourceFor(topFragment.analyticsSource).value
            )
        } else {
            if (currentActivity is AnalyticsSourceProvider) {
                extras.putString(
                    ACTIVITY_RESULT_EXTRA_SOURCE,

                    configuration.sourceFor(currentActivity.analyticsSource).value
                )
            } else {
                extras.putString(ACTIVITY_RESULT_EXTRA_SOURCE, configuration.sourceFor(null).value)
            }
        }

        // The result code is always RESULT_CANCELED; the caller's extras travel in the intent
        // together with the source.
        currentActivity?.setResult(Activity.RESULT_CANCELED, Intent().putExtras(extras))
        currentActivity?.finish()
    }

    /** Goes back one fragment on the stack of the tab at [index], with the given animation. */
    internal fun popTo(index: Int, animation: AnimationSpec?) {
        // Without a controller, the tab index and animation are ignored and one entry is popped
        // from the fragment manager.
        val controller = fragNavController ?: run {
            activity?.supportFragmentManager?.popBackStack()
            return
        }
        // Switching first makes the pop apply to the stack of tab index rather than to whichever
        // tab was current.
        controller.switchTab(index)
        // Each animation missing from the spec, or all four when the spec is null, is passed as 0.
        controller.popFragment(
            animation?.enterAnimation ?: 0,
            animation?.exitAnimation ?: 0,
            animation?.popEnterAnimation ?: 0,
            animation?.popExitAnimation ?: 0
        )
    }

    internal fun stackSize(): Int {
        // Counts the fragments in the controller's current tab stack; otherwise the fragment
        // manager's back-stack entry count, or 0 without an activity.
        fragNavController?.currentStack()?.let { return it.size }
        activity?.supportFragmentManager?.let { return it.backStackEntryCount }
        return 0
    }

    /**
     * Pushes a fragment onto the current stack
     */
    internal fun pushFragment(fragment: Fragment, transition: ScreenTransition?) {

        // A null transition leaves the builder's own values in place; the spec is always built,
        // but the push happens only when a controller is set.
        AnimationSpec.Builder().apply {
            transition?.let {
                popEnterAnimation = it.popEnterAnimation
                popExitAnimation = it.popExitAnimation
                enterAnimation = it.enterAnimation
                exitAnimation = it.exitAnimation
            }
        }.build().let { animations ->
            fragNavController?.pushFragment(fragment, animations)
        }
    }

    internal fun replaceFragment(
        fragment: Fragment,
        transition: ScreenTransition?,
        tag: String,
        addToBackStack: Boolean
    ) {
        activity?.supportFragmentManager?.apply {
            // Both an activity and a container id are required; if either is missing, the call
            // does nothing.
            containerId?.let { containerId ->
                beginTransaction().apply {
                    // Lets the fragment manager reorder and merge the operations within this
                    // transaction.
                    setReorderingAllowed(true)
                    transition?.let {
                        // Animations are passed in enter, exit, pop-enter, pop-exit order,
                        // matching the transition's fields.
                        setCustomAnimations(
                            it.enterAnimation,
                            it.exitAnimation,
                            it.popEnterAnimation,
                            it.popExitAnimation
                        )
                    }

                    replace(containerId, fragment, tag)

                    if (addToBackStack) {
                        // The tag also names the back-stack entry, so one string identifies both
                        // the fragment and its entry.
                        addToBackStack(tag)
                    }
                }.commit()
            }
        }
    }

    companion object {
        /**
         * Intent extra key under which finishWithResult stores the resolved source value.
         */
        private const val ACTIVITY_RESULT_EXTRA_SOURCE = "activity_result_extra_source"
    }
}
