/*
 * Supplies a value on demand, chosen by kind. Kind 0 passes the argument as a Context to
 * ExoPlayer.Builder.e, and any other kind passes it as a SimpleBasePlayer.State to
 * SimpleBasePlayer.f.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

public final class ProviderFactory implements ValueSupplier {

    public final int kind; // 0 = ExoPlayer, otherwise SimpleBasePlayer
    public final Object argument;

    public ProviderFactory(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.e((Context) argument);
            default:
                return SimpleBasePlayer.f((SimpleBasePlayer.State) argument);
        }
    }
}
