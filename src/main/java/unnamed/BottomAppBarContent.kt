package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty content for a BottomAppBar.
internal val emptyBottomAppBarContent: @Composable RowScope.() -> Unit = {}
