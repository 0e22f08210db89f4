/*
 * Returns a RowScope content lambda that draws ActionButtonLabel for the given action and color.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal fun ActionButtonContent(
    action: ActionKind,
    color: Long,
): @Composable RowScope.() -> Unit = {
    ActionButtonLabel(action, color)
}
