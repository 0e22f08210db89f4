/*
 * Registers autoSizeMaxTextSize as an int property on a view inspector PropertyMapper and returns
 * the id that mapInt assigns.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class AutoSizeMapper {
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", i);
    }
}
