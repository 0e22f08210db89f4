/*
 * Copies the animation ids once from a mutable builder, so a TabAnimation cannot change after it
 * is built.
 */
package unnamed

/**
 * The four animations of a fragment transaction in the main screen's tab stacks (enter, exit, and
 * their reverse when popping), built with [Builder]; 0 means no animation.
 */
class TabAnimation(builder: Builder) {
    val enterAnimation: Int = builder.enterAnimation
    val exitAnimation: Int = builder.exitAnimation
    val popEnterAnimation: Int = builder.popEnterAnimation
    val popExitAnimation: Int = builder.popExitAnimation

    class Builder {
        var enterAnimation: Int = 0
        var exitAnimation: Int = 0
        var popEnterAnimation: Int = 0
        var popExitAnimation: Int = 0

        /**
         * The builder can be reused; each build() snapshots its current values into a new
         * TabAnimation.
         */
        fun build() = TabAnimation(this)
    }
}
