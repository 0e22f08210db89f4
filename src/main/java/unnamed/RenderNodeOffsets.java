/*
 * Shifts a RenderNode's top and bottom together by the given offset.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeOffsets {
    public static void offsetVertically(RenderNode renderNode, int offset) {
        renderNode.offsetTopAndBottom(offset);
    }
}
