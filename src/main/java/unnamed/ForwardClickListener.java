/*
 * Moves the light box's pager forward by one item on each click, counting from whatever item it
 * shows at that moment.
 */
package unnamed;

import android.view.View;

/**
 * Forward button of the article light box: shows the next article of the pager.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final ArticleLightBoxFragment fragment;

    public ForwardClickListener(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.binding.viewPager.setCurrentItem(fragment.binding.viewPager.getCurrentItem() + 1);
    }
}
