package unnamed;

import android.graphics.RenderNode;

/**
 * Static wrapper that passes a vertical scale factor to RenderNode.setScaleY.
 */
public final class RenderNodeUtils2 {
    public static void setScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }
}
