/*
 * Stores the arguments of one ComposeScreens.ActionButton call and replays that call when Compose
 * invokes this two-argument function.
 */
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ButtonRecomposeLambda(
    val actionKind: ActionKind,
    val enabled: Boolean,
    val leadingIcon: ButtonColors,
    val colors: Long,
    val elevation: () -> Unit,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; instead, the stored flags with the lowest bit set
        // go through updateChangedFlags.
        ComposeScreens.ActionButton(actionKind, enabled, leadingIcon, colors, elevation, composer, updateChangedFlags(flags or 1))
    }
}
