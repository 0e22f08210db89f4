package unnamed

import androidx.annotation.AnimRes

import java.util.ArrayList

/**
 * Animation and launch options for a navigation operation, read from a [Builder].
 */
class NavOptions internal constructor(builder: Builder) {
    /**
     * Shares the builder's list instead of copying it. Later changes through the builder show up
     * here.
     */
    val items: ArrayList<Any> = builder.items

    /**
     * Animation resource for entering the target. A value of 0 means none was set on the builder.
     */
    @AnimRes
    val enterAnim = builder.enterAnim

    /**
     * Get the Animator or Animation resource ID to use as an exit
     * transition when launching the target of a NavOptions-based navigation operation.
     */
    @AnimRes
    val exitAnim = builder.exitAnim

    /**
     * Get the Animator or Animation resource ID to use as an
     * enter transition when popping a BackStack after a NavOptions-based navigation operation.
     */
    @AnimRes
    val popEnterAnim = builder.popEnterAnim

    /**
     * Get the Animator or Animation resource ID to use as an
     * exit transition when popping a BackStack after a NavOptions-based navigation operation.
     */
    @AnimRes
    val popExitAnim = builder.popExitAnim

    val shouldLaunchSingleTop = builder.shouldLaunchSingleTop

    /**
     * Every field starts at 0 or false, so options built without changes have no animations and no
     * single-top launch.
     */
    class Builder {
        val items: ArrayList<Any> = ArrayList()
        var enterAnim = 0
        var exitAnim = 0
        var popEnterAnim = 0
        var popExitAnim = 0
        var shouldLaunchSingleTop: Boolean = false
    }

    companion object
}
