/*
 * Stores the arguments of one Rubric call and replays it on invoke, passing the stored flags with
 * the lowest bit set instead of the incoming changed value.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class RecomposeLambda(
    val enabled: Boolean,
    val colors: RubricsListItem.RubricItem,
    val offsetState: OffsetState,
    val gatedInvoker: GatedInvoker,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Rubric(enabled, colors, offsetState, gatedInvoker, composer, updateChangedFlags(flags or 1))
    }
}
