/*
 * Static helpers that append fixed sequences of line commands to a PathBuilder. There is also a
 * list-hash helper, and a get that returns com.batch.android.h.b.g().
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PathHelpers implements com.batch.android.h.a.a_2 {
    public static int combineHash(List list, int offset, int multiplier) {
        // For a list hashing to 3, with offset 1 and multiplier 31, this gives (1 + 3) * 31 = 124.
        // Large results wrap on int overflow.
        return (offset + list.hashCode()) * multiplier;
    }

    public static List closedPathNodes(PathBuilder pathBuilder, float firstDx, float dy, float secondDx) {
        pathBuilder.horizontalLineToRelative(firstDx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(secondDx);
        pathBuilder.close();
        // Returns every node in the builder, including any that were added before this call.
        return pathBuilder.getNodes();
    }

    public static void addHorizontalSegments(PathBuilder pathBuilder, float firstDx, float x, float y, float secondDx) {
        pathBuilder.horizontalLineToRelative(firstDx);
        // The middle segment uses absolute coordinates while the two around it are relative, and
        // the path is left open.
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(secondDx);
    }

    public static void addClosedRelativePath(PathBuilder pathBuilder, float dx, float dy, float lineDx, float lineDy) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(lineDx, lineDy);
        pathBuilder.close();
    }

    @Override
    public String get() {
        return com.batch.android.h.b.g();
    }
}
