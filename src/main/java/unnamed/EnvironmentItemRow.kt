/*
 * Draws one environment as a full-width row: its title and subtitle on the left and a radio button
 * on the right. Both the row and the button report taps to BottomBarViewModel.selectEnvironment.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One environment row of [EnvironmentScreen]; a tap loads its configuration.
 */
@Composable
fun EnvironmentItem(item: EnvironmentItem, viewModel: BottomBarViewModel) {
    // clickable comes before padding, so the padded area also takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { viewModel.selectEnvironment(item) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width the radio button leaves, which pushes the
        // button to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title, color = UiKitTheme.colors.text.primary, style = MaterialTheme.typography.bodyLarge)
            Text(text = item.subtitle, color = UiKitTheme.colors.text.secondary, style = MaterialTheme.typography.bodySmall)
        }
        // The button shows item.active and keeps no state of its own, so it changes only when the
        // view model supplies an updated item. Tapping it makes the same selection as tapping the
        // row.
        RadioButton(selected = item.active, onClick = { viewModel.selectEnvironment(item) })
    }
}
