/*
 * Registered on the backdrop's fade animator, it runs on every animation frame and repaints the
 * fragment's root view.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Gives the article light box's backdrop the colour its fade animator has reached.
 */
public final class DimColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArticleLightBoxFragment fragment;

    public DimColorUpdateListener(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, such as ARGB colours; any other value type
        // throws ClassCastException here.
        fragment.binding.rootView.setBackgroundColor((Integer) animator.getAnimatedValue());
    }
}
