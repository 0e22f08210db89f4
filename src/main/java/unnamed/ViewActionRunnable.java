/*
 * A Runnable that, depending on kind, passes its stored target to the static method c of either
 * AndroidComposeViewAccessibilityDelegateCompat or PlayerControlView.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.media3.ui.PlayerControlView;

public final class ViewActionRunnable implements Runnable {
    // Selects which view action is run on the target.
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second. The target must match the class that kind
     * selects, or the cast in run throws ClassCastException.
     */
    public ViewActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 takes the PlayerControlView path.
        switch (this.kind) {
            case 0:
                AndroidComposeViewAccessibilityDelegateCompat.c((AndroidComposeViewAccessibilityDelegateCompat) this.target);
                return;
            default:
                PlayerControlView.c((PlayerControlView) this.target);
                return;
        }
    }
}
