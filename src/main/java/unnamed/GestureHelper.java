package unnamed;

import android.view.View;

/** Follows a page view's layout: each new size places the page again through its zoom controller. */
public final class GestureHelper implements View.OnLayoutChangeListener {
    public final PageViewBase view;

    public GestureHelper(PageViewBase view) {
        this.view = view;
        view.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.transform.update();
    }
}
