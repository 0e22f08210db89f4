/*
 * Serves four callback interfaces from one object, each casting the stored bundle to the type it
 * needs. A bundle of the wrong type throws ClassCastException when that callback runs.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet

class SessionEventHandler(
    private val bundle: Any
) : PayloadTransformer, DoubleFunction, ListenerSet.Event<Player.Listener>, com.batch.android.h.a.a_2 {

    /**
     * Encodes the event as text and returns its UTF-8 bytes; a value that is not a SessionEvent
     * fails the cast.
     */
    override fun apply(value: Any): Any =
        SessionEvents.SESSION_EVENT_ENCODER.encode(value as SessionEvent).toByteArray(Charsets.UTF_8)

    override fun get(): String = com.batch.android.h.c.n(bundle as Context)

    override fun invoke(x: Double): Double = Rgb.b(bundle as Rgb, x)

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.F(bundle as MediaMetadata, listener)
    }
}
