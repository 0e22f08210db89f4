/*
 * Appends segment runs to a Compose PathBuilder: addHorizontalAndClose closes the shape and
 * returns its node list, while addRelativeMove starts a new subpath at (f, f2) and leaves it open.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathHelper2 {
    public static List addHorizontalAndClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void addRelativeMove(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
    }
}
