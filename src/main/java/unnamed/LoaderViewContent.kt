/*
 * A Compose lambda that takes a Composer and an int. It captures LoaderView's arguments and, when
 * invoked, calls LoaderView again with them and the current composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class LoaderViewContent(
    private val model: PaywallViewModel,
    private val loading: Boolean,
    private val style: fr.torralio.uikit.view.LoaderView.LoaderType,
    private val config: LoaderConfig,
    private val changedFlags: Int
) :
    Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Sets the lowest bit of the captured changed flags before passing them through
        // updateChangedFlags. The int parameter i is not consulted.
        LoaderView(model, loading, style, config, composer, updateChangedFlags(changedFlags or 1))
    }
}
