/*
 * Re-runs MyRubricsView with the captured state and callbacks when Compose asks to redraw the
 * screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ScreenContentLambda(
    @JvmField val uiState: ScreenState,
    @JvmField val callbacks: ScreenCallbacks,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags parameter is ignored. The captured flags, with bit 0 set, are passed
        // through updateChangedFlags instead.
        MyRubricsView(uiState, callbacks, composer, updateChangedFlags(changed or 1))
    }
}
