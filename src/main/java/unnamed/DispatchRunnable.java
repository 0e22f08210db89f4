/*
 * Runnable whose kind picks one of two static calls. Kind 0 casts the two stored objects to an
 * audio sink listener and a track config and calls DefaultAudioSink.b. Any other kind casts them
 * to the f type and a Context and calls f.i.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class DispatchRunnable
        implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DefaultAudioSink.b((AudioSink.Listener) first, (AudioSink.AudioTrackConfig) second);
                return;
            default:
                com.batch.android.v0.f.i((com.batch.android.v0.f) first, (Context) second);
                return;
        }
    }

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
