/*
 * Draws a bottom sheet header on a Material 3 TopAppBar: the title in the kit's bottom sheet text
 * style, a close icon as navigation, and one action button at the end. Colors come from the
 * theme's bottom sheet header entry.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * Header of a UI kit bottom sheet: the title, a close button, and the action button drawn as the
 * state's [ActionKind] says (disabled, enabled, loading or done), in the theme's bottom sheet colors.
 */
@Composable
fun bottomSheetHeader(
    state: BottomSheetHeaderState,
    onCloseClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    val colors = UiKitTheme.colors.bottomSheetHeader
    TopAppBar(
        title = { Text(state.title, style = LocalUiKitTypography.current.bottomSheet.titleTextStyle) },
        navigationIcon = {
            IconButton(onClick = onCloseClick) { Icon(Icons.Filled.Close, contentDescription = null) }
        },
        actions = {
            Button(onClick = onActionClick, enabled = state.enabled, colors = colors.buttonColors) {
                // The enabled flag and the action kind are separate: a Disabled kind does not
                // disable the button by itself; state.enabled does.
                when (state.actionKind) {
                    ActionKind.Loading -> CircularProgressIndicator()
                    ActionKind.Success -> Icon(Icons.Filled.Check, contentDescription = null)
                    // Disabled and Enabled draw the same check icon as Success, so only Loading
                    // looks different inside the button.
                    ActionKind.Disabled, ActionKind.Enabled -> Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
        },
        colors = colors.topAppBarColors,
    )
}
