/*
 * Creates a new RenderNode named "Compose" on each call.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode createComposeNode() {
        return new RenderNode("Compose");
    }
}
