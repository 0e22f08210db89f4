/*
 * Registers navigationContentDescription as an object property on an inspector PropertyMapper,
 * returning the assigned property ID.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class NavigationPropertyMapper {
    public static int mapNavigationDescription(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("navigationContentDescription", attributeId);
    }
}
