/*
 * Composable slot wrapper whose invoke runs the wrapped content.
 */
package unnamed

import androidx.compose.runtime.Composable

class TopAppBarSlotLambda(val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() = content()
}
