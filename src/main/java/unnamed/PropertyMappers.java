/*
 * Static wrappers for inspector property mapping and for copying insets; each map call returns the
 * property id the mapper assigns.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class PropertyMappers {
    public static int mapTextOn(PropertyMapper propertyMapper) {
        // Uses the platform textOn attribute, whereas mapIconPadding takes its attribute id from
        // the caller.
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("iconPadding", attributeId);
    }

    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
