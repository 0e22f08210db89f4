/*
 * Holds the light box fragment and reads its pager only at click time.
 */
package unnamed;

import android.view.View;

/**
 * Back button of the article light box: shows the previous article of the pager.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ArticleLightBoxFragment fragment;

    public BackClickListener(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // On the first article the pager clamps the requested index -1, so the page stays.
        fragment.binding.viewPager.setCurrentItem(fragment.binding.viewPager.getCurrentItem() - 1);
    }
}
