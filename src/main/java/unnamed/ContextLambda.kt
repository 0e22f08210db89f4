/*
 * A one-argument lambda that passes the given Context and the view model's getAbTestingId() value
 * to ScreenSizeResolver.resolve.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextLambda(private val viewModel: DebugMenuViewModel) : Lambda<Unit>(1), (Context) -> Unit {
    override fun invoke(context: Context) {
        ScreenSizeResolver.resolve(context, viewModel.configuration.getAbTestingId())
    }
}
