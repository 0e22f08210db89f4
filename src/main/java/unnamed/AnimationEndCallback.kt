/*
 * Animatable2 callback that forwards animation start and end to optional lambdas; a null lambda
 * makes that event a no-op.
 */
package unnamed

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

internal class AnimationEndCallback(val onStart: (() -> Unit)?, val onEnd: (() -> Unit)?) : Animatable2.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        onEnd?.invoke()
    }

    override fun onAnimationStart(drawable: Drawable?) {
        onStart?.invoke()
    }
}
