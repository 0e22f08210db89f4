/*
 * Restartable composable body that re-runs SegmentedButtonRowContent with every argument and flag
 * word it captured.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SegmentedButtonRowLambda(val scope: SingleChoiceSegmentedButtonRowScope, val rowState: SegmentedButtonRowState, val index: Int, val itemCount: Int, val onSelect: () -> Unit, val modifier: Modifier, val enabled: Boolean, val checked: Boolean, val interactionSource: MutableInteractionSource, val icon: ComposableLambda, val label: ComposableLambda, val changedFlags: Int, val otherChangedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the captured first flag word gets its lowest bit
        // set, which Compose reads as a forced call, and both words pass through
        // updateChangedFlags before use.
        SegmentedButtonRowContentKt.SegmentedButtonRowContent(scope, rowState, index, itemCount, onSelect, modifier, enabled, checked, interactionSource, icon, label, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(otherChangedFlags))
    }
}
