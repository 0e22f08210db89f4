/*
 * Returns a composable lambda that draws the Material 3 segmented-button icon for the given
 * selected state.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
fun SegmentedButtonIconPreview(selected: Boolean): @Composable () -> Unit = {
    SegmentedButtonDefaults.Icon(selected)
}
