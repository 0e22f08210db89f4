/*
 * Registers the int property switchPadding for an attribute id with a view inspector
 * PropertyMapper and returns the id the mapper assigns.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class InspectorProperties {

    public static int mapSwitchPadding(final PropertyMapper mapper, final int attrId) {
        return mapper.mapInt("switchPadding", attrId);
    }
}
