/*
 * Groups static helpers that build Compose vector paths in two steps: a start helper creates a
 * PathBuilder and opens a shape, and a close helper finishes and closes it. The class also
 * implements two unrelated callbacks: the media3 Consumer one reports loaded DRM keys to an event
 * dispatcher, and the Event one passes component creation to TransportRegistrar.b.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.List;

public final class DrmEventConsumer implements Consumer, Event {
    /**
     * Relative moves are measured from the current point: startHorizontalPath(0, 0, 10, 5, -10)
     * traces (0,0) to (10,0), then to (10,5), then to (0,5).
     */
    public static PathBuilder startHorizontalPath(float x, float y, float dx, float dy, float endDx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(endDx);
        return builder;
    }

    public static List closeWithVerticalHorizontal(PathBuilder builder, float dy, float dx) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static List closeWithLineVertical(PathBuilder builder, float x, float y, float dy) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Unlike the other close helpers this one returns nothing, so the caller reads the nodes from
     * the builder itself.
     */
    public static void closeWithLineHorizontal(PathBuilder builder, float x, float y, float dx) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.close();
    }

    public static PathBuilder startHorizontalLinePath(float x, float y, float toX, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(toX);
        builder.lineToRelative(dx, dy);
        return builder;
    }

    public static List closeWithVerticalLine(PathBuilder builder, float toY, float x, float y) {
        builder.verticalLineTo(toY);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    @Override
    public final Object getComponents(ComponentContainer componentContainer) {
        return TransportRegistrar.b(componentContainer);
    }
}
