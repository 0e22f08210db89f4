/*
 * Runnable that picks one of three static calls by kind and passes target, cast to the type that
 * call expects.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class SwitchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 expects a FragmentManager, 1 a PreloadMediaSource, and any other value a k; a
        // mismatched target throws ClassCastException only when run executes.
        switch (this.kind) {
            case 0:
                FragmentManager.c((FragmentManager) this.target);
                return;
            case 1:
                PreloadMediaSource.b((PreloadMediaSource) this.target);
                return;
            default:
                com.batch.android.v0.k.j((com.batch.android.v0.k) this.target);
                return;
        }
    }
}
