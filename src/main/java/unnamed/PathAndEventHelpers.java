/*
 * Unrelated helpers grouped in one class. Static builders append segments to a Compose vector
 * PathBuilder, and one helper formats a RecyclerView message. As a Consumer it notifies a DRM
 * event dispatcher, and as a ComponentFactory it creates a component through TransportRegistrar.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.List;

public final class PathAndEventHelpers implements Consumer, ComponentFactory {
    /**
     * Returns the builder's whole content, including any text appended before this call, not just
     * the label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
    /**
     * Draws a line relative to the current point, then a line to an absolute point, and closes the
     * subpath. The returned list holds all of the builder's nodes, not only these three.
     */
    public static List appendLinesAndGetNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
    /**
     * The vertical offset is measured from the new point: lineTo(2, 3) followed by f3 = 4 ends at
     * y = 7 before closing.
     */
    public static void appendLineAndVertical(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
    }
    /**
     * Closes the current subpath, then starts a new one at (f2, f3) and leaves it open after a
     * horizontal line to x = f4.
     */
    public static void appendVerticalAndMove(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.close();
        pathBuilder.moveTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }
    /**
     * Appends a smooth cubic whose first control point mirrors the previous one; (f, f2) is the
     * second control point and (f3, f4) the end point.
     */
    public static List appendReflectiveCurveAndGetNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.reflectiveCurveTo(f, f2, f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
    /**
     * All three segments use absolute coordinates, and the subpath is left open.
     */
    public static void appendLineVerticalHorizontal(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
    }
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }
    @Override
    public Object create(ComponentContainer componentContainer) {
        // Hands the container to TransportRegistrar.c and returns its result as the created
        // component.
        return TransportRegistrar.c(componentContainer);
    }
}
