/*
 * Static helpers that map an object property named thumbTint through a PropertyMapper, returning
 * its ID, and set system gesture insets on a WindowInsets builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class ViewInspectorHelper {

    public static int mapThumbTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("thumbTint", i);
    }

    public static void setGestureInsets(WindowInsets.Builder builder, Insets m) {
        builder.setSystemGestureInsets(m);
    }
}
