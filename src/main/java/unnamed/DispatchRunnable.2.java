/*
 * Runnable that performs one deferred action on a stored target, chosen by kind. Kind 0 calls b on
 * a Firebase installations object, kind 1 passes the target to FrameView.e, and any other kind
 * shows a SearchView.
 */
package unnamed;

import com.google.android.material.search.SearchView;

import io.fenteno.views.presentation.containers.FrameView;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must have the type its kind expects; otherwise the cast throws
        // ClassCastException when run.
        switch (this.kind) {
            case 0:
                ((com.google.firebase.installations.a)this.target).b();
                break;
            case 1:
                FrameView.e((FrameView)this.target);
                break;
            default:
                ((SearchView)this.target).show();
                break;
        }
    }
}
