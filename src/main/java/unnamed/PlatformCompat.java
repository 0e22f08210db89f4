/*
 * Static one-line wrappers that forward to Android platform APIs for insets, media formats, render
 * nodes and TLS sockets, keeping each platform call in a method of its own.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class PlatformCompat {

    public static int getBottom(final Insets insets) {
        return insets.bottom;
    }

    public static long subsampleOffsetUs(final MediaFormat format) {
        // Returns Long.MAX_VALUE when the format lacks the key, so callers can treat that value as
        // "no offset present".
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static boolean hasOverlappingRendering(final RenderNode renderNode) {
        return renderNode.hasOverlappingRendering();
    }

    public static boolean isSupportedSocket(final SSLSocket socket) {
        // Reports whether the platform SSLSockets utilities can operate on this socket.
        return SSLSockets.isSupportedSocket(socket);
    }
}
