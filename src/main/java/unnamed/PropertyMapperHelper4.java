/*
 * Registers "autoSizeTextType" as an int enum property on the mapper and returns the id it
 * assigns.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public final class PropertyMapperHelper4 {
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int id, IntFunction mapping) {
        return propertyMapper.mapIntEnum("autoSizeTextType", id, mapping);
    }
}
