/*
 * Renders one entry of a string list as a full-width text row in a lazy list. The row is padded
 * 16dp horizontally and 8dp vertically, and is styled with Material 3 bodyLarge typography and the
 * UiKit primary content color.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ListItemContent(
    val items: List<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, otherwise this list access throws.
        val item = items[index]
        val typography = MaterialTheme.typography
        val colorSet = UiKitTheme.colors
        Text(
            text = item,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            style = typography.bodyLarge,
            color = colorSet.content.primary
        )
    }
}
