/*
 * Hides a LoaderView when its animation ends, releasing its animation view first; the start,
 * repeat and cancel callbacks do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View
import fr.torralio.uikit.view.LoaderView

public class LoaderViewAnimatorListener(public val loader: LoaderView) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val loader = loader
        ViewUtils.release(LoaderView.animationViewOf(loader))
        // GONE also frees the loader's layout space.
        loader.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
