/*
 * Sets a RenderNode's horizontal scale factor to the given value.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeScale {
    public static void setScaleHorizontal(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }
}
