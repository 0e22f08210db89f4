/*
 * Maps a "title" object property under the caller's attribute id and returns the inspector's
 * property id.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class TitleMappers {
    public static int mapTitle(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("title", attributeId);
    }
}
