/*
 * Static wrappers that register inspector properties on a PropertyMapper and return the ids it
 * assigns: contentInsetLeft as an int, and showDividers as an int flag decoded by the given
 * IntFunction.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public final class PropertyMapperHelper {
    
    public static int mapContentInsetLeft(PropertyMapper propertyMapper, int value) {
        return propertyMapper.mapInt("contentInsetLeft", value);
    }
    
    public static int mapShowDividers(PropertyMapper propertyMapper, int value, IntFunction intFunction) {
        return propertyMapper.mapIntFlag("showDividers", value, intFunction);
    }
}
