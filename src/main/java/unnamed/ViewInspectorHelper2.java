/*
 * Static wrappers around platform calls: one maps the inspector property "trackTintMode" as an
 * object, the other sets the display cutout on a WindowInsets.Builder.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class ViewInspectorHelper2 {
    public static int mapTrackTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("trackTintMode", i);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }
}
