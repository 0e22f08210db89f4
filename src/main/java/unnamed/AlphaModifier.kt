/*
 * Function object that returns the given Modifier with 70% opacity applied.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object AlphaModifier : (Modifier) -> Modifier {
    override fun invoke(base: Modifier) = base.alpha(0.7f)
}
