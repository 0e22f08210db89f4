/*
 * Closes the current subpath, then starts another at (startX, startY) with a relative horizontal
 * line; from (2,3) with length 5 it ends at (7,3).
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class VectorPathHelper {
    public static void addHorizontalSegment(PathBuilder $this$addHorizontalSegment, float startX, float startY, float segmentLength) {
        $this$addHorizontalSegment.close();
        $this$addHorizontalSegment.moveTo(startX, startY);
        $this$addHorizontalSegment.horizontalLineToRelative(segmentLength);
    }
}
