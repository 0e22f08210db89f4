/*
 * Maps an object property named menu through a PropertyMapper, returning its ID.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class MenuInspectorHelper {

    public static int mapMenu(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("menu", i);
    }
}
