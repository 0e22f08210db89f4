/*
 * Holds its fragment and, on any click, asks it to notify its parent to close; which view was
 * clicked is ignored.
 */
package unnamed;

import android.view.View;

/**
 * The dimmed strip left of the article light box: a tap there closes the light box, as one on the
 * right strip does.
 */
public final class LeftSideClickListener implements View.OnClickListener {
    public final ArticleLightBoxFragment fragment;

    public LeftSideClickListener(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.notifyParentClose();
    }
}
