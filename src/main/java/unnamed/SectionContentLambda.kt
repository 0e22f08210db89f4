/*
 * Holds the arguments of one DebugMenuContent call so that the Compose runtime can run that call
 * again with the same padding, state and item.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fr.torralio.uikit.debug.NavigateToRouteLambda
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes DebugMenuContent on recomposition.
class SectionContentLambda(
    val padding: PaddingValues,
    val uiState: DebugMenuViewModel,
    val debugItem: NavigateToRouteLambda,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changedFlags are ignored, and the stored changed value, with its lowest bit
     * set, goes through updateChangedFlags, so every rerun gets the same flags.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        DebugMenuContent(this.padding, this.uiState, this.debugItem, composer, updateChangedFlags(this.changed or 1))
    }
}
