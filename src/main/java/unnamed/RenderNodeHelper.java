/*
 * Static helpers to create a RenderNode with a fixed overscroll-effect name and set a node's
 * bounding rectangle.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper {

    public static RenderNode createOverscrollNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
}
