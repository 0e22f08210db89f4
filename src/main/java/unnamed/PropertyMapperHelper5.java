/*
 * Registers a backgroundTint object property on a PropertyMapper under the given attribute id and
 * returns the property id the mapper assigns.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class PropertyMapperHelper5 {
    public static int mapBackgroundTint(final PropertyMapper propertyMapper, final int id) {
        return propertyMapper.mapObject("backgroundTint", id);
    }

}
