/*
 * Enter transition for navigation destinations that fades content in over 500 milliseconds.
 */
package fr.torralio.uikit.debug

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * A single object, so every destination that uses it shares one instance.
 */
object FadeInTransitionLambda : (
    @JvmSuppressWildcards
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition
    ) {
    override fun invoke(
        scope: @JvmSuppressWildcards
        AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = fadeIn(animationSpec = tween(500))
}
