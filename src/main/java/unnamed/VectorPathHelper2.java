/*
 * Groups unrelated static helpers: an IntRange offset, several Compose PathBuilder segment
 * sequences and a Media3 warning logger. It also acts as a BundleParser whose apply rebuilds a
 * StreamKey from a Bundle. The path helpers change the builder they are given, and all but
 * createPath expect a current point to be set already, because their relative and single-axis
 * commands start from it.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.Log;

import kotlin.ranges.IntRange;

public final class VectorPathHelper2 implements BundleParser {

    public static int offsetByRangeEnd(int i, IntRange intRange) {
        // Adds i to the inclusive end; for example, i=3 with 0..9 gives 12.
        return intRange.getEndInclusive().intValue() + i;
    }

    public static PathBuilder createPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder root = new PathBuilder();
        // Starts at (f,f2), draws horizontally to the absolute x f3, then straight to (f4,f5), and
        // leaves the path open.
        root.moveTo(f, f2);
        root.horizontalLineTo(f3);
        root.lineTo(f4, f5);
        return root;
    }

    public static void appendClosingSegments(PathBuilder builder, float heightDiff, float scaleDiff, float scaleFactor) {
        // Relative steps are offsets from the current point, whereas verticalLineTo uses an
        // absolute y before the subpath is closed.
        builder.verticalLineToRelative(heightDiff);
        builder.horizontalLineToRelative(scaleDiff);
        builder.verticalLineTo(scaleFactor);
        builder.close();
    }

    public static void appendVerticalMove(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.verticalLineTo(f);
        builder.close();
        // close ends the current subpath, then moveTo starts a new one at (f2,f3) that is left
        // open.
        builder.moveTo(f2, f3);
        builder.verticalLineTo(f4);
    }

    public static void logWarning(String message, String detail, String tag) {
        // Message and detail are joined with no separator between them.
        Log.w(tag, new StringBuilder(message).append(detail).toString());
    }

    public static void appendCornerSegments(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.verticalLineToRelative(f);
        builder.lineTo(f2, f3);
        builder.verticalLineToRelative(f4);
        builder.close();
    }

    public static void appendRectangleSegments(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.horizontalLineToRelative(f);
        builder.verticalLineTo(f2);
        builder.horizontalLineToRelative(f3);
        builder.verticalLineTo(f4);
        builder.close();
    }

    public static void appendHorizontalSegments(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.verticalLineToRelative(f);
        builder.horizontalLineTo(f2);
        builder.verticalLineTo(f3);
        builder.horizontalLineToRelative(f4);
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a Bundle; any other type throws ClassCastException.
        return StreamKey.fromBundle((Bundle) obj);
    }
}
