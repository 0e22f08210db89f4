/*
 * Adapts one of three actions to a single-argument function chosen by kind: 0 fetches remote
 * feature flags for a Context, 1 cancels a call, any other kind returns the target as a
 * LoaderView.
 */
package unnamed

import android.content.Context
import fr.torralio.uikit.view.LoaderView

class ContextCallback(
    private val target: Any,
    private val kind: Int
)  : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val context = value as Context
                val viewModel = this.target as DebugMenuViewModel
                viewModel.getRemoteFeatureFlags(context)
                Unit
            }
            1 -> {
                // The value is only cast and is not otherwise used; the cancel happens whatever
                // Throwable, or null, arrives.
                value as Throwable?
                (this.target as CancellableCall).cancel()
                Unit
            }
            else -> {
                value as Context
                this.target as LoaderView
            }
        }
    }
}
