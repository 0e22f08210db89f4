/*
 * Static shortcuts for building Compose paths, small strings and map entries; path methods mix
 * relative and absolute commands in a fixed order.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.HashMap;

public final class PathBuilderHelper {
    public static PathBuilder newLinePath(float x1, float y1, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        return pathBuilder;
    }

    /**
     * The prefix comes first; a null uri is appended as the text "null".
     */
    public static String appendUri(Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole content, not just the two appended
     * parts.
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Absolute line to y, relative lines by dx and dy, then an absolute horizontal line to x
     * before closing.
     */
    public static void addVerticalHorizontalClose(PathBuilder pathBuilder, float y, float dx, float dy, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }

    /**
     * When secondKey equals key the second put replaces the first value; secondValue is autoboxed.
     */
    public static void putTwoEntries(HashMap map, String key, Integer value, int secondValue, String secondKey) {
        map.put(key, value);
        map.put(secondKey, secondValue);
    }

    /**
     * Unlike the method above, the final moveTo starts a new subpath after the close.
     */
    public static void addRelativeVerticalClose(PathBuilder pathBuilder, float dy, float x, float moveX, float moveY) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
    }
}
