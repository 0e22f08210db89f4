/*
 * @JvmStatic turns these into static methods for Java callers, and each one forwards to the View
 * extension with the same effect.
 */
package unnamed

import android.view.View

/** Visibility helpers the screens call on their views: shown, gone, or reset (invisible, keeping its room). */
object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun reset(view: View) = view.makeInvisible()
}
