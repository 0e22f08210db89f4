/*
 * Static wrapper that sets a RenderNode's spot shadow color.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper3 {
    public static void setSpotShadowColor(RenderNode renderNode, int value) {
        renderNode.setSpotShadowColor(value);
    }
}
