/*
 * Exit transition for navigation destinations that fades content out over 500 milliseconds.
 */
package fr.torralio.uikit.debug

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * A single object, so the same instance is reused wherever this exit transition is passed.
 */
object FadeOutScreenTransitionLambda : (
    @JvmSuppressWildcards
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition
    ) {
    override fun invoke(
        scope: @JvmSuppressWildcards
        AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = fadeOut(animationSpec = tween(500))
}
