/*
 * A function object that caps a modifier's width at 480 dp and leaves the minimum width open.
 */
package unnamed

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object WidthLimitLambda : (Modifier) -> Modifier {
    override fun invoke(source: Modifier): Modifier = source.widthIn(max = 480.dp)
}
