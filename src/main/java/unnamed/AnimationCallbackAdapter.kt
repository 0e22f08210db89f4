package unnamed

import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Adapter to turn two optional lambda functions into an
 * object that implements the methods of Animatable2Compat.AnimationCallback
 */
class AnimationCallbackAdapter(
    private val onStart: (() -> Unit)?,
    private val onEnd: (() -> Unit)?,
) : Animatable2Compat.AnimationCallback() {
    /**
     * Either lambda may be null, in which case that callback does nothing; the drawable argument
     * is ignored.
     */
    override fun onAnimationEnd(drawable: Drawable?) {
        onEnd?.invoke()
    }

    override fun onAnimationStart(drawable: Drawable?) {
        onStart?.invoke()
    }
}
