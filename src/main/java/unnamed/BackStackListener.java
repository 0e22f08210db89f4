/*
 * Forwards every back-stack change of the FragmentManager it is registered on to
 * PLYSubscriptionsFragment.m, passing the fragment given at construction.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PLYSubscriptionsFragment fragment;

    public BackStackListener(PLYSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        PLYSubscriptionsFragment.m(fragment);
    }
}
