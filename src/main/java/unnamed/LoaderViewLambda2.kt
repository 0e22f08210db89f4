/*
 * Compose restart function that captures the arguments of one LoaderViewContent call and replays
 * them with the given composer. The incoming changed value is ignored in favour of the captured
 * flags with bit 0x1 set.
 */
package unnamed

import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import fr.torralio.uikit.view.LoaderView

internal class LoaderViewLambda2 internal constructor(
    private val `$loaderView`: LoaderView,
    private val `$anchorView`: View,
    private val `$visible`: Boolean,
    private val `$state`: LoaderState,
    private val `$$changed`: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        LoaderViewScreens.LoaderViewContent(`$loaderView`, `$anchorView`, `$visible`, `$state`, composer, updateChangedFlags(`$$changed` or 0x1))
    }
}
