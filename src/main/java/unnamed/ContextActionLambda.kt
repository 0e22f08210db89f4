/*
 * Deferred action that, when invoked, passes the stored context and name to
 * ScreenSizeResolver.resolve.
 */
package unnamed

import android.content.Context

public class ContextActionLambda(
    public val name: String,
    public val context: Context
) : Function0<Unit> {
    public override fun invoke() {
        ScreenSizeResolver.resolve(context, name)
    }

}
