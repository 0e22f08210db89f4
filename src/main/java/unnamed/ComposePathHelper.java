/*
 * Static helpers for Compose vector paths and a style hash. Each path helper appends a fixed
 * command sequence to the given PathBuilder; two of them close the subpath, and one returns the
 * builder's node list.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

public final class ComposePathHelper {
    /**
     * Example: hash 1, multiplier 31 and style hash 10 give (10 + 1) * 31 = 341; int overflow
     * wraps silently.
     */
    public static int combineStyleHash(int hash, int multiplier, TextStyle textStyle) {
        return (textStyle.hashCode() + hash) * multiplier;
    }

    public static List verticalRelativePath(PathBuilder pathBuilder, float dy, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void relativeHorizontalPath(PathBuilder pathBuilder, float dx, float dy, float x) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }

    public static void verticalHorizontalPath(PathBuilder pathBuilder, float y1, float x1, float y2, float dx) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineToRelative(dx);
    }
}
