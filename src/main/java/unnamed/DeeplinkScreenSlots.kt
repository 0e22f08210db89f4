package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed slots of the dev settings' deeplink screen ([DeeplinkScreen]).
 */
object DeeplinkScreenSlots {
    /** Icon at the end of the deeplink field. */
    val trailingIconSlot: @Composable () -> Unit = { Icon(Icons.Filled.Link, contentDescription = null) }

    /** Label of the button that opens the deeplink. */
    val buttonContentSlot: @Composable RowScope.() -> Unit = { Text("Ouvrir le deeplink") }
}
