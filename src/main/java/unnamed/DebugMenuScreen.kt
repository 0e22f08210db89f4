/*
 * Draws the dev settings menu as a lazy list, with one row per item in the view model's menu
 * state. Each item type has its own row: a header is plain secondary text, a navigation row passes
 * its section to the callback, an action row runs with the composition's Context, and a toggle row
 * shows a label and a Switch.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import fr.torralio.uikit.debug.DevSettingsSection

/**
 * The dev settings menu: the rows of [DebugMenuViewModel.menuState]; a navigation row opens its section
 * through [actionRedirectTo].
 */
@Composable
fun DebugMenuScreen(
    paddingValues: PaddingValues,
    viewModel: DebugMenuViewModel,
    actionRedirectTo: (DevSettingsSection) -> Unit,
) {
    // LocalContext can only be read during composition, not inside a click lambda, so the Context
    // is captured here for the action rows.
    val context = LocalContext.current
    // Reading .value during composition subscribes this screen, so a new menu state recomposes the
    // list.
    val state = viewModel.menuState.value
    LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // The items are not given keys, so rows are tracked by position. Each row applies
        // clickable before padding, which makes the padded area part of the click target.
        items(state.items) { item ->
            val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
            when (item) {
                is HeaderItem -> Text(
                    text = item.label,
                    style = MaterialTheme.typography.titleMedium,
                    color = UiKitTheme.colors.text.secondary,
                    modifier = rowModifier,
                )
                is NavigationItem -> Text(
                    text = item.label,
                    color = UiKitTheme.colors.text.primary,
                    modifier = Modifier.clickable { actionRedirectTo(item.section) }.then(rowModifier),
                )
                is ActionItem -> Text(
                    text = item.label,
                    color = UiKitTheme.colors.text.primary,
                    modifier = Modifier.clickable { item.action(context) }.then(rowModifier),
                )
                is ToggleItem -> Row(
                    modifier = Modifier.clickable { item.onCheckedChange(!item.checked) }.then(rowModifier),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight of 1f lets the label take all the space left over, which pushes
                    // the Switch to the end of the row.
                    Text(text = item.label, color = UiKitTheme.colors.text.primary, modifier = Modifier.weight(1f))
                    // An empty Spacer with 8 dp of horizontal padding on each side takes 16 dp of
                    // width.
                    Spacer(modifier = Modifier.padding(horizontal = 8.dp))
                    // Tapping the Switch or the row both call onCheckedChange with the opposite of
                    // the current checked value.
                    Switch(checked = item.checked, onCheckedChange = item.onCheckedChange)
                }
            }
        }
    }
}
