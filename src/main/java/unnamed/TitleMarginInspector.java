/*
 * Maps an int under the property name "titleMarginBottom" through PropertyMapper.mapInt and
 * returns the resulting id.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class TitleMarginInspector {
    public static int mapTitleMarginBottom(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("titleMarginBottom", i);
    }
}
