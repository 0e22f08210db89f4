/*
 * Acts as a Context callback that passes the owner's configured size, together with that context,
 * to ScreenSizeResolver.resolve.
 */
package unnamed

import android.content.Context

internal class ContextAction(private val owner: DebugMenuViewModel) : (Context) -> Unit {
    override fun invoke(context: Context) {
        val screenSize = owner.configuration.size()
        ScreenSizeResolver.resolve(context, screenSize)
    }
}
