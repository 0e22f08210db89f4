/*
 * Forwards every argument unchanged to UiKitIncitementLayout, passing contentPadding as padding
 * and state as displayMode.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun IncitementScreenContent(
    contentPadding: PaddingValues,
    state: UiKitIncitementDisplayMode,
    title: String,
    onAction: () -> Unit,
    content: @Composable () -> Unit
) = UiKitIncitementLayout(
    padding = contentPadding,
    displayMode = state,
    title = title,
    onAction = onAction,
    content = content
)
