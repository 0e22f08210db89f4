/*
 * Stores the arguments of one LoaderComposables.Loader call and replays it on invoke, passing the
 * stored flags with the lowest bit set instead of the incoming changed value.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fr.torralio.uikit.view.LoaderView
import kotlin.jvm.internal.Lambda

class LoaderViewLambda(
    val view: LoaderView,
    val loading: Boolean,
    val style: LoaderStyle,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        LoaderComposables.Loader(view, loading, style, composer, updateChangedFlags(changedFlags or 1))
    }
}
