/*
 * Draws a material3 SnackbarHost bound to the given state, so snackbars shown through that state
 * appear wherever this lambda is placed.
 */
package fr.torralio.uikit.debug

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SnackbarHostContentLambda(private val snackbarHostState: SnackbarHostState) :
    (@Composable () -> Unit) {
    @Composable
    override fun invoke() = SnackbarHost(snackbarHostState)
}
