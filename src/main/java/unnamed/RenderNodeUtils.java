/*
 * Turns on overlapping rendering for the given RenderNode.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }
}
