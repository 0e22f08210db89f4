/*
 * Renders a Material 3 bottom app bar whose content is the shared emptyBottomAppBarContent.
 */
package unnamed

import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable

@Composable
fun BottomApplicationBar() {
    BottomAppBar(
        content = emptyBottomAppBarContent
    )
}
