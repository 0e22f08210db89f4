/*
 * Maps the popupTheme property as a resource id on an inspector PropertyMapper and returns the
 * mapped property id.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class PopupThemeMapper {
    public static int mapPopupTheme(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapResourceId("popupTheme", attributeId);
    }
}
