/*
 * Appends a Unit-keyed pointerInput to a modifier; its taps are handled by TapGestureHandler over
 * the given state.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

class PointerInputModifier(private val state: OffsetState) : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        return modifier.then(Modifier.pointerInput(Unit, TapGestureHandler(state, null)))
    }
}
