/*
 * Appends four straight segments to a PathBuilder: horizontal to left, vertical to top, horizontal
 * to right, then vertical to bottom, starting from the builder's current point.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class VectorPathHelper3 {

    public static void addRectPath(final PathBuilder pathBuilder, final float left, final float top, final float right, final float bottom) {
        pathBuilder.horizontalLineTo(left);
        pathBuilder.verticalLineTo(top);
        pathBuilder.horizontalLineTo(right);
        pathBuilder.verticalLineTo(bottom);
    }
}
