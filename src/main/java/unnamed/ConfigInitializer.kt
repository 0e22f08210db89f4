/*
 * Context callback that resolves screen size against the owner's current configuration on each
 * call.
 */
package unnamed

import android.content.Context

class ConfigInitializer(private val owner: DebugMenuViewModel) : (Context) -> Unit {

    override fun invoke(context: Context) {
        ScreenSizeResolver.resolve(context, owner.configuration.current)
    }
}
