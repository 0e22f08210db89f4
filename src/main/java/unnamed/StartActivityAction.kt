/*
 * Function object that, when invoked with a Context, starts the captured Intent from it.
 */
package unnamed

import android.content.Context
import android.content.Intent

class StartActivityAction(private val intent: Intent) : (Context) -> Unit {
    override fun invoke(context: Context) {
        context.startActivity(intent)
    }
}
