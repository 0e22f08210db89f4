/*
 * Registers thumbTintMode on the PropertyMapper under attribute id i and returns the mapper's
 * property id.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class ThumbTintMapping {
    public static int mapThumbTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("thumbTintMode", i);
    }
}
