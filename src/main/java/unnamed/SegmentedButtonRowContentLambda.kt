/*
 * Captures every argument of one SegmentedButtonRowContent call so Compose can re-run that call
 * later as a function of a composer and flags. On invoke it replays the call with the stored
 * values and the composer it is given, passing rebuilt change flags.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SegmentedButtonRowContentLambda(
    val scope: SingleChoiceSegmentedButtonRowScope,
    val buttonState: SegmentedButtonRowState,
    val index: Int,
    val count: Int,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val selected: Boolean,
    val interactionSource: MutableInteractionSource,
    val icon: ComposableLambda,
    val label: ComposableLambda,
    val changed: Int,
    val changed1: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of changed marks the replayed call as forced rather than
        // skippable; the second flag word is passed through updateChangedFlags unchanged.
        SegmentedButtonRowContent(
            scope,
            buttonState,
            index,
            count,
            onClick,
            modifier,
            enabled,
            selected,
            interactionSource,
            icon,
            label,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
