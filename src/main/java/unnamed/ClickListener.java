/*
 * Click listener holding an ArticleLightBoxFragment; onClick ignores the view and only calls
 * getClass on that field, which throws NullPointerException when it is null.
 */
package unnamed;

import android.view.View;

public final /* synthetic */ class ClickListener implements View.OnClickListener {
    public final /* synthetic */ ArticleLightBoxFragment listener;

    @Override
    public final void onClick(View view) {
        this.listener.getClass();
    }

    public ClickListener(ArticleLightBoxFragment articleLightBoxFragment) {
        listener = articleLightBoxFragment;
    }
}
